/*
 * Shows a paged two-column grid of the vendors in one category, filtered by a multi-select country
 * popup and ordered by a single-select sort popup. The category id and title come from the
 * argument bundle written by newInstance. Requests go out through mApiClient, and their results
 * come back through onDataResponse, which either fills the country list and opens the country
 * popup or appends one page of vendors. Changing the country filter or the sort resets page to 1,
 * empties the list and fetches again. Scrolling to the end asks for the next page while page is
 * below maxPage, and the loading flag keeps the scroll listener to one request at a time.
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
import com.welvorio.androidmobile.adapter.AllVendorsAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.home.SearchFragment;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.model.CountryModel;
import com.welvorio.androidmobile.model.GetCountriesModel;
import com.welvorio.androidmobile.model.GetVendorsListModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.database.DataHardCode;
import com.welvorio.androidmobile.others.dialog.SelectMultiPopup;
import com.welvorio.androidmobile.others.dialog.SelectSinglePopup;
import com.welvorio.androidmobile.others.view.SpacesItemDecoration;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener for vendor cards, opening the tapped vendor's profile with its
 * id and name.
 */
public class VendorByCategoryFragment extends BaseFragment implements ItemListener {

  @BindView(R.id.fragmentVendorOrPortfolio_rvResult)
  RecyclerView            rvResult;
  @BindView(R.id.fragmentVendorOrPortfolio_tvAllCountriesOrCategory)
  TextView                tvAllCountries;
  @BindView(R.id.fragmentVendorOrPortfolio_tvMostPopular)
  TextView                tvMostPopular;
  @BindView(R.id.fragmentVendorOrPortfolio_viewLine)
  FrameLayout             viewLine;
  @BindView(R.id.fragmentVendorOrPortfolio_frmMostPopular)
  FrameLayout             frmMostPopular;
  @BindView(R.id.fragmentVendorOrPortfolio_imgAllCountries)
  ImageView               imgAllCountries;
  @BindView(R.id.fragmentVendorOrPortfolio_imgMostPopular)
  ImageView               imgMostPopular;
  private AllVendorsAdapter            adapter;
  /**
   * Backing list handed to the adapter; it is changed in place and the adapter is told about each
   * change.
   */
  private List<VendorModel>            data      = new ArrayList<>();
  private int                          idCategory;
  private String                       titleCategory = "";
  /**
   * Country ids sent with each vendor request. It stays null until the country popup is first
   * dismissed, and it becomes an empty list when only the all-countries entry (id 0) is selected.
   */
  private List<Integer>                idCountryList;
  /**
   * Sort id sent with every request; starts at 2 and is replaced by the id of the option picked in
   * the sort popup.
   */
  private int                          sortBy = 2;
  /**
   * True while a scroll-triggered page request is outstanding; onDataResponse sets it back to
   * false when a vendor page arrives.
   */
  private boolean                      loading;
  /**
   * page is the last page requested, starting at 1. maxPage comes from each vendor response and
   * starts at 0, so no scroll paging happens before the first response.
   */
  private int                          page, maxPage;
  private GridLayoutManager            layoutManager;
  private SelectMultiPopup             popupCountry;
  private SelectSinglePopup            popupMostPopular;
  private List<SelectionModel>         dataCountry = new ArrayList<>();
  private List<SelectionModel>         dataMostPopular = new ArrayList<>();
  /**
   * Selected countries keyed by id, edited by the multi-select popup and read back when it closes;
   * key 0 is the all-countries entry.
   */
  private SparseArray<String>          dataSelected = new SparseArray<>();
  private SelectionModel selectedSortPopular;

