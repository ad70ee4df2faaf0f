/*
 * Shows the customer's saved vendors as a paged list inside the profile tabs. Pages are requested
 * through mApiClient, and the replies arrive in onDataResponse. A reply either appends a page of
 * vendors or removes the row at currentRemove after a delete the user confirmed in a dialog; the
 * empty text, count label and scroll container are then refreshed. The scroll listener raises page
 * and fetches again while page is below maxPage, with loading guarding against repeat requests.
 * Picking a sort option resets paging, clears the list and fetches with the new sortBy, and each
 * page reply also pushes the customer's name and photo up to a parent ProfileFragment.
 */
package com.welvorio.androidmobile.fragment.profile;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.MyVendorAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.message.SendMessageFragment;
import com.welvorio.androidmobile.fragment.vendor.PriceListFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorProfileFragment;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.interfaces.MyVendorListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.PostProfileMyVendorModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.database.DataHardCode;
import com.welvorio.androidmobile.others.dialog.ConfirmDialog;
import com.welvorio.androidmobile.others.dialog.SelectSinglePopup;

import java.util.ArrayList;
import java.util.List;

public class MyVendorFragment extends BaseFragment implements MyVendorListener {

    @BindView(R.id.fragmentMyVendor_rvVendor)
    RecyclerView rvVendor;
    @BindView(R.id.fragmentMyVendor_tvCount)
    TextView tvCount;
    @BindView(R.id.fragmentMyVendor_tvEmptyVendor)
    TextView tvEmptyVendor;
    @BindView(R.id.fragmentMyVendor_imgSortVendors)
    ImageView imgSortVendors;
    @BindView(R.id.fragmentMyVendor_svMyVendor)
    NestedScrollView svMyVendor;

    private MyVendorAdapter adapter;
    /**
     * Backs the adapter directly and is cleared and appended in place, so the adapter is told
     * about changed ranges rather than rebuilt.
     */
    private List<VendorModel> data = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * page is the 1-based page to request next and is reset to 1 on initialize and on re-sort;
     * maxPage comes from the latest reply and stops further paging.
     */
    private int page, maxPage;
    /**
     * True while a scroll-triggered page request is outstanding; it is cleared by onDataResponse
     * and by a re-sort.
     */
    private boolean loading;

