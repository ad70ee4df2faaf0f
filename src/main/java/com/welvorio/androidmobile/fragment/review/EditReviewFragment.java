/*
 * Lets the user edit an existing review. The review arrives as a serialized argument, and its
 * vendor details, title, content and rating fill the form. Submitting sends the edited values to
 * the API. When the API answers with a message, a success alert is shown with this fragment as its
 * listener. Confirming it copies the form back into the review, hands the review to the target
 * fragment through onActivityResult under the "reviews" key, and leaves the screen.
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
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.ReviewModel;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EditReviewFragment extends BaseFragment implements DialogListener {
    Unbinder unbinder;
    @BindView(R.id.fragmentWriteReview_imgAvatar)
    CircularImageView imgVendor;
    @BindView(R.id.fragmentWriteReview_tvName)
    TextView tvNameVendor;
    @BindView(R.id.fragmentWriteReview_tvCityCategory)
    TextView tvCityCategory;
    @BindView(R.id.fragmentWriteReview_cbTermAndCondition)
    CheckBox cbTermAndCondition;
    @BindView(R.id.fragmentWriteReview_etTitle)
    EditText etTitle;
    @BindView(R.id.fragmentWriteReview_etContent)
    EditText etContent;
    @BindView(R.id.fragmentWriteReview_mrbRate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.fragmentWriteReview_imgMemberShip)
    ImageView imgMemberShip;

    /**
     * Set only by getBundle from the "reviews" argument. initialize, submit and confirm all read
     * it without a null check, so the fragment must be created through newInstance.
     */
    private ReviewModel reviewModel;

    public EditReviewFragment() {
    }

    public static EditReviewFragment newInstance(ReviewModel reviewModel) {

        Bundle args = new Bundle();
        args.putSerializable("reviews", reviewModel);
        EditReviewFragment fragment = new EditReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before getBundle and initialize, because initialize writes into the
        // bound views and needs the model that getBundle loads.
        View view = inflater.inflate(R.layout.fragment_write_review, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle(view, getString(R.string.edit_review).toUpperCase());
        KeyboardUtils.setupUI(view, getActivity());
        setupBackButton(view);
        getBundle();
        initialize();
        return view;
    }

    private void initialize() {
        tvNameVendor.setText(reviewModel.getVendorName());
        tvCityCategory.setText(reviewModel.getStringCityCategory());
        // Only values that MummyUtils.isURL accepts are loaded. The current drawable is cleared
        // first, then Picasso scales the image to 50 dp converted to pixels in height, with width
        // 0 keeping the aspect ratio and smaller images not enlarged.
        if (MummyUtils.isURL(reviewModel.getVendorPhoto())) {
            imgVendor.setImageDrawable(null);
            Picasso.with(getActivity()).load(reviewModel.getVendorPhoto())
                    .resize(0, ((int) MummyUtils.convertDpToPx(getActivity(), 50)))
                    .onlyScaleDown()
                    .into(imgVendor);
        }
        // Levels of 1 or below hide the badge. Level 2 shows the silver badge, and any higher
        // level shows the other VIP badge; for example, 3 gives ic_vip.
        imgMemberShip.setVisibility(reviewModel.memberShip <= 1 ? View.GONE : View.VISIBLE);
        if (reviewModel.memberShip > 1)
            imgMemberShip.setImageResource(reviewModel.memberShip == 2 ? R.drawable.ic_vip_silver : R.drawable.ic_vip);
        mrbRate.setRating(reviewModel.getRating());
        etTitle.setText(reviewModel.getTitle());
        etContent.setText(reviewModel.getContent());
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("reviews")) {
                reviewModel = (ReviewModel) bundle.getSerializable("reviews");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.fragmentWriteReview_frmSubmit)
    public void onViewClicked() {
        if (checkValidInput()) {
            showLoading();
            // The rating is cast to int, so a value such as 3.5 is sent as 3. The answer arrives
            // later through onDataResponse.
            mApiClient.editReview(getCustomer().getToken(), reviewModel.getId(), ((int) mrbRate.getRating()), etTitle.getText().toString(), etContent.getText().toString());
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof BodyMessageModel) {
            BodyMessageModel model = (BodyMessageModel) nData;
            MummyUtils.showAlert(getActivity(), getString(R.string.success), model.message, this);
        }
        // Loading is dismissed for every response, but the success alert appears only for a
        // BodyMessageModel.
        dismissLoading();
    }

    private boolean checkValidInput() {
        // Checks run in order and only the first failure is reported: rating (progress 0 means no
        // star set), then title, content and the terms checkbox. An empty string means every check
        // passed.
        String strError = "";

        if (mrbRate.getProgress() == 0) {
            strError = getString(R.string.error_input_rate);
        } else if (TextUtils.isEmpty(etTitle.getText())) {
            strError = getString(R.string.error_input_title);
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            strError = getString(R.string.error_input_content);
        } else if (!cbTermAndCondition.isChecked()) {
            strError = getString(R.string.error_not_agree_terms_submit_review);
        }

        if (TextUtils.isEmpty(strError)) {
            return true;
        } else {
            MummyUtils.showAlert(getActivity(), getString(R.string.error), strError, null);
            return false;
        }
    }

    @Override
    public void onConfirmClicked() {
        // Without a target fragment nothing happens, not even leaving the screen. Otherwise the
        // form values are written into the review object, which goes to the caller with result
        // code 0 before the back press returns to it.
        if (getTargetFragment() != null) {
           reviewModel.setTitle(etTitle.getText().toString());
           reviewModel.setContent(etContent.getText().toString());
           reviewModel.setRating(mrbRate.getRating());

            getTargetFragment().onActivityResult(getTargetRequestCode(), 0,
                    new Intent().putExtra("reviews", reviewModel));
            getActivity().onBackPressed();

        }
    }
}
