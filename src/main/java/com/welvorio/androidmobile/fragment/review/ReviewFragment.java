/*
 * Shows a paged list of reviews, either for the vendor passed in the arguments or for the current
 * customer when there is no vendor. onCreateView binds the views and runs initialize, which reads
 * the vendor and builds the adapter. It then fetches page 1, or first logs in again with stored
 * credentials if there is no customer. Every reply comes through onDataResponse. A login reply
 * stores the customer and fetches again, and a review reply appends its page. page, maxPage,
 * loading and data are shared by the scroll listener, the sort popup, the detail-return paths and
 * the response handler, and each reset sets them back to page 1 before fetching again.
 */
package com.welvorio.androidmobile.fragment.review;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.adapter.ReviewAdapter;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.profile.ProfileFragment;
import com.welvorio.androidmobile.interfaces.BackFragmentListener;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.interfaces.OnResultFragmentListener;
import com.welvorio.androidmobile.interfaces.ReviewListener;
import com.welvorio.androidmobile.model.GetReviewModel;
import com.welvorio.androidmobile.model.LoginModel;
import com.welvorio.androidmobile.model.LoginSocialModel;
import com.welvorio.androidmobile.model.ReviewModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.database.DataHardCode;
import com.welvorio.androidmobile.others.dialog.SelectSinglePopup;
import com.welvorio.androidmobile.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviewFragment extends BaseFragment implements ReviewListener {

    /**
     * This same code is the target request code for a detail fragment and the value the
     * result-listener path passes back, and onActivityResult reloads only when it matches.
     */
    public static final int CODE_REQUEST_REVIEW = 1;

    @BindView(R.id.fragmentMyReview_rvReview)
    RecyclerView rvReview;
    @BindView(R.id.fragmentMyReview_tvEmptyReview)
    TextView tvEmptyReview;
    @BindView(R.id.actionbar_container)
    RelativeLayout rlContainerBar;
    @BindView(R.id.fragmentMyReview_tvSort)
    TextView tvSort;
    @BindView(R.id.fragmentMyReview_imgSort)
    ImageView imgSort;
    @BindView(R.id.fragmentMyReview_svMyReview)
    NestedScrollView svMyReview;
    /**
     * Told when a detail fragment goes back and after a reload triggered by a detail result, so
     * the host can react too.
     */
    private BackFragmentListener listener;
    public void setListener(BackFragmentListener listener) {
        this.listener = listener;
    }

    private Unbinder unbind;

    /**
     * The same list instance is handed to the adapter and is only changed in place with clear and
     * addAll, each change followed by a notify call.
     */
    private List<ReviewModel> data;
    private ReviewAdapter adapter;

    /**
     * Set true by the scroll listener while a next-page request is pending and cleared by a review
     * reply or any reset, so only one next-page request runs at a time.
     */
    private boolean loading;
    private int page;
    /**
     * Stays 0 until the first review reply, so no scroll paging can start before then.
     */
    private int maxPage;
    private LinearLayoutManager layoutManager;
    private VendorModel vendorModel;
    private SelectionModel selectedSortReview;
    private List<SelectionModel> dataSortReview;
    private SelectSinglePopup popupSortReview;
    /**
     * Starts at 1 from the constructor and is replaced by the id of the option picked in the sort
     * popup.
     */
    private int sortBy;

    /**
     * A null vendor is allowed and puts the fragment into own-reviews mode.
     */
    public static ReviewFragment newInstance(VendorModel vendorModel) {
        Bundle args = new Bundle();
        args.putSerializable("vendor", vendorModel);
        ReviewFragment fragment = new ReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lists are created here rather than in onCreateView so data exists once for the
     * fragment's lifetime and the adapter can be rebuilt around it.
     */
    public ReviewFragment() {
        data = new ArrayList<>();
        dataSortReview = new ArrayList<>();
        sortBy = 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_review, container, false);
        unbind = ButterKnife.bind(this, view);
        setupBackButton(view);
        // initialize must run before setTitle and before the fetch, because it is what reads
        // vendorModel from the arguments.
        initialize();
        setTitle(view, vendorModel != null ? vendorModel.getName() : "");
        // A customer whose id is 0 is treated as not logged in.
        if (getCustomer() != null && getCustomer().id != 0) {
            getData();
        } else {
            handleAutoLogin();
        }
        return view;
    }

    /**
     * Logs in again using the stored "type_login" kind, and the reply reaches onDataResponse,
     * which then fetches. Any stored type other than "normal" or "social" fetches straight away
     * without a login.
     */
    private void handleAutoLogin() {
        showLoading();
        String typeLogin = SharedPrefUtils.getString(getActivity(), "type_login");
        switch (typeLogin) {
            case "normal": {
                mApiClient.postLogin(CodeRequest.LOGIN, SharedPrefUtils.getString(getActivity(), "email"),
                        SharedPrefUtils.getString(getActivity(), "pass"));
                break;
            }
            case "social": {
                // Social login sends the stored social id with two empty strings and the stored
                // Facebook flag.
                mApiClient.postLoginSocial(CodeRequest.LOGIN_SOCIAL, SharedPrefUtils.getString(getActivity(), "id_social"), "", "",
                        SharedPrefUtils.getBoolean(getActivity(), "login_facebook"));
                break;
            }
            default: {
                getData();
                break;
            }
        }
    }

    private void getData() {
        showLoading();
        // Both requests use the customer's token; with no customer they go with an empty one.
        String token = getCustomer() != null ? getCustomer().getToken() : "";
        // With no vendor, the customer's own reviews come from the profile endpoint. Otherwise the
        // vendor's reviews are requested by the vendor's id. Both requests take the current page
        // and sortBy.
        if (vendorModel == null) {
            mApiClient.postProfileMyReview(token, page, sortBy);
        } else {
            mApiClient.getAllReviewByVendor(token, page, vendorModel.getId(), sortBy);
        }
    }

    private void initialize() {
        // While isCreated is false, the scroll view stays hidden until the first reply in
        // onDataResponse makes it visible.
        if (!isCreated) {
            svMyReview.setVisibility(View.GONE);
        }
        page = 1;
        loading = false;

        // Clearing here keeps a recreated view from showing rows left over from an earlier view,
        // since page is also reset to 1.
        data.clear();
        layoutManager = new LinearLayoutManager(getActivity());
        rvReview.setLayoutManager(layoutManager);
        rvReview.setNestedScrollingEnabled(false);
        // The listener is a field that is added to each newly inflated RecyclerView, and it reads
        // layoutManager, which is replaced just above.
        rvReview.addOnScrollListener(onScrollListener);

        Bundle bundle = getArguments();
        if (bundle != null) {
            vendorModel = (VendorModel) bundle.getSerializable("vendor");
        }
        // The second argument is true in own-reviews mode.
        adapter = new ReviewAdapter(data, vendorModel == null);
        adapter.setOnItemListener(this);
        rvReview.setAdapter(adapter);
        // The action bar is hidden in own-reviews mode.
        rlContainerBar.setVisibility(vendorModel == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // After a login response the fragment refetches, and the updates below wait for that
        // reply, so its loading indicator stays up.
        if (nData instanceof LoginModel) {
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            application.setCustomer(((LoginModel) nData).customer);
            getData();
            return;
        } else if (nData instanceof LoginSocialModel) {
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            application.setCustomer(((LoginSocialModel) nData).customer);
            getData();
            return;
        }
        // New rows are appended and only their range is announced. For example, with 10 rows
        // already shown and a reply of 10 more, start is 10 and notifyItemRangeInserted(10, 10)
        // runs.
        if (nData instanceof GetReviewModel) {
            GetReviewModel item = (GetReviewModel) nData;
            int start = data.size();
            data.addAll(item.reviews);
            if (item.customer !=null) {
                // When the reply carries a customer and this fragment sits inside a
                // ProfileFragment, the parent's header gets that customer's name and photo.
                if (getParentFragment() instanceof ProfileFragment) {
                    ((ProfileFragment) getParentFragment()).setInformation(item.customer.getName(), item.customer.getPhoto());
                }
            }
            maxPage = item.maxPage;
            loading = false;
            adapter.notifyItemRangeInserted(start, item.reviews.size());
        }
        // This runs for any reply that is not a login reply, so the empty message and list
        // visibility always follow the current size of data.
        tvEmptyReview.setText(getString(vendorModel != null ? R.string.empty_review : R.string.empty_my_review));
        tvEmptyReview.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
        rvReview.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        svMyReview.setVisibility(View.VISIBLE);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).isPush = false;
        }
        dismissLoading();
    }

    private void createPopupSortReview() {
        // The popup is built once, on first use, and dataSortReview is replaced by the hard-coded
        // sort options so the positions the popup reports index into that list.
        if (popupSortReview == null) {
            dataSortReview = DataHardCode.getListSortReview();
            popupSortReview = new SelectSinglePopup(getActivity(), dataSortReview, false);
            popupSortReview.setOnItemListener(new ItemListener() {
                @Override
                public void onItemClicked(int position) {
                    // Positions past the end of the list are ignored.
                    if (position < dataSortReview.size()) {
                        selectedSortReview = dataSortReview.get(position);
                        tvSort.setText(selectedSortReview.getName());
                        // A new sort discards every loaded page. data is cleared and the adapter
                        // is told before the fetch, so no old rows are displayed alongside the
                        // newly sorted results.
                        sortBy = dataSortReview.get(position).getId();
                        page = 1;
                        loading = false;
                        data.clear();
                        adapter.notifyDataSetChanged();
                        getData();
                    }
                }
            });
            popupSortReview.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // This restores the down arrow that onView switched to the up arrow when it
                    // opened the popup.
                    imgSort.setImageResource(R.drawable.ic_select_down);
                }
            });
        }
    }

    /**
     * Recycler OnItemClicked Method
     */
    @Override
    public void onItemClicked(final int position) {
        ReviewModel reviewModel = data.get(position);
        ReviewDetailFragment fragment = ReviewDetailFragment.newInstance(reviewModel, vendorModel == null);
        // Without a BaseFragment parent, the detail reports back through the target-fragment
        // mechanism. Inside one, it gets a listener that calls onActivityResult directly with the
        // same request code. Both paths end in the same reload.
        if (!(getParentFragment() instanceof BaseFragment)) {
            fragment.setTargetFragment(this, CODE_REQUEST_REVIEW);
        } else {
            fragment.setResultFragmentListener(new OnResultFragmentListener() {
                @Override
                public void onResultListener() {
                    onActivityResult(CODE_REQUEST_REVIEW, 0, null);
                }
            });
        }
        // position is captured at click time, so the row redrawn on return is the one that was
        // opened, as long as data has not been reset in between.
        fragment.setListener(new BackFragmentListener() {
            @Override
            public void onBackListener() {
                adapter.notifyItemChanged(position);
                if (listener!=null) {
                    listener.onBackListener();
                }
            }
        });
        addFragment(fragment, true);
    }

    @OnClick({R.id.fragmentMyReview_llSort})
    public void onView(View view) {
        switch (view.getId()) {
            case R.id.fragmentMyReview_llSort:
                imgSort.setImageResource(R.drawable.ic_select_up);
                createPopupSortReview();
                // The popup opens just below the sort row, one pixel lower.
                popupSortReview.showAsDropDown(view, 0, 1);
                break;
            default:
                break;
        }
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        int visibleItemCount, totalItemCount, pastVisibleItems;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
            // Loads the next page when the last row comes into view. For example, with 5 children
            // visible, the first visible at 15 and 20 items in total, 5 + 15 >= 20, so if page is
            // 1 and maxPage is 3, page becomes 2 and a fetch is sent. loading then blocks further
            // triggers until a reply arrives.
            if ((visibleItemCount + pastVisibleItems) >= totalItemCount
                    && !loading && page < maxPage) {
                page++;
                getData();
                loading = true;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A detail result reloads from page 1, because the review may have been edited or deleted,
        // and then informs the host listener.
        if (requestCode == CODE_REQUEST_REVIEW) {
            page = 1;
            loading = false;
            this.data.clear();
            adapter.notifyDataSetChanged();
            getData();
            if (listener!=null) {
                listener.onBackListener();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This clears the bound view fields so the fragment does not keep the destroyed view
        // hierarchy.
        unbind.unbind();
    }
}
