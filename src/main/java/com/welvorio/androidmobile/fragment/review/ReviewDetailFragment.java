/*
 * Shows one review with its optional vendor reply, and offers delete and edit for the user's own
 * review or report otherwise. Edit opens EditReviewFragment with this fragment as target under
 * CODE_REQUEST_REVIEW. The edited review returns through onActivityResult, replaces the model,
 * redraws the views and notifies the back listener. Delete asks for confirmation and calls the
 * API. On a BodyMessageModel response it informs either this fragment's own target fragment or the
 * result listener, then leaves the screen.
 */
package com.welvorio.androidmobile.fragment.review;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.BackFragmentListener;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.interfaces.OnResultFragmentListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.ReviewModel;
import com.welvorio.androidmobile.others.dialog.ConfirmDialog;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewDetailFragment extends BaseFragment {
    /**
     * Request code given to the edit fragment, and the only code onActivityResult acts on.
     */
    public static final int CODE_REQUEST_REVIEW = 1;

    Unbinder unbinder;
    @BindView(R.id.fragmentReview_tvName)
    TextView tvName;
    @BindView(R.id.fragmentReview_imgAvatar)
    CircularImageView imgAvatar;
    @BindView(R.id.fragmentReview_imgDelete)
    ImageView imgDelete;
    @BindView(R.id.fragmentReview_tvTitle)
    TextView tvTitle;
    @BindView(R.id.fragmentReview_mrbRate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.fragmentReview_tvTime)
    TextView tvTime;
    @BindView(R.id.fragmentReview_tvContent)
    TextView tvContent;
    @BindView(R.id.fragmentReview_tvReport)
    TextView tvReport;
    @BindView(R.id.actionbar_imgEdit)
    ImageView imgEdit;
    @BindView(R.id.fragmentReview_llRelyContainer)
    LinearLayout llRelyContainer;
    @BindView(R.id.fragmentReview_imgRelyAvatar)
    CircularImageView imgRelyAvatar;
    @BindView(R.id.fragmentReview_tvRelyName)
    TextView tvRelyName;
    @BindView(R.id.fragmentReview_tvRelyTime)
    TextView tvRelyTime;
    @BindView(R.id.fragmentReview_tvRelyContent)
    TextView tvRelyContent;

    private ReviewModel reviewModel;
    /**
     * Optional. Told after an edited review has been applied.
     */
    private BackFragmentListener listener;
    /**
     * Optional. Used after a response only when this fragment has no target fragment.
     */
    private OnResultFragmentListener resultFragmentListener;
    /**
     * True picks the vendor's name and photo for the header, false the customer's. It is read from
     * the arguments only when a review is present, and defaults to false.
     */
    private boolean mIsMyReview;

    public void setListener(BackFragmentListener listener) {
        this.listener = listener;
    }

    public void setResultFragmentListener(OnResultFragmentListener resultFragmentListener) {
        this.resultFragmentListener = resultFragmentListener;
    }

    public ReviewDetailFragment() {
    }

    public static ReviewDetailFragment newInstance(ReviewModel reviewModel, boolean isMyReview) {

        ReviewDetailFragment fragment = new ReviewDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("reviews", reviewModel);
        args.putBoolean("my_reviews", isMyReview);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_detail, container, false);
        setupBackButton(view);
        setTitle(view, getString(R.string.reviews).toUpperCase());
        unbinder = ButterKnife.bind(this, view);
        getBundle();
        initialize();
        return view;
    }

    /**
     * Runs on creation and again after an edit returns, so every text field is set each time.
     * Views made visible here are not hidden again by this code.
     */
    private void initialize() {
        tvName.setText(mIsMyReview ? reviewModel.getVendorName() : reviewModel.getCustomerName());
        mrbRate.setRating(reviewModel.getRating());
        tvTime.setText(reviewModel.getStringTime());
        tvTitle.setText(reviewModel.getTitle());
        tvContent.setText(reviewModel.getContent());

        String url;
        if (mIsMyReview) {
            url = reviewModel.getVendorPhoto();
        } else {
            url = reviewModel.getPhoto();
        }

        // Only values MummyUtils.isURL accepts are loaded. The drawable is cleared first, and the
        // image is scaled to 50 dp in pixels of height, keeping the aspect ratio and never
        // enlarging.
        if (MummyUtils.isURL(url)) {
            imgAvatar.setImageDrawable(null);
            Picasso.with(getActivity()).load(url)
                    .resize(0, ((int) MummyUtils.convertDpToPx(getActivity(), 50)))
                    .onlyScaleDown()
                    .into(imgAvatar);
        }
        // isReview chooses the controls: true shows the delete and edit icons, false shows the
        // report link.
        if (reviewModel.isReview()) {
            imgDelete.setVisibility(View.VISIBLE);
            imgEdit.setVisibility(View.VISIBLE);
        } else {
            tvReport.setVisibility(View.VISIBLE);
        }

        // The reply block is shown only when the model carries a reply. Its time and text come
        // from the reply, and its name and photo from the review's vendor fields.
        if (reviewModel.reviewReply != null) {
            llRelyContainer.setVisibility(View.VISIBLE);

            // The reply is the vendor's, in either list.
            if (MummyUtils.isURL(reviewModel.getVendorPhoto())) {
                Picasso.with(getActivity()).load(reviewModel.getVendorPhoto())
                        .resize(0, ((int) MummyUtils.convertDpToPx(getActivity(), 50)))
                        .onlyScaleDown()
                        .into(imgRelyAvatar);
            }
            tvRelyName.setText(reviewModel.getVendorName());
            tvRelyTime.setText(reviewModel.reviewReply.getStringTime());
            tvRelyContent.setText(reviewModel.reviewReply.getReplyContent());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("reviews")) {
                reviewModel = (ReviewModel) bundle.getSerializable("reviews");
                mIsMyReview = bundle.containsKey("my_reviews") && bundle.getBoolean("my_reviews");
            }
        }
    }

    @OnClick({R.id.fragmentReview_imgDelete, R.id.fragmentReview_tvReport, R.id.actionbar_imgEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentReview_imgDelete:
                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.delete_review),
                        getString(R.string.delete_review_content));
                // The API call waits for the user's confirmation. The dialog is dismissed and
                // loading shown before the request, and onDataResponse handles the answer.
                confirmDialog.setOnItemClickListener(new DialogListener() {
                    @Override
                    public void onConfirmClicked() {
                        confirmDialog.dismiss();
                        showLoading();
                        mApiClient.deleteReview(getCustomer().getToken(), reviewModel.getId());
                    }
                });
                confirmDialog.show();
                break;
            case R.id.actionbar_imgEdit:
                EditReviewFragment editReviewFragment = EditReviewFragment.newInstance(reviewModel);
                // Making this fragment the target lets EditReviewFragment send the edited review
                // back through onActivityResult with CODE_REQUEST_REVIEW.
                editReviewFragment.setTargetFragment(ReviewDetailFragment.this, CODE_REQUEST_REVIEW);
                addFragment(editReviewFragment, true);
                break;
            case R.id.fragmentReview_tvReport:
                // Only the review id goes to the report screen.
                ReportFragment reportFragment = ReportFragment.newInstance(reviewModel.getId());
                addFragment(reportFragment, true);
                break;
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof BodyMessageModel) {
            // A target fragment takes priority over the result listener. It receives its request
            // code, result 0 and an empty Intent before the back press. With neither set, the
            // screen stays open and only loading is dismissed.
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), 0, new Intent());
                getActivity().onBackPressed();
            } else if (resultFragmentListener != null) {
                resultFragmentListener.onResultListener();
                getActivity().onBackPressed();
            }
        }
        dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, and the edit screen sends 0. The returned review
        // replaces the model only when data is present and a model is already loaded. initialize
        // then redraws the edited title, content and rating.
        if (requestCode == CODE_REQUEST_REVIEW) {
            if (data != null && reviewModel != null) {
                reviewModel = (ReviewModel) data.getSerializableExtra("reviews");
                initialize();

                if(listener != null) {
                    listener.onBackListener();
                }
            }
        }
    }
}
