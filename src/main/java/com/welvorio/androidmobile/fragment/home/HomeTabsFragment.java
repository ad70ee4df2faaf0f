/*
 * Drives a vendor feed screen whose requests all go through mApiClient and whose replies arrive in
 * onDataResponse or onDataError. onCreateView binds the views and resets state in initialize. It
 * then either loads page 1 or first logs in again from stored credentials, and the login reply
 * triggers the load. Each page load appends to the shared data list the adapter shows, while page,
 * maxPage and loading gate the scroll listener so only one next-page request is out at a time.
 * Pull-to-refresh and a filter result both reset paging to 1, clear the list and fetch again, with
 * strFilter choosing between the plain feed and the filter request.
 */
package com.welvorio.androidmobile.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.HomeAdapter;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.vendor.PortfolioFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorProfileFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.interfaces.PortfolioFavoriteListener;
import com.welvorio.androidmobile.interfaces.VendorListener;
import com.welvorio.androidmobile.model.AdvertisementModel;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.ErrorModel;
import com.welvorio.androidmobile.model.GetVendorsListModel;
import com.welvorio.androidmobile.model.HomeModel;
import com.welvorio.androidmobile.model.LoginModel;
import com.welvorio.androidmobile.model.LoginSocialModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.network.builder.ApiParams;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.dialog.FeedbackDialog;
import com.welvorio.androidmobile.others.view.CustomViewPager;
import com.welvorio.androidmobile.others.view.SpacesItemDecoration;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.welvorio.androidmobile.utils.SharedPrefUtils;
import com.welvorio.androidmobile.utils.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the home feed, or a category's vendors, in a two-column staggered grid with paging,
 * pull-to-refresh, favourite toggling and a one-time deep link. Responses are told apart by their
 * CodeRequest codes: LOGIN, LOGIN_SOCIAL and ADD_FAVOURITE.
 */
