/*
 * Lets the customer turn two reply notification settings on or off and save them. The starting
 * values arrive as "1" or "0" strings in the arguments built by newInstance. The toggles write "1"
 * or "0" back into replyMessage and replyReview, and the save click posts both with the customer's
 * token. When the reply arrives, a success alert is shown with this fragment passed as its
 * DialogListener. onConfirmClicked reports back to the target fragment, or otherwise to the result
 * listener, and then navigates back.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.interfaces.OnResultFragmentListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.utils.MummyUtils;

public class NotificationsFragment extends BaseFragment implements DialogListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.fragmentNotifications_btnReplyMessage)
    ToggleButton btnReplyMessage;
    @BindView(R.id.fragmentNotifications_btnReplyReview)
    ToggleButton btnReplyReview;

    Unbinder unbinder;

    /**
     * Each holds "1" for on and "0" for off and is sent as-is on save.
     */
    private String replyMessage, replyReview;
    private OnResultFragmentListener resultFragmentListener;

    public void setResultFragmentListener(OnResultFragmentListener listener) {
        resultFragmentListener = listener;
    }

    /**
     * Both values must be supplied, because getBundle reads them only when both keys are present.
     */
    public static NotificationsFragment newInstance(String replyMessage, String replyReview) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putString("reply_message", replyMessage);
        args.putString("reply_review", replyReview);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        setupBackButton(view);
        setTitle(view, getString(R.string.notifications).toUpperCase());
        // Binding must happen before initialize, which reads the toggle fields.
        unbinder = ButterKnife.bind(this, view);
        initialize();
        return view;
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof BodyMessageModel) {
            BodyMessageModel model = (BodyMessageModel) nData;
            // This fragment is handed to the alert as its DialogListener.
            MummyUtils.showAlert(getActivity(), getString(R.string.success), model.message, this);
            dismissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.fragmentNotifications_frmSave)
    public void onViewClicked() {
        postData();
    }

    private void postData() {
        showLoading();
        mApiClient.postNotificationScreen(getCustomer().getToken(), replyMessage, replyReview);
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The values are read only when both keys exist.
            if (bundle.containsKey("reply_message") && bundle.containsKey("reply_review")) {
                replyMessage = bundle.getString("reply_message");
                replyReview = bundle.getString("reply_review");
            }
        }
    }

    private void initialize() {
        getBundle();
        // The toggles are set before the listener is attached, so applying the starting state does
        // not run onCheckedChanged.
        btnReplyMessage.setChecked(replyMessage.equals("1"));
        btnReplyReview.setChecked(replyReview.equals("1"));
        btnReplyMessage.setOnCheckedChangeListener(this);
        btnReplyReview.setOnCheckedChangeListener(this);
    }

    @Override
    public void onConfirmClicked() {
        // A target fragment is told through onActivityResult with its request code; without one,
        // resultFragmentListener must have been set.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
        } else {
            resultFragmentListener.onResultListener();
        }
        // Leaves this screen after reporting back.
        getActivity().onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both toggles share this listener, and the view id decides which value is updated.
        switch (buttonView.getId()) {
            case R.id.fragmentNotifications_btnReplyMessage:
                if (isChecked) {
                    replyMessage = "1";
                } else {
                    replyMessage = "0";
                }
                break;
            case R.id.fragmentNotifications_btnReplyReview:
                if (isChecked) {
                    replyReview = "1";
                } else {
                    replyReview = "0";
                }
                break;
        }
    }
}
