/*
 * Builds a screen for composing and sending one message, in one of two modes picked by the factory
 * used. The vendor factory opens a new message to a vendor, with its card shown and a subject
 * picked from a fixed list. The id-and-subject factory opens a reply, with both of those hidden.
 * Arguments are read in onCreateView, and receiverId 0 selects vendor mode. A send view or the
 * keyboard action calls handleSendMessage, which validates, shows loading and posts through
 * mApiClient. onDataResponse then shows the result, and on confirm it clears the form, notifies
 * any target fragment and goes back.
 */
package com.welvorio.androidmobile.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.database.DataHardCode;
import com.welvorio.androidmobile.others.dialog.SelectSinglePopup;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SendMessageFragment extends BaseFragment {
    @BindView(R.id.fragmentSendMessage_edtMessage)
    EditText edtMessage;
    @BindView(R.id.fragmentSendMessage_tvSubject)
    TextView tvSubject;
    @BindView(R.id.fragmentSendMessage_frmSelectSubject)
    FrameLayout frmSelectSubject;
    @BindView(R.id.fragmentSendMessage_imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.fragmentSendMessage_tvName)
    TextView tvName;
    @BindView(R.id.fragmentSendMessage_tvCityCategory)
    TextView tvCityCategory;
    @BindView(R.id.fragmentSendMessage_imgMemberShip)
    ImageView imgMemberShip;
    @BindView(R.id.fragmentSendMessage_frmVendor)
    RelativeLayout frmVendor;

    /**
     * Replaced by the fixed subject list when the picker is first opened; popup positions index
     * into this list.
     */
    private List<SelectionModel> dataSubject = new ArrayList<>();
    private SelectionModel selectedSubject;
    private SelectSinglePopup popupSubject;
    /**
     * Only the vendor factory sets vendor, and only the reply factory sets receiverId and subject.
     */
    private VendorModel vendor;
    private int receiverId;
    private String subject;
    private Unbinder unbind;

    /**
     * Leaves receiverId at 0, so the fragment opens in vendor mode.
     */
    public static SendMessageFragment newInstance(VendorModel vendor) {
        Bundle args = new Bundle();
        args.putSerializable("vendor", vendor);
        SendMessageFragment fragment = new SendMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * receiverId must be nonzero, because 0 selects vendor mode, and vendor is null with these
     * arguments.
     */
    public static SendMessageFragment newInstance(int receiverId, String subject) {
        Bundle args = new Bundle();
        args.putInt("vendor_id", receiverId);
        args.putString("subject", subject);
        SendMessageFragment fragment = new SendMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before getBundle and bindData, and getBundle runs before setTitle,
        // because the title and bindData both depend on receiverId.
        View view = inflater.inflate(R.layout.fragment_send_message, container, false);
        unbind = ButterKnife.bind(this, view);
        KeyboardUtils.setupUI(view, getActivity());
        setupBackButton(view);
        getBundle();
        setTitle(view, receiverId == 0 ? getString(R.string.message).toUpperCase() : getString(R.string.reply_message).toUpperCase());
        bindData();
        return view;
    }

    private void bindData() {
        if (receiverId == 0) {
            tvName.setText(vendor.getName());
            // The badge shows only when memberShip is above 1: 2 gives the silver icon, 3 or more
            // gives the other one, and 0 or 1 hides it.
            imgMemberShip.setVisibility(vendor.memberShip > 1 ? View.VISIBLE : View.GONE);
            if (vendor.memberShip > 1) {
                imgMemberShip.setImageResource(vendor.memberShip == 2 ? R.drawable.ic_vip_silver : R.drawable.ic_vip);
            }

            tvCityCategory.setText(MummyUtils.fromHtml(vendor.getStringCityCategory()));

            // The avatar is loaded only for a URL. Width 0 keeps the aspect ratio at a 50dp
            // height, and onlyScaleDown leaves smaller images alone. Example: a 200x400 photo at
            // density 2 targets 100px high, giving 50x100.
            if (MummyUtils.isURL(vendor.getPhoto()))
                Picasso.with(getActivity())
                        .load(vendor.getPhoto())
                        .resize(0,
                                (int) MummyUtils.convertDpToPx(getActivity(), 50))
                        .onlyScaleDown()
                        .into(imgAvatar);

            // Set only in vendor mode, so in reply mode only the send view calls
            // handleSendMessage.
            edtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    boolean isSent = false;

                    // IME_NULL covers the Enter key, which comes here for its down and its up;
                    // only the down sends. Returning true consumes the event, so the editor takes
                    // no default action.
                    if (actionId == R.id.send || actionId == EditorInfo.IME_NULL) {
                        if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            handleSendMessage();
                            // Hides the keyboard even when handleSendMessage returned early on
                            // invalid input.
                            KeyboardUtils.hideSoftKeyboard(getActivity());
                        }
                        isSent = true;
                    }

                    return isSent;
                }
            });
        } else {         //Replying to a message => Hidden select subject, vendor information
            // Reply mode shows neither vendor card nor subject picker; checkValidInput skips the
            // subject check here too.
            frmVendor.setVisibility(View.GONE);
            frmSelectSubject.setVisibility(View.GONE);
        }
    }

    /**
     * Missing keys give vendor null, receiverId 0 and subject "". With no arguments at all, the
     * fields keep their defaults, so subject stays null.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            vendor = bundle.containsKey("vendor") ? (VendorModel) bundle.getSerializable("vendor") : null;
            receiverId = bundle.containsKey("vendor_id") ? bundle.getInt("vendor_id") : 0;
            subject = bundle.containsKey("subject") ? bundle.getString("subject") : "";
        }
    }

    /**
     * Only a BodyMessageModel response shows the success alert, and nCode is not examined.
     * dismissLoading runs for every response, before the user confirms.
     */
    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof BodyMessageModel) {
            BodyMessageModel item = (BodyMessageModel) nData;
            MummyUtils.showAlert(getActivity(), getString(R.string.success), item.message, new DialogListener() {
                @Override
                public void onConfirmClicked() {
                    tvSubject.setText("");
                    edtMessage.setText("");

                    // The target fragment, if one was set, is told through onActivityResult with
                    // result code 0 and an empty Intent.
                    if (getTargetFragment() != null)
                        getTargetFragment().onActivityResult(getTargetRequestCode(), 0, new Intent());

                    getActivity().onBackPressed();
                }
            });
        }
        dismissLoading();
    }

    /**
     * Checks run in order and only the first error is shown. Example: in vendor mode with both
     * fields empty, only error_select_subject appears.
     */
    public boolean checkValidInput() {
        String strError = "";

        if (TextUtils.isEmpty(tvSubject.getText()) && receiverId == 0) {
            strError = getString(R.string.error_select_subject);
        } else if (TextUtils.isEmpty(edtMessage.getText().toString())) {
            strError = getString(R.string.error_input_massage);
        }

        boolean isValid = TextUtils.isEmpty(strError);

        if (!isValid)
            MummyUtils.showAlert(getActivity(), getString(R.string.error), strError, null);

        return isValid;
    }

    private void handleSendMessage() {
        // Invalid input returns before showLoading, so there is no loading indicator left to
        // dismiss.
        if (!checkValidInput()) return;
        showLoading();
        // The mode decides receiver and subject. A reply uses receiverId and the argument subject.
        // Vendor mode uses the vendor's id narrowed to int and the subject text shown.
        mApiClient.postSendMessage(getCustomer().getToken(),
                getCustomer().id,
                receiverId != 0 ? receiverId : vendor.getId().intValue(),
                receiverId != 0 ? subject : tvSubject.getText().toString(),
                edtMessage.getText().toString()
        );
    }

    @OnClick({R.id.fragmentSendMessage_frmSelectSubject, R.id.fragmentSendMessage_frmSend})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentSendMessage_frmSelectSubject:
                // The popup is built on the first click and reused for later ones.
                createPopupSubject();
                popupSubject.showAsDropDown(view);
                break;
            case R.id.fragmentSendMessage_frmSend:
                handleSendMessage();
                break;
        }
    }

    private void createPopupSubject() {
        if (popupSubject == null) {
            dataSubject = DataHardCode.getListSubject();

            popupSubject = new SelectSinglePopup(getActivity(), dataSubject, true);
            popupSubject.setOnItemListener(new ItemListener() {

                @Override
                public void onItemClicked(int position) {
                    // Positions past the end of the list are ignored.
                    if (position < dataSubject.size()) {
                        selectedSubject = dataSubject.get(position);
                        // handleSendMessage sends the shown name text, not selectedSubject itself.
                        tvSubject.setText(selectedSubject.getName());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches the click listeners; a second unbind on the same
        // binding would throw.
        unbind.unbind();
    }
}
