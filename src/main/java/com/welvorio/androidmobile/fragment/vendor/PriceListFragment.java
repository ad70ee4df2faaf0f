/*
 * Shows a vendor's price list as a paged RecyclerView, loading one page per request and appending
 * each reply, with an optional category filter picked from a multi-select popup. Requests go out
 * through mApiClient, and replies come back through onDataResponse, which branches on the reply
 * type. Price list pages are appended and drive the empty-state views, while a category list
 * builds and opens the filter popup. Closing the popup turns the selection into idList, resets
 * paging to page 1 and refetches, and scrolling to the end requests the next page while page is
 * below maxPage.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.PriceListAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.message.SendMessageFragment;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.CategoryModel;
import com.welvorio.androidmobile.model.GetCategoriesModel;
import com.welvorio.androidmobile.model.PostPriceListModel;
import com.welvorio.androidmobile.model.PriceListModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.others.constant.Constant;
import com.welvorio.androidmobile.others.dialog.SelectMultiPopup;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceListFragment extends BaseFragment implements ItemListener {
    @BindView(R.id.fragmentPriceList_frmMessageVendor)
    FrameLayout frmMessageVendor;

    @BindView(R.id.fragmentPriceList_rvPriceList)
    RecyclerView rvPriceList;
    /**
     * Released in onDestroyView, after which the bound view fields must not be used.
     */
    private Unbinder unbind;
    private PriceListAdapter adapter;
    /**
     * Accumulates every loaded page in order. It is handed to the adapter in initialize and
     * afterwards only changed in place, with each change followed by a notify call on the adapter.
     */
    private List<PriceListModel> data = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    /**
     * True from a scroll-triggered page request until a price list reply arrives or the filter
     * changes, so further scrolling cannot send a second request in between.
     */
    private boolean loading;
    /**
     * page is the last page requested, starting at 1. maxPage comes from each reply and stays 0
     * until the first one arrives, so the scroll listener cannot request more before then.
     */
    private int page, maxPage;
    private int vendor_id;
    @BindView(R.id.fragmentPriceList_rlContainerEmpty)
    RelativeLayout rlContainerEmpty;
    @BindView(R.id.fragmentPriceList_tvSortCategory)
    TextView tvSortCategory;
    @BindView(R.id.fragmentPriceList_frmLine)
    FrameLayout fmLine;
    @BindView(R.id.fragmentPriceList_imgSort)
    ImageView imgSort;
    private SelectMultiPopup popupCategory;
    private List<SelectionModel> dataCategory = new ArrayList<>();
    /**
     * Chosen categories keyed by category id, with names as values; key 0 stands for all
     * categories and is seeded when the array is empty.
     */
    private SparseArray<String> dataSelectedCategory = new SparseArray<>();
    /**
     * Category ids sent with every price list request. They are null until the popup is first
     * dismissed and emptied when only id 0 is chosen, so an unfiltered request sends no ids.
     */
    private List<Integer> idList;
    private SelectionModel selectedCategory;

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Loads the next page once the last item is on screen. With 10 items, 4 attached
            // children and first visible position 6, 4 + 6 >= 10 holds, so if no load is running
            // and page < maxPage, page becomes 2 and getData sends that request.
            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                if (!loading) {
                    if (page < maxPage) {
                        page++;
                        getData();
                        loading = true;
                    }
                }
            }
        }

        // Scratch counters refreshed on each scroll callback; they carry no meaning between calls.
        int visibleItemCount, totalItemCount, pastVisibleItems;
    };

    /**
     * Stores the vendor id in the arguments bundle, which initialize reads back.
     */
    public static PriceListFragment newInstance(int vendor_id) {
        Bundle args = new Bundle();
        args.putInt("vendor_id", vendor_id);

        PriceListFragment fragment = new PriceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binding must come before initialize, which configures rvPriceList. initialize must come
     * before getData and postViewAction, since both use the vendor_id it reads from the arguments.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pricelist, container, false);
        unbind = ButterKnife.bind(this, view);
        setupBackButton(view);
        setTitle(view, getString(R.string.pricelist).toUpperCase());
        initialize();
        getData();
        mApiClient.postViewAction(getCustomer().getToken(), vendor_id, Constant.VIEWED_PRICELIST);
        return view;
    }

    private void initialize() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Without the key, vendor_id becomes 0; without any arguments, it keeps its current
            // value.
            vendor_id = bundle.containsKey("vendor_id") ? bundle.getInt("vendor_id") : 0;
        }
        // Paging and the list are reset each time the view is created, so a recreated view starts
        // again from page 1 with a new adapter.
        page = 1;
        loading = false;
        data.clear();
        adapter = new PriceListAdapter(data);
        adapter.setOnItemListener(this);

        layoutManager = new LinearLayoutManager(getActivity());
        rvPriceList.setLayoutManager(layoutManager);
        rvPriceList.addOnScrollListener(onScrollListener);
        rvPriceList.setAdapter(adapter);
    }

    @Override
    public void onItemClicked(int position) {

    }

    /**
     * Runs for every reply and dismisses the loading indicator whatever the type; replies of other
     * types only do that.
     */
    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof PostPriceListModel) {
            PostPriceListModel item = (PostPriceListModel) nData;
            // insertStart is the old size. With 10 items and a 5-item page, the adapter is told
            // about 5 new rows starting at position 10 instead of redrawing everything.
            int insertStart = data.size();
            data.addAll(item.priceList);
            maxPage = item.maxPage;
            loading = false;
            // The list and the message button show only when at least one row exists; otherwise
            // the empty-state container shows instead.
            rvPriceList.setVisibility((data.size() > 0) ? View.VISIBLE : View.GONE);
            rlContainerEmpty.setVisibility((data.size() > 0) ? View.GONE : View.VISIBLE);
            frmMessageVendor.setVisibility((data.size() > 0) ? View.VISIBLE : View.GONE);
            adapter.notifyItemRangeInserted(insertStart, data.size() - insertStart);
        } else if (nData instanceof GetCategoriesModel) {
            GetCategoriesModel item = (GetCategoriesModel) nData;
            // Categories are appended in reply order, after which createPopupCategory puts an
            // all-categories entry at index 0.
            for (CategoryModel iCategory : item.categories)
                dataCategory.add(new SelectionModel(iCategory.id, iCategory.getName()));
            createPopupCategory();
            popupCategory.showAsDropDown(fmLine);
        }
        dismissLoading();
    }

    /**
     * Shows the loading indicator and requests the current page for vendor_id, filtered by the
     * current idList; the reply arrives later in onDataResponse.
     */
    private void getData() {
        showLoading();
        mApiClient.postPriceList(getCustomer().getToken(), page, vendor_id, idList);
    }

    /**
     * Prepends an all-categories entry with id 0, selects it when nothing is selected yet, and
     * builds the popup over the shared category and selection collections, which the popup reads
     * when it is dismissed.
     */
    private void createPopupCategory() {
        dataCategory.add(0, new SelectionModel(0, getString(R.string.all_categories)));
        if (dataSelectedCategory.size() == 0)
            dataSelectedCategory.put(0, getString(R.string.all_categories));
        popupCategory = new SelectMultiPopup(getActivity(), dataCategory, dataSelectedCategory);
        popupCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal is the only point where a selection is applied. The arrow flips back,
                // the label shows the chosen names (or all categories when the names are empty),
                // and the list restarts with the new filter.
                imgSort.setImageResource(R.drawable.ic_select_down);
                String categoriesNames = MummyUtils.getNameSelection(dataSelectedCategory);
                tvSortCategory.setText(TextUtils.isEmpty(categoriesNames) ? getString(R.string.all_categories) : categoriesNames);
                idList = MummyUtils.getListId(dataSelectedCategory);
                // A selection of only id 0 means all categories, which is sent as an empty id list
                // rather than as id 0.
                if (idList.size() == 1 && idList.get(0).equals(0)) {
                    idList.clear();
                }
                page = 1;
                loading = false;
                data.clear();
                // The adapter is told about the cleared list before the refetch, so the range
                // insert from onDataResponse for page 1 matches what it last saw.
                adapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    /**
     * Tapping the message view opens a message screen for this vendor. The first sort tap fetches
     * categories and later taps reopen the existing popup; either way the arrow flips up first,
     * and the dismiss listener flips it back.
     */
    @OnClick({R.id.fragmentPriceList_frmMessageVendor, R.id.fragmentPriceList_frmSortCategory})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentPriceList_frmMessageVendor:
                addFragment(SendMessageFragment.newInstance(vendor_id, "Pricelist"), true);
                break;
            case R.id.fragmentPriceList_frmSortCategory:
                imgSort.setImageResource(R.drawable.ic_select_up);
                if (popupCategory == null || dataCategory.size() == 0) {
                    showLoading();
                    mApiClient.getCategory(getCustomer().getToken());
                } else {
                    popupCategory.showAsDropDown(fmLine);
                }
                break;
        }
    }

    /**
     * Unbinding nulls the bound views; the adapter, list and paging state are rebuilt by
     * initialize when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind.unbind();
    }
}