    private SelectSinglePopup popupSortVendors;
    private List<SelectionModel> dataSortVendors = new ArrayList<>();
    private SelectionModel selectedSortVendors;
    /**
     * sortBy is sent with every request and starts at 1 to match the initial "All" selection;
     * currentRemove holds the row index of the pending delete and is -1 until a delete is
     * confirmed.
     */
    private int sortBy = 1, currentRemove = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_vendor, container, false);
        ButterKnife.bind(this, view);
        // initialize must run before getData so that the list, adapter and page are ready when the
        // asynchronous reply arrives.
        initialize();
        getData();
        // When this fragment is hosted by ProfileFragment's tab host, the parent may switch to
        // another tab for a push launch.
        if (getParentFragment() instanceof ProfileFragment) {
            ((ProfileFragment) getParentFragment()).handlePush();
        }
        return view;
    }

    private void initialize() {
        // isCreated is inherited; until it is set, the scroll container stays hidden, and the
        // first onDataResponse shows it.
        if (!isCreated) {
            svMyVendor.setVisibility(View.GONE);
        }
        page = 1;
        loading = false;
        data.clear();
        adapter = new MyVendorAdapter(data);
        adapter.setOnItemListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        rvVendor.setNestedScrollingEnabled(false);
        rvVendor.setLayoutManager(layoutManager);
        rvVendor.addOnScrollListener(onScrollListener);
        rvVendor.setAdapter(adapter);
        // Matches sortBy's starting value of 1; its name becomes the prefix of the count label.
        selectedSortVendors = new SelectionModel(1, "All");
    }

    private void getData() {
        showLoading();
        mApiClient.postProfileMyVendor(getCustomer().getToken(), page, sortBy);
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof PostProfileMyVendorModel) {
            PostProfileMyVendorModel item = (PostProfileMyVendorModel) nData;
            // Recording the old size lets the adapter insert only the new rows, e.g. 20 existing
            // rows plus a page of 10 notifies positions 20 to 29.
            int insertStart = data.size();
            data.addAll(item.vendors);
            if (item.customer != null && getParentFragment() instanceof ProfileFragment) {
                ((ProfileFragment) getParentFragment()).setInformation(item.customer.getName(), item.customer.getPhoto());
            }
            maxPage = item.maxPage;
            loading = false;
            adapter.notifyItemRangeInserted(insertStart, data.size() - insertStart);
        } else if (nData instanceof BodyMessageModel) {
            // The row is removed only while the stored index is below the current size.
            if (currentRemove < data.size()) {
                data.remove(currentRemove);
                adapter.notifyItemRemoved(currentRemove);
            }
        }
        // Runs after either kind of reply, so the empty text, the list and a count such as "All
        // (12)" all match the list.
        tvEmptyVendor.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
        rvVendor.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        tvCount.setText(selectedSortVendors.getName() + " (" + data.size() + ")");
        svMyVendor.setVisibility(View.VISIBLE);
        dismissLoading();
    }

    @Override
    public void onAddRemoveClick(final int position) {
        // Nothing is sent until the user confirms; only then are the index stored and the delete
        // posted, and its BodyMessageModel reply removes that row.
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.delete_vendor), getString(R.string.confirm_delete_my_vendor));
        confirmDialog.setOnItemClickListener(new DialogListener() {
            @Override
            public void onConfirmClicked() {
                confirmDialog.dismiss();
                currentRemove = position;
                showLoading();
                mApiClient.postDeleteSaveVendor(getCustomer().getToken(), data.get(position).getId());
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes data directly, so it must come from the adapter that shares this list.
        VendorModel item = data.get(position);
        addFragment(VendorProfileFragment.newInstance(item.getId(), item.getName()), true);
    }

    @Override
    public void onMessageClick(int position) {
        VendorModel item = data.get(position);
        addFragment(SendMessageFragment.newInstance(item), true);
    }

    @Override
    public void onPriceListClick(int position) {
        VendorModel item = data.get(position);
        addFragment(PriceListFragment.newInstance(item.getId()), true);
    }

    // Loads the next page once the end of the list is reached
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        int pastVisibleItems, visibleItemCount, totalItemCount;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
            // Fires once the last visible position reaches the end, e.g. 5 visible rows from
            // position 15 out of 20 items gives 20 >= 20; loading and page < maxPage stop repeat
            // or extra requests.
            if ((visibleItemCount + pastVisibleItems) >= totalItemCount && !loading && page < maxPage) {
                page++;
                getData();
                loading = true;
            }
        }
    };

    @OnClick({R.id.fragmentMyVendor_frmSortVendor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentMyVendor_frmSortVendor:
                // The arrow points up while the popup is open; the dismiss listener turns it back
                // down.
                imgSortVendors.setImageResource(R.drawable.ic_select_up);
                createPopupSortVendors();
                popupSortVendors.showAsDropDown(view, 0, 1);
                break;
        }
    }

    private void createPopupSortVendors() {
        // The popup is built once and then reused, and its options are loaded from DataHardCode
        // the first time it opens.
        if (popupSortVendors == null) {
            dataSortVendors = DataHardCode.getListSortVendors();
            popupSortVendors = new SelectSinglePopup(getActivity(), dataSortVendors, false);
            popupSortVendors.setOnItemListener(new ItemListener() {
                @Override
                public void onItemClicked(int position) {
                    if (position < dataSortVendors.size()) {
                        selectedSortVendors = dataSortVendors.get(position);
                        // Sets a provisional label; onDataResponse replaces it with the name and
                        // count once the new page arrives.
                        tvCount.setText(position != 0 ? selectedSortVendors.getName() : "All (" + data.size() + ")");
                        sortBy = dataSortVendors.get(position).getId();
                        // Resets paging and empties the list before fetching again, so the new
                        // sort starts from page 1 with no leftover rows.
                        page = 1;
                        loading = false;
                        data.clear();
                        adapter.notifyDataSetChanged();
                        getData();
                    }
                }
            });
            popupSortVendors.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imgSortVendors.setImageResource(R.drawable.ic_select_down);
                }
            });
        }
    }
}
