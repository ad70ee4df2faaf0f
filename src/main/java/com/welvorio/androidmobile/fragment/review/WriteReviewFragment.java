/*
 * Shows a form for reviewing the vendor passed in the arguments, with a header showing the
 * vendor's name, city and category, photo and membership badge. Pressing the button validates the
 * rating, title, content and terms checkbox in that order, and only valid input is sent along with
 * the customer's token. When a BodyMessageModel reply arrives and a target fragment is set, that
 * fragment gets onActivityResult with its request code and the screen goes back, so the list that
 * opened it can reload.
 */
package com.welvorio.androidmobile.fragment.review;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class WriteReviewFragment extends BaseFragment {

    @BindView(R.id.fragmentWriteReview_imgAvatar)
    CircularImageView imgVendor;
    @BindView(R.id.fragmentWriteReview_tvName)
    TextView tvNameVendor;
    @BindView(R.id.fragmentWriteReview_tvCityCategory)
    TextView tvCityCategory;
    @BindView(R.id.fragmentWriteReview_imgMemberShip)
    ImageView imgMemberShip;
    @BindView(R.id.fragmentWriteReview_mrbRate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.fragmentWriteReview_etTitle)
    EditText etTitle;
    @BindView(R.id.fragmentWriteReview_etContent)
    EditText etContent;
    @BindView(R.id.fragmentWriteReview_cbTermAndCondition)
    CheckBox cbTermAndCondition;
    private VendorModel vendor;

    private Unbinder unbind;

    public static WriteReviewFragment newInstance(VendorModel vendor) {
        Bundle args = new Bundle();
        args.putSerializable("vendor", vendor);
        WriteReviewFragment fragment = new WriteReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_write_review, container, false);
        unbind = ButterKnife.bind(this, view);
        setTitle(view, getString(R.string.write_a_review).toUpperCase());
        KeyboardUtils.setupUI(view, getActivity());
        setupBackButton(view);
        initialize();
        return view;
    }

    private void initialize() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments without a "vendor" key give an empty VendorModel. With no arguments at
            // all, vendor stays null and the header below is left untouched.
            vendor = bundle.containsKey("vendor") ? (VendorModel) bundle.getSerializable("vendor") : new VendorModel();
        }
        if (vendor != null) {
            tvNameVendor.setText(vendor.getName());
            tvCityCategory.setText(MummyUtils.fromHtml(vendor.getStringCityCategory()));
            // A photo is loaded only when it is a URL. The old drawable is cleared first so a
            // recycled image is not shown while Picasso loads.
            if (MummyUtils.isURL(vendor.getPhoto())) {
                imgVendor.setImageDrawable(null);
                // With resize(0, h), Picasso scales to a height of 50dp converted to pixels and
                // keeps the aspect ratio. onlyScaleDown leaves smaller images at their own size.
                Picasso.with(getActivity()).load(vendor.getPhoto()).resize(0, (int) MummyUtils.convertDpToPx(getActivity(), 50f)).onlyScaleDown().into(imgVendor);
            }
            // A membership of 1 or less hides the badge, 2 shows the silver icon, and anything
            // above 2 shows the VIP icon.
            imgMemberShip.setVisibility(vendor.memberShip > 1 ? View.VISIBLE : View.GONE);
            if (vendor.memberShip > 1) {
                imgMemberShip.setImageResource(vendor.memberShip == 2 ? R.drawable.ic_vip_silver : R.drawable.ic_vip);
            }
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof BodyMessageModel) {
            // Without a target fragment, no result is sent and the screen stays open, but the
            // loading indicator is still dismissed below.
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), 0, new Intent());
                getActivity().onBackPressed();
            }
        }
        dismissLoading();
    }

    @OnClick(R.id.fragmentWriteReview_btnWriteReview)
    public void onViewClicked() {
        if (checkValidInput()) {
            showLoading();
            // The float rating is cast to int, so a 3.5 rating would be sent as 3.
            mApiClient.sendReview(getCustomer().getToken(), vendor.getId(), (int) mrbRate.getRating(), etTitle.getText().toString(), etContent.getText().toString());
        }
    }

    public boolean checkValidInput() {
        String strError = "";
        // Only the first failing check is reported. For example, with no rating and an empty
        // title, the user sees only the rating error.
        if (mrbRate.getProgress() == 0) {
            strError = getString(R.string.error_input_rate);
        } else if (TextUtils.isEmpty(etTitle.getText())) {
            strError = getString(R.string.error_input_title);
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            strError = getString(R.string.error_input_content);
        } else if (!cbTermAndCondition.isChecked()) {
            strError = getString(R.string.error_not_agree_terms_submit_review);
        }

        // An empty message means every check passed. Otherwise an alert shows the one collected
        // error and nothing is sent.
        if (TextUtils.isEmpty(strError)) {
            return true;
        } else {
            MummyUtils.showAlert(getActivity(), getString(R.string.error), strError, null);
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This clears the bound views and the button's listener along with the view.
        unbind.unbind();
    }
}
