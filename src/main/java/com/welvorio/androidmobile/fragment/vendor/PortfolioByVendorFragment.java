/*
 * Shows a vendor's portfolio items in a two-column grid, loaded page by page from the API and
 * filtered by the category and sort order chosen in two dropdown popups. initialize wires the
 * adapter and scroll listener and requests page 1. Every request goes through getData, and
 * onDataResponse either appends a page of items or builds the category popup from the fetched
 * categories. The scroll listener, the popup callbacks and the response handler all share the
 * paging state (page, maxPage, loading), the item list and the filter fields. Changing a filter
 * resets paging, clears the list and refetches from page 1.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.AllPortfolioAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.home.SearchFragment;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.CategoryModel;
import com.welvorio.androidmobile.model.GetAllPortfolioModel;
import com.welvorio.androidmobile.model.GetCategoriesModel;
import com.welvorio.androidmobile.model.PortfolioModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.others.database.DataHardCode;
import com.welvorio.androidmobile.others.dialog.SelectMultiPopup;
import com.welvorio.androidmobile.others.dialog.SelectSinglePopup;
import com.welvorio.androidmobile.others.view.SpacesItemDecoration;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.ArrayList;
import java.util.List;

public class PortfolioByVendorFragment extends BaseFragment implements ItemListener {

    @BindView(R.id.fragmentVendorOrPortfolio_rvResult)
    RecyclerView rvResult;
    @BindView(R.id.fragmentVendorOrPortfolio_tvAllCountriesOrCategory)
    TextView tvAllCountriesOrCategory;
    @BindView(R.id.fragmentVendorOrPortfolio_tvMostPopular)
    TextView tvMostPopular;
    @BindView(R.id.fragmentVendorOrPortfolio_viewLine)
    FrameLayout viewLine;
    @BindView(R.id.actionbar_imgSearch)
    ImageView imgSearch;

    @BindView(R.id.fragmentVendorOrPortfolio_imgAllCountries)
    ImageView imgAllCountries;
    @BindView(R.id.fragmentVendorOrPortfolio_imgMostPopular)
    ImageView imgMostPopular;

    private String title;
    private int idVendor;
    private GridLayoutManager layoutManager;
    private AllPortfolioAdapter adapter;
    private List<PortfolioModel> data = new ArrayList<>();
    private int page, maxPage;
    private boolean loading;
    private int sortBy = 2;
    private List<Integer> idList;
    private SelectMultiPopup popupCategory;
    private List<SelectionModel> dataCategory = new ArrayList<>();
    private SparseArray<String> dataSelectedCategory = new SparseArray<>();

    private List<SelectionModel> dataMostPopular = new ArrayList<>();
    private SelectSinglePopup popupMostPopular;
    private SelectionModel selectedCategory, selectedSortPopular;

    /**
     * Stores the vendor id and title under the keys "vendor_id" and "title", which initialize
     * reads back; a missing key falls back to 0 or "".
     */
    public static PortfolioByVendorFragment newInstance(int idVendor, String titleVendor) {
        Bundle args = new Bundle();
        args.putInt("vendor_id", idVendor);
        args.putString("title", titleVendor);
        PortfolioByVendorFragment fragment = new PortfolioByVendorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vendor_or_portfolio, container, false);
        ButterKnife.bind(this, view);
        setupBackButton(view);
        // initialize must run before setTitle because initialize is what copies the title out of
        // the arguments.
        initialize();
        setTitle(view, title);
        return view;
    }

    private void initialize() {
        // Pages start at 1, and each filter change sets the page back to 1.
        page = 1;
        tvAllCountriesOrCategory.setText(getString(R.string.all_categories));
        imgSearch.setVisibility(View.GONE);
        if (getArguments() != null) {
            idVendor = getArguments().containsKey("vendor_id") ? getArguments().getInt("vendor_id") : 0;
            title = getArguments().containsKey("title") ? getArguments().getString("title") : "";
        }
        adapter = new AllPortfolioAdapter(data);
        adapter.setOnItemListener(this);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._10dp);
        rvResult.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        rvResult.setLayoutManager(layoutManager);
        rvResult.addOnScrollListener(onScrollListener);
        rvResult.setAdapter(adapter);
        // First request; maxPage is still 0 here, so the scroll listener cannot ask for more pages
        // until this response sets it.
        getData();
    }

    @OnClick({R.id.fragmentVendorOrPortfolio_frmAllCountries, R.id.fragmentVendorOrPortfolio_frmMostPopular})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_imgSearch:
                addFragment(new SearchFragment(), true);
                break;
            case R.id.fragmentVendorOrPortfolio_frmAllCountries:
                imgAllCountries.setImageResource(R.drawable.ic_select_up);
                // Categories are fetched only once: after the first response both the popup and
                // the list exist, and later clicks just reopen the popup.
                if (popupCategory != null && dataCategory.size() > 0)
                    popupCategory.showAsDropDown(viewLine);
                else {
                    showLoading();
                    mApiClient.getCategory(getCustomer().getToken());
                }
                break;
            case R.id.fragmentVendorOrPortfolio_frmMostPopular:
                imgMostPopular.setImageResource(R.drawable.ic_select_up);
                createPopupMostPopular();
                popupMostPopular.showAsDropDown(view, 0, (int) getResources().getDimension(R.dimen._9dp));
                break;
        }
    }

    /**
     * Requests the next page when the last item comes into view. Example: 4 children visible from
     * position 6 with 10 items in total gives 4 + 6 >= 10, so the page goes up and is loaded,
     * provided no request is pending and page is still below maxPage.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        int visibleItemCount, totalItemCount, pastVisibleItems;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
            if ((visibleItemCount + pastVisibleItems) >= totalItemCount && !loading && page < maxPage) {
                page++;
                getData();
                // Marks a request as pending so further scroll events do not ask for the same page
                // again; onDataResponse clears the flag.
                loading = true;
            }
        }
    };

    private void getData() {
        // Sends the current page, vendor, category ids and sort id, and onDataResponse handles the
        // result. idList stays null until the category popup is first dismissed.
        showLoading();
        mApiClient.postAllPortfolioByVendor(getCustomer().getToken(), page, idVendor, idList, sortBy);
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {

        if (nData instanceof GetAllPortfolioModel) {
            GetAllPortfolioModel item = (GetAllPortfolioModel) nData;
            // Appends instead of replacing, so only the new range is notified: with 20 items held
            // and 10 arriving, positions 20 to 29 are inserted.
            int positionStart = data.size();
            data.addAll(item.portfolio);
            maxPage = item.maxPage;
            loading = false;
            adapter.notifyItemRangeInserted(positionStart, item.portfolio.size());
        } else if (nData instanceof GetCategoriesModel) {
            GetCategoriesModel item = (GetCategoriesModel) nData;
            // Fetched categories are appended after any already held; createPopupCategory then
            // puts the "all categories" entry with id 0 at the front.
            for (CategoryModel iCategory : item.categories) {
                dataCategory.add(new SelectionModel(iCategory.id, iCategory.getName()));
            }
            createPopupCategory();
            popupCategory.showAsDropDown(viewLine);
        }
        // Runs for every response type, closing the loader opened by getData or by the category
        // click.
        dismissLoading();
    }

    @Override
    public void onItemClicked(int position) {
        // Position indexes the same list the adapter was built with, which stays in step because
        // every change to data is followed by a notify call.
        PortfolioModel item = data.get(position);
        addFragment(PortfolioFragment.newInstance(item.id), true);
    }

    private void createPopupMostPopular() {
        // The popup is built once and reused, and its options come from DataHardCode.
        if (popupMostPopular == null) {
            dataMostPopular = DataHardCode.getListSelectionPopular();
            popupMostPopular = new SelectSinglePopup(getActivity(), dataMostPopular, false);
            popupMostPopular.setOnItemListener(new ItemListener() {
                @Override
                public void onItemClicked(int position) {
                    // Guards against a position outside the option list before reading it.
                    if (position < dataMostPopular.size()) {
                        selectedSortPopular = dataMostPopular.get(position);
                        tvMostPopular.setText(selectedSortPopular.getName());
                        // The chosen option's id becomes sortBy, replacing the initial value of 2.
                        sortBy = dataMostPopular.get(position).getId();
                        page = 1;
                        // Clears the pending flag so paging is not blocked by a request made for
                        // the old sort order. The list is cleared and the adapter told before
                        // refetching, so the adapter never points past the emptied list.
                        loading = false;
                        data.clear();
                        adapter.notifyDataSetChanged();
                        getData();
                    }
                }
            });
            popupMostPopular.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imgMostPopular.setImageResource(R.drawable.ic_select_down);
                }
            });
        }
    }

    private void createPopupCategory() {
        dataCategory.add(0, new SelectionModel(0, getString(R.string.all_categories)));
        // With nothing selected yet, "all categories" starts as the checked entry under key 0.
        if (dataSelectedCategory.size() == 0)
            dataSelectedCategory.put(0, getString(R.string.all_categories));

        // The popup edits dataSelectedCategory, which the dismiss listener then reads.
        popupCategory = new SelectMultiPopup(getActivity(), dataCategory, dataSelectedCategory);
        popupCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgAllCountries.setImageResource(R.drawable.ic_select_down);
                // Rebuilds the label and the id list from the selection each time the popup
                // closes, even if nothing changed, so every dismiss triggers a fresh load from
                // page 1.
                String categoriesNames = MummyUtils.getNameSelection(dataSelectedCategory);
                tvAllCountriesOrCategory.setText(TextUtils.isEmpty(categoriesNames) ? getString(R.string.all_categories) : categoriesNames);
                idList = MummyUtils.getListId(dataSelectedCategory);
                // Only "all categories" selected means no category filter
                if ((idList.size() == 1 && idList.get(0).equals(0)))
                    idList.clear();
                page = 1;
                loading = false;
                data.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
    }
}
