/*
 * Shows vendor search results in a two-column grid and loads more pages as the user scrolls.
 * newInstance stores the search body and the by-name flag as arguments. initialize reads them
 * once, and getData then sends them with the current page number. onDataResponse appends the
 * returned vendors to the data list that the adapter shows and records maxPage. The scroll
 * listener then requests the next page while page is below maxPage and loading is false. Tapping a
 * vendor opens its profile, and tapping its price button opens its price list.
 */
package com.welvorio.androidmobile.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.AllVendorsAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.vendor.PriceListFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorProfileFragment;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.ErrorModel;
import com.welvorio.androidmobile.model.GetVendorsListModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.view.SpacesItemDecoration;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements ItemListener {

    public static final String BODY_SELECTED = "body_selected";
    public static final String IS_BY_NAME = "is_by_name";
    @BindView(R.id.fragmentSearchResult_rvResult)
    RecyclerView rvResult;
    private String bodySelected;
    private AllVendorsAdapter adapter;
    private List<VendorModel> data = new ArrayList<>();
    private GridLayoutManager layoutManager;

    private int page;
    private boolean loading;
    private int maxPage;
    private boolean isByName;

    /**
     * Both values go into the arguments Bundle rather than fields, so the fragment can be
     * recreated by the system and still read them back in initialize.
     */
    public static SearchResultFragment newInstance(String bodySelected, boolean isByName) {
        Bundle args = new Bundle();
        args.putString(BODY_SELECTED, bodySelected);
        args.putBoolean(IS_BY_NAME, isByName);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, view);

        setTitle(view, getString(R.string.search_results).toUpperCase());
        setupBackButton(view);
        // The tab bar is shown while results are on screen, and onDestroy hides it again.
        setVisibilityTab(View.VISIBLE);
        initialize();

        return view;
    }

    private void initialize() {
        // Paging starts at page 1. maxPage stays 0 until the first response arrives, so the scroll
        // listener cannot ask for page 2 before then.
        page = 1;
        if (getArguments() != null) {
            // A missing body key falls back to an empty string. isByName is true only when its key
            // is present and set to true.
            bodySelected = getArguments().containsKey(BODY_SELECTED) ? getArguments().getString(BODY_SELECTED) : "";
            isByName = getArguments().containsKey(IS_BY_NAME) && getArguments().getBoolean(IS_BY_NAME);
        }
        // The adapter is given this same list, so later responses only append to data and report
        // the inserted range.
        adapter = new AllVendorsAdapter(data);
        adapter.setOnItemListener(this);
        adapter.setOnItemPriceListListener(new ItemListener() {
            @Override
            public void onItemClicked(int position) {
                // The price list is opened for the vendor id at the tapped position.
                addFragment(PriceListFragment.newInstance(data.get(position).getId()), true);
            }
        });

        layoutManager = new GridLayoutManager(getActivity(), 2);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._10dp);
        rvResult.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        rvResult.setLayoutManager(layoutManager);
        rvResult.addOnScrollListener(onScrollListener);
        rvResult.setAdapter(adapter);

        // This requests the first page. There is no scroll involved, so loading stays false for
        // it.
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setVisibilityTab(View.GONE);
    }

    private void getData() {
        showLoading();
        if (isByName) {
            // Without a logged-in customer, an empty token is sent.
            mApiClient.postSearchByName(getCustomer() != null ? getCustomer().getToken() : "", bodySelected, page);
        } else {
            mApiClient.postSearch(getCustomer() != null ? getCustomer().getToken() : "", bodySelected, page);
        }
    }


    // Loads the next page once the end of the list is reached
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        int visibleItemCount, totalItemCount, pastVisibleItems;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

            // This fires once the last item is on screen. For example, with 20 items, the first
            // visible position at 16 and 4 children shown, 4 + 16 >= 20. The loading flag blocks
            // repeat requests while a page is in flight, and page < maxPage stops after the last
            // page.
            if ((visibleItemCount + pastVisibleItems) >= totalItemCount && !loading && page < maxPage) {
                page++;
                getData();
                // loading is set only for pages requested here. onDataResponse or onDataError
                // clears it.
                loading = true;
            }
        }
    };

    @Override
    public void onDataError(int nCode, ErrorModel error) {
        // A later page that failed is asked for again on the next scroll.
        if (loading) {
            // page is rolled back so that the same page number is sent next time. A failed first
            // page never set loading, so page stays at 1.
            page--;
            loading = false;
        }
        // JSON parse or type errors get a generic server error alert. Any other message is shown
        // as-is under a no-results title.
        if (error.getMessage().contains(getString(R.string.error_parse_json)) || error.getMessage().contains(getString(R.string.error_parse_type))) {
            MummyUtils.showAlert(getActivity(), getString(R.string.error), getString(R.string.error_server), null);
        } else {
            MummyUtils.showAlert(getActivity(), getString(R.string.no_result_found), error.getMessage(), null);
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof GetVendorsListModel) {
            GetVendorsListModel item = (GetVendorsListModel) nData;
            // start is the size before the append, so only the new rows are bound.
            int start = data.size();
            data.addAll(item.vendors);

            maxPage = item.maxPage;
            loading = false;
            adapter.notifyItemRangeInserted(start, item.vendors.size());
        }
        // This runs for every response type, which hides the spinner that getData showed.
        dismissLoading();
    }

    @Override
    public void onItemClicked(int position) {
        VendorModel item = data.get(position);
        // The vendor profile opens with the id and name of the tapped item.
        addFragment(VendorProfileFragment.newInstance(item.getId(), item.getName()), true);
    }

}