  /**
   * Puts the category in the argument bundle so it survives fragment recreation; initialize reads
   * it back under the same keys.
   */
  public static VendorByCategoryFragment newInstance(int idCategory, String titleCategory) {

    Bundle args = new Bundle();
    args.putInt("category_id", idCategory);
    args.putString("category_title", titleCategory);
    VendorByCategoryFragment fragment = new VendorByCategoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_vendor_or_portfolio, container, false);
    ButterKnife.bind(this, view);
    setupBackButton(view);
    // initialize must run before setTitle because it copies the title out of the arguments;
    // otherwise the empty default title would be shown.
    initialize();
    setTitle(view, titleCategory.toUpperCase());
    return view;
  }

  private void initialize() {
    page = 1;
    if (getArguments() != null){
      // Missing keys fall back to category 0 and an empty title.
      idCategory = getArguments().containsKey("category_id") ? getArguments().getInt("category_id") : 0;
      titleCategory = getArguments().containsKey("category_title") ? getArguments().getString("category_title") : "";
    }
    adapter = new AllVendorsAdapter(data);
    adapter.setOnItemListener(this);
    // The price list button on a card opens PriceListFragment for the vendor at that position.
    adapter.setOnItemPriceListListener(new ItemListener() {
      @Override
      public void onItemClicked(int position) {
        addFragment(PriceListFragment.newInstance(data.get(position).getId()), true);
      }
    });
    layoutManager = new GridLayoutManager(getActivity(), 2);
    int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._10dp);
    rvResult.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
    rvResult.setLayoutManager(layoutManager);
    rvResult.addOnScrollListener(onScrollListener);
    rvResult.setAdapter(adapter);
    // Fetches the first page at once, with no country filter and the default sort.
    getData();
  }

  private void getData() {
    showLoading();
      mApiClient.getListVendorByCategory(getCustomer().getToken(), idCategory,
          page, idCountryList, sortBy);
  }

  @Override
  public void onDataResponse(int nCode, BaseModel nData) {
    // A countries response only follows a tap on the country filter, so the popup is built and
    // opened right away.
    if (nData instanceof GetCountriesModel){
      GetCountriesModel item = (GetCountriesModel) nData;
      for (CountryModel country : item.countries){
        dataCountry.add(new SelectionModel(country.getId(), country.getName()));
      }
      createPopupCountry();
      popupCountry.showAsDropDown(viewLine);
    } else if (nData instanceof GetVendorsListModel){
      GetVendorsListModel item = (GetVendorsListModel) nData;
      // Appends instead of replacing. For example, with 20 vendors shown and 10 arriving,
      // positions 20 to 29 are reported as inserted, so the existing cells are not rebound.
      int positionStart = data.size();
      data.addAll(item.vendors);
      maxPage = item.maxPage;
      // Clearing the flag lets the scroll listener ask for the next page.
      loading = false;
      adapter.notifyItemRangeInserted(positionStart, item.vendors.size());
    }
    dismissLoading();
  }

  @Override
  public void onItemClicked(int position) {
    VendorModel item = data.get(position);
    addFragment(VendorProfileFragment.newInstance(item.getId(), item.getName()), true);
  }

  @OnClick({R.id.actionbar_imgSearch, R.id.fragmentVendorOrPortfolio_frmAllCountries,
      R.id.fragmentVendorOrPortfolio_frmMostPopular})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.actionbar_imgSearch:
        addFragment(new SearchFragment(), true);
        break;
      case R.id.fragmentVendorOrPortfolio_frmAllCountries:
        imgAllCountries.setImageResource(R.drawable.ic_select_up);
        // Countries are fetched only while no popup exists; later taps reopen the same popup with
        // its earlier selection. Clearing dataCountry first keeps a repeated fetch from adding
        // duplicate entries.
        if (popupCountry == null) {
          dataCountry.clear();
          showLoading();
          mApiClient.getCountries(getCustomer().getToken());
        } else {
          popupCountry.showAsDropDown(viewLine);
        }
        break;
      case R.id.fragmentVendorOrPortfolio_frmMostPopular:
        imgMostPopular.setImageResource(R.drawable.ic_select_up);
        createPopupMostPopular();
        // Drops the popup below the sort box, offset down by the _9dp dimension.
        popupMostPopular.showAsDropDown(frmMostPopular, 0, (int)getResources().getDimension(R.dimen._9dp));
        break;
      default:
        break;
    }
  }

  private void createPopupMostPopular(){
    if (popupMostPopular == null) {
      dataMostPopular = DataHardCode.getListSelectionPopular();
      popupMostPopular = new SelectSinglePopup(getActivity(), dataMostPopular, false);
      popupMostPopular.setOnItemListener(new ItemListener() {
        @Override
        public void onItemClicked(int position) {
          // Positions past the end of the option list are ignored.
          if (position < dataMostPopular.size()) {
            selectedSortPopular = dataMostPopular.get(position);
            tvMostPopular.setText(selectedSortPopular.getName());
            sortBy = dataMostPopular.get(position).getId();
            // A new sort starts again from page 1 with an empty grid, and loading is cleared so
            // scroll paging works again.
            page = 1;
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

  private void createPopupCountry() {
    // Builds the popup when none exists or the country list is empty, putting an all-countries
    // entry with id 0 ahead of the fetched countries.
    if (popupCountry == null || dataCountry.size() == 0) {
      dataCountry.add(0, new SelectionModel(0, getString(R.string.all_countries)));
      // When nothing is selected yet, all-countries starts out selected.
      if (dataSelected.size() == 0) {
        dataSelected.put(0, getString(R.string.all_countries));
      }
      popupCountry = new SelectMultiPopup(getActivity(), dataCountry, dataSelected);
      popupCountry.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          imgAllCountries.setImageResource(R.drawable.ic_select_down);
          String countryNames = MummyUtils.getNameSelection(dataSelected);
          // Shows the selected names, or the all-countries text when the joined names come back
          // empty.
          tvAllCountries.setText(TextUtils.isEmpty(countryNames)
              ? getString(R.string.all_countries) : countryNames);
          idCountryList = MummyUtils.getListId(dataSelected);
          // For example, selection {0} gives ids [0], which is cleared to an empty list; selection
          // {0, 5} is sent as it is.
          if (idCountryList.size() == 1 && idCountryList.get(0).equals(0)) {
            idCountryList.clear();
          }
          // Every dismissal, even with an unchanged selection, restarts from page 1 and fetches
          // again.
          page = 1;
          loading = false;
          data.clear();
          adapter.notifyDataSetChanged();
          getData();
        }
      });
    }
  }


  RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
    int pastVisibleItems;
    int totalItemCount;
    int visibleItemCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      visibleItemCount = layoutManager.getChildCount();
      totalItemCount = layoutManager.getItemCount();
      pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

      // For example, with 20 items loaded, the first visible index at 14 and 6 children on screen,
      // 14 + 6 = 20 ≥ 20, so the next page is requested if page < maxPage.
      if (visibleItemCount + pastVisibleItems >= totalItemCount) {
        if (!loading && page < maxPage) {
          page++;
          getData();
          // Set after the request so that later scroll events cannot trigger it again until the
          // vendor response clears the flag.
          loading = true;
        }
      }
    }
  };
}
