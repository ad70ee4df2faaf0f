/*
 * Shows the vendor categories in a vertical list with pull-to-refresh; tapping a category opens
 * VendorByCategoryFragment with that category's id and name. Categories are requested through
 * getVendorScreen, and onDataResponse replaces the whole list and stops both the loading indicator
 * and the refresh spinner. The first load runs only while the inherited isCreated flag is false,
 * and the view binding is kept so it can be released when the view is destroyed.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.VendorCategoryAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.home.SearchFragment;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.CategoryModel;
import com.welvorio.androidmobile.model.GetCategoriesModel;
import com.welvorio.androidmobile.others.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VendorFragment extends BaseFragment implements ItemListener,
                                                            SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.fragmentVendor_rvVendor)
  RecyclerView          rvVendor;
  @BindView(R.id.fragmentVendor_srRefresh)
  SwipeRefreshLayout    srRefresh;
  private VendorCategoryAdapter adapter;
  private List<CategoryModel>   data = new ArrayList<>();
  /**
   * Kept so onDestroyView can release the bound views.
   */
  private Unbinder              unbind;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_vendor, container, false);
    unbind = ButterKnife.bind(this, view);
    setTitle(view, getString(R.string.vendors).toUpperCase());
    setupHomeButton(view);
    setupRecyclerView();
    srRefresh.setOnRefreshListener(this);
    // The initial fetch and loading indicator are skipped when the inherited isCreated flag is
    // set.
    if (! isCreated) {
      showLoading();
      getData();
    }
    return view;
  }

  private void getData() {
    // No request is made when there is no API client.
    if (mApiClient != null) {
      mApiClient.getVendorScreen(getCustomer().getToken());
    }
  }

  @Override
  public void onDataResponse(int nCode, BaseModel nData) {
    if (nData instanceof GetCategoriesModel) {
      // Clearing first makes a refresh replace the categories instead of adding duplicates.
      data.clear();
      GetCategoriesModel item = (GetCategoriesModel) nData;
      data.addAll(item.categories);
      adapter.notifyDataSetChanged();
    }
    dismissLoading();
    // Runs for every response type, so the refresh spinner and loading indicator stop even when
    // the data is not categories.
    srRefresh.setRefreshing(false);
  }

  private void setupRecyclerView() {
    adapter = new VendorCategoryAdapter(data);
    adapter.setOnItemListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
        LinearLayoutManager.VERTICAL, false);
    int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._14dp);
    rvVendor.addItemDecoration(new SpacesItemDecoration(LinearLayoutManager.VERTICAL,
                                                        spacingInPixels));
    rvVendor.setLayoutManager(layoutManager);
    rvVendor.setAdapter(adapter);
  }

  @Override
  public void onItemClicked(int position) {
    // position indexes data, the same list the adapter was built from.
    addFragment(VendorByCategoryFragment.newInstance(data.get(position).id,
        data.get(position).getName()), true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound fields and removes the click listener set up by the binding.
    unbind.unbind();
  }

  @OnClick(R.id.actionbar_imgSearch)
  public void onViewClicked() {
    addFragment(new SearchFragment(), true);
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh only sends the request; onDataResponse stops the spinner.
    getData();
  }
}