public class HomeTabsFragment extends BaseFragment implements VendorListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code handed to FilterFragment via setTargetFragment; onActivityResult acts only on
     * this value.
     */
    public static final int CODE_REQUEST_FILTER = 1;
    @BindView(R.id.fragmentHome_rvHome)
    RecyclerView rvHome;
    @BindView(R.id.fragmentHome_srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.fragmentHome_imgFilter)
    ImageView fragmentHome_imgFilter;
    /**
     * Mixed advertisements and vendors in display order; adapter positions index straight into
     * this list.
     */
    private List<BaseModel> data;
    private HomeAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * True while a next-page request is outstanding, which stops the scroll listener from sending
     * another.
     */
    private boolean loading;
    /**
     * page is the 1-based page last requested, maxPage comes from the latest HomeModel or
     * GetVendorsListModel reply, and currentAddFavourite is the row of the pending favourite
     * request, -1 when none.
     */
    private int page, maxPage, currentAddFavourite;
    private boolean openDeepLink;
    /**
     * JSON filter body; when empty, getData loads the unfiltered feed instead.
     */
    private String strFilter;
    private String category_name = "";
    private int mPosition;
    private int idCategory;
    private boolean mcheck;
    private CustomViewPager mviewPager;
    /**
     * Maps category id to name; initialize and setRefresh put only this page's single category
     * here.
     */
    private SparseArray<String> dataSelected = new SparseArray<>();
    /**
     * This and the next two stay empty in this class, so the filter built from them carries only
     * the category.
     */
    private SparseArray<String> countrySelected = new SparseArray<>();
    private SparseArray<String> subCategorySelected = new SparseArray<>();
    private SparseArray<String> priceRangeSelected = new SparseArray<>();
    public HomeTabsFragment() {
        // Required empty public constructor
    }

    /**
     * Sets this page's category on an existing instance. It must run before onCreateView,
     * because initialize() reads category_name, idCategory and mcheck.
     */
    public void setCategory(Integer category_id, String category_name, boolean check) {
        this.idCategory = category_id;
        this.category_name = category_name;
        mcheck = check;
    }

    /**
     * Like setCategory but with the id as text; a non-numeric category_id makes Integer.parseInt
     * throw NumberFormatException before any field is set.
     */
    public void setCategoryTab(String category_id, String category_name, boolean check, CustomViewPager mviewPager, int mPosition) {
        this.idCategory = Integer.parseInt(category_id);
        this.category_name = category_name;
        mcheck = check;
        this.mviewPager = mviewPager;
        this.mPosition = mPosition;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tabs, container, false);
        ButterKnife.bind(this, view);
        initialize();
        // A missing customer or an id of 0 counts as signed out.
        if (getCustomer() == null
                || getCustomer().id == 0) {
            // The feed is loaded later, from onDataResponse, once a login reply arrives.
            handleAutoLogin();

        } else {
            getData(true);
            if (getCustomer().isCheck) {
                showDialogFeedBack();
            }
        }
        return view;
    }

    /**
     * Logs in again using the value SharedPrefUtils stored under "type_login". "normal" posts the
     * stored email and password with LOGIN, and "social" posts the stored social id and
     * login_facebook flag with LOGIN_SOCIAL. Any other value loads the feed as a guest.
     */
    private void handleAutoLogin() {
        showLoading();
        String typeLogin = SharedPrefUtils.getString(getActivity(), "type_login");
        switch (typeLogin) {
            case "normal":
                String email = SharedPrefUtils.getString(getActivity(), "email");
                String password = SharedPrefUtils.getString(getActivity(), "pass");
                mApiClient.postLogin(CodeRequest.LOGIN, email, password);
                break;
            case "social":
                String idSocial = SharedPrefUtils.getString(getActivity(), "id_social");
                boolean typeSocial = SharedPrefUtils.getBoolean(getActivity(), "login_facebook");
                mApiClient.postLoginSocial(CodeRequest.LOGIN_SOCIAL, idSocial, "", "", typeSocial);
                break;
            default:
                // false because showLoading already ran at the top of this method.
                getData(false);
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initialize() {
        // The filter button is hidden when mcheck is true and shown otherwise.
        if (fragmentHome_imgFilter != null) {
            if (mcheck == true) {
                fragmentHome_imgFilter.setVisibility(View.GONE);
            } else {
                fragmentHome_imgFilter.setVisibility(View.VISIBLE);
            }
        }
        // Lets handleDeepLink act once, after the first page arrives.
        openDeepLink = true;
        strFilter = "";
        currentAddFavourite = -1;
        page = 1;
        loading = false;
        srlRefresh.setOnRefreshListener(this);
        data = new ArrayList<>();
        adapter = new HomeAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        // Two vertical columns; GAP_HANDLING_NONE stops the layout from moving items between spans
        // to fill gaps.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._2dp);
        rvHome.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        rvHome.setLayoutManager(layoutManager);
        rvHome.addOnScrollListener(onScrollListener);
        rvHome.hasFixedSize();
        rvHome.setAdapter(adapter);
        // With a category set, for example idCategory 7 and name "Decor", dataSelected becomes {7:
        // "Decor"} and its ids go into category_id. strFilter is then non-empty, so getData sends
        // postFilter instead of getHome.
        if (category_name != null && !category_name.equalsIgnoreCase("")) {
            dataSelected.clear();
            dataSelected.put(idCategory, category_name);
            ApiParams params = new ApiParams();
            params.add("country_id", MummyUtils.getListId(countrySelected));
            params.add("category_id", MummyUtils.getListId(dataSelected));
            params.add("sub_category_id", MummyUtils.getListId(subCategorySelected));
            params.add("price_range_id", MummyUtils.getListId(priceRangeSelected));
            Intent intent = new Intent();
            intent.putExtra("data", new Gson().toJson(params.getParams()));
            // The Intent only carries the value: the key was just put, so strFilter always gets
            // the JSON of the four params.
            strFilter = intent.getExtras().containsKey("data") ? intent.getStringExtra("data") : "";
        } else
            strFilter = "";
    }

    private void getData(boolean isShowLoading) {
        if (isShowLoading)
            showLoading();
        // An empty filter loads the home feed for the current page, otherwise postFilter is sent
        // with the same page; signed-out users send an empty token.
        if (TextUtils.isEmpty(strFilter))
            mApiClient.getHome(getCustomer() != null ? getCustomer().getToken() : "", page);
        else
            mApiClient.postFilter(getCustomer() != null ? getCustomer().getToken() : "", strFilter, page);
    }

    /**
     * The deep link is read from the last path segment. "…/123" opens vendor 123, and
     * "…/x?portfolioID=45" opens portfolio 45. A query part after a vendor id is left out, and a
     * last segment that is no integer opens nothing. openDeepLink is cleared first, so although
     * this runs after every page load, it opens at most once.
     */
    private void handleDeepLink() {
        Bundle bundle = getArguments();
        if (openDeepLink && bundle != null && bundle.containsKey("deep_link")) {
            String link = bundle.getString("deep_link");
            String[] linkSplit;
            if (link != null) {
                linkSplit = link.split("/");
            } else {
                linkSplit = new String[0];
            }
            if (linkSplit.length >= 1) {
                if (!linkSplit[linkSplit.length - 1].contains("portfolioID")) {
                    openDeepLink = false;
                    try {
                        addFragment(VendorProfileFragment.newInstance(Integer
                                .valueOf(linkSplit[linkSplit.length - 1].split("\\?")[0]), ""), true);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (linkSplit[linkSplit.length - 1].contains("portfolioID")) {
                    openDeepLink = false;
                    String[] splitPortfolio = linkSplit[linkSplit.length - 1].split("\\?");
                    if (splitPortfolio.length == 2) {
                        String[] sp = splitPortfolio[splitPortfolio.length - 1].split("=");
                        if (sp.length == 2) {
                            addFragment(PortfolioFragment.newInstance(Integer.valueOf(sp[sp.length - 1])), true);
                        }
                    }
                }
            }
        }
    }

    private void showDialogFeedBack() {
        FeedbackDialog dialog = new FeedbackDialog(getActivity());
        dialog.show();
        // Opening the feedback dialog also tells the server it has been shown.
        mApiClient.getShowPopup(getCustomer().getToken());
    }

    @Override
    public void onDataError(int nCode, ErrorModel error) {
        super.onDataError(nCode, error);
        // A failed auto-login drops the stored credentials and sends the user back to the account
        // screen.
        if (nCode == CodeRequest.LOGIN || nCode == CodeRequest.LOGIN_SOCIAL) {
            SharedPrefUtils.removeLogout(getActivity());
            StartActivityUtils.toAccount(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // Both login branches store the customer in BaseApplication first, because getData and
        // showDialogFeedBack read the token through getCustomer().
        if (nData instanceof LoginModel) {
            BaseApplication application =
                    (BaseApplication) getActivity().getApplication();
            application.setCustomer(((LoginModel) nData).customer);
            getData(true);
            if (((LoginModel) nData).isCheck) {
                showDialogFeedBack();
            }
        } else if (nData instanceof LoginSocialModel) {
            BaseApplication application =
                    (BaseApplication) getActivity().getApplication();
            application.setCustomer(((LoginSocialModel) nData).customer);
            getData(true);
            if (((LoginSocialModel) nData).isCheck) {
                showDialogFeedBack();
            }
        } else if (nData instanceof HomeModel) {
            HomeModel homeModel = (HomeModel) nData;
            // Each page appends its advertisements before its vendors, so ads lead each page's
            // block, not the whole list.
            data.addAll(homeModel.advertisement);
            data.addAll(homeModel.vendors);
            adapter.data = data;
            adapter.notifyDataSetChanged();
            // maxPage is refreshed with every page, and clearing loading lets the scroll listener
            // ask for the next one.
            maxPage = homeModel.maxPage;
            loading = false;
            handleDeepLink();
            dismissLoading();
        } else if (nData instanceof BodyMessageModel) {
            // Only the add request uses ADD_FAVOURITE, so any other code for this response marks
            // the vendor as not favourite.
            BaseModel baseModel = data.get(currentAddFavourite);
            if (baseModel instanceof VendorModel) {
                ((VendorModel) baseModel).setFavor(nCode == CodeRequest.ADD_FAVOURITE);
                adapter.notifyItemChanged(currentAddFavourite);
            }
            dismissLoading();
        }else if (nData instanceof GetVendorsListModel) {
            GetVendorsListModel item = (GetVendorsListModel)nData;
            // Unlike HomeModel, this reply replaces the list instead of appending to it.
            data.clear();
            data.addAll(item.vendors);
            adapter.notifyDataSetChanged();
            maxPage = item.maxPage;
            loading = false;
            dismissLoading();
        }
        // Runs for every reply type, so any response stops the pull-to-refresh spinner.
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onAddRemoveClick(int position) {
        BaseModel item = data.get(position);
        if (item instanceof VendorModel) {
            VendorModel vendor = (VendorModel) item;
            // Remembered so that the BodyMessageModel reply can find the row to update.
            currentAddFavourite = position;
            showLoading();
            // Favoured vendors are removed and others added, both by the vendor's primary
            // portfolio; only the add request carries ADD_FAVOURITE.
            if (vendor.getFavor())
                mApiClient.postDeleteFavourite(vendor.getPortfolioPrimary(),
                        getCustomer() != null ? getCustomer().getToken() : "");
            else
                mApiClient.postAddFavourite(CodeRequest.ADD_FAVOURITE
                        , vendor.getPortfolioPrimary(), getCustomer() != null ? getCustomer().getToken() : "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a filter result, paging and favourite state are reset, the JSON in the "data" extra
        // becomes the new filter, and page 1 is reloaded. The parameter named data hides the
        // field, hence this.data.
        if (requestCode == CODE_REQUEST_FILTER) {
            currentAddFavourite = -1;
            page = 1;
            loading = false;
            strFilter = data.getExtras().containsKey("data") ? data.getStringExtra("data") : "";
            this.data.clear();
            adapter.notifyDataSetChanged();
            getData(true);
        }
    }

    @Override
    public void onItemClick(final int position) {
        BaseModel item = data.get(position);
        if (item instanceof VendorModel) {
            final VendorModel vendor = (VendorModel) item;

            PortfolioFragment portfolioFragment = PortfolioFragment.newInstance(vendor.getPortfolioPrimary());
            // When the portfolio screen closes it reports its favourite state, and the row is
            // redrawn only if that state differs from the vendor's.
            portfolioFragment.setOnBackListener(new PortfolioFavoriteListener() {
                @Override
                public void onBackClick(boolean isFavorite) {
                    if (vendor.getFavor() != isFavorite) {
                        vendor.setFavor(isFavorite);
                        adapter.notifyItemChanged(position);
                    }
                }
            });
            addFragment(portfolioFragment, true);
        } else if (item instanceof AdvertisementModel) {
            AdvertisementModel advModel = (AdvertisementModel) item;
            // Advertisements open their URL in a web view titled with the advertisement string.
            addFragment(WebViewFragment.newInstance(advModel.getUrl(), getString(R.string.advertisement)), true);
        }
    }

    @Override
    public void onRefresh() {
        setRefresh();
    }

    @OnClick({R.id.fragmentHome_imgFilter})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentHome_imgFilter:
                FilterFragment fragment = new FilterFragment();
                fragment.setTargetFragment(this, CODE_REQUEST_FILTER);
                addFragment(fragment, true);
                break;
        }
    }

    /**
     * Repeats initialize's filter-button and filter rebuild, but also clears the list. It loads
     * with getData(false) because the swipe layout already shows its own indicator.
     */
    public void setRefresh() {
        if (fragmentHome_imgFilter != null) {
            if (mcheck == true) {
                fragmentHome_imgFilter.setVisibility(View.GONE);
            } else {
                fragmentHome_imgFilter.setVisibility(View.VISIBLE);
            }
        }
        page = 1;
        loading = false;
        this.data.clear();
        adapter.notifyDataSetChanged();
        if (category_name != null && !category_name.equalsIgnoreCase("")) {
            dataSelected.clear();
            dataSelected.put(idCategory, category_name);
            ApiParams params = new ApiParams();
            params.add("country_id", MummyUtils.getListId(countrySelected));
            params.add("category_id", MummyUtils.getListId(dataSelected));
            params.add("sub_category_id", MummyUtils.getListId(subCategorySelected));
            params.add("price_range_id", MummyUtils.getListId(priceRangeSelected));
            Intent intent = new Intent();
            intent.putExtra("data", new Gson().toJson(params.getParams()));
            strFilter = intent.getExtras().containsKey("data") ? intent.getStringExtra("data") : "";
        } else
            strFilter = "";
        getData(false);
    }

    /**
     * Requests the next page once the end of the loaded items is in view. Example: 20 items
     * loaded, 6 children laid out and the first visible at 14 gives 6 + 14 = 20 >= 20. With page 2
     * and maxPage 5, page becomes 3 and is fetched, and loading stays true until the reply clears
     * it.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        int visibleItemCount, totalItemCount, pastVisibleItems;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            // findFirstVisibleItemPositions returns one position per span; only the first span's
            // position is used.
            pastVisibleItems = layoutManager.findFirstVisibleItemPositions(null)[0];
            if (((visibleItemCount + pastVisibleItems) >= totalItemCount)
                    && !loading
                    && page < maxPage) {
                page++;
                getData(true);
                loading = true;
            }
        }
    };

}
