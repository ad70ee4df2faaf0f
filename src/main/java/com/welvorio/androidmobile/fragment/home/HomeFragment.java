/*
 * Builds the home screen from two server-driven parts: a horizontal row of category names tied to
 * a pager of category fragments, and an auto-advancing banner carousel with dot indicators. When
 * the view is created, it fetches home data for a known customer or replays a stored login, and a
 * successful login reply triggers the same fetch. Server replies arrive in onDataResponse, which
 * either rebuilds the category lists and pages or parses banners and starts a timer that posts
 * page advances through a Handler. The category row and the page pager share textColor and pos to
 * keep the highlighted name and the shown page in step, and onDestroy stops the banner timer.
 */
package com.welvorio.androidmobile.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.AllHomeFragmentPagerAdapter;
import com.welvorio.androidmobile.adapter.BannerPagerAdapter;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.model.BannerModel;
import com.welvorio.androidmobile.model.ErrorModel;
import com.welvorio.androidmobile.model.GetCategoriesModel;
import com.welvorio.androidmobile.model.LoginModel;
import com.welvorio.androidmobile.model.LoginSocialModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.dialog.FeedbackDialog;
import com.welvorio.androidmobile.others.view.CustomViewPager;
import com.welvorio.androidmobile.utils.SharedPrefUtils;
import com.welvorio.androidmobile.utils.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.fragmentHome_rvHome)
    RecyclerView rvHome;
    @BindView(R.id.fragmentHome_srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.spacer)
    FrameLayout spacer;
    @BindView(R.id.flipper)
    AdapterViewFlipper flipper;
    @BindView(R.id.preferenceRecycler)
    RecyclerView preferenceRecycler;
    /**
     * category_name_list has one more entry than category_id_list because index 0 is the ALL page,
     * so the id for page p sits at index p - 1 (page 2 uses id index 1).
     */
    private ArrayList<String> category_name_list;
    private ArrayList<String> category_id_list;
    private CategoryTabsAdaptor categoryTabsAdaptor;
    /**
     * Pages for viewPager, one per entry of category_name_list; this stays null until the first
     * categories reply, so initialize skips creating the pager adapter on a first load.
     */
    ArrayList<Fragment> frag;
    private AllHomeFragmentPagerAdapter allHomeFragmentPagerAdapter;
    /**
     * Index of the highlighted category as text, or empty for the ALL page; onBindViewHolder
     * compares it with each row position.
     */
    private String textColor = "";
    private int mposition = 0;
    /**
     * Filter lists filled by getBannersData for each banner whose type is not "0"; each such
     * banner gets fresh instances, so no two models share these lists.
     */
    private ArrayList<String> category_list;
    private ArrayList<String> vendors_list;
    private ArrayList<String> country_list;
    private ArrayList<String> keywords_list;
    private ArrayList<String> subcategory_list;
    private ArrayList<String> excludesvendors_list;

    private BannerPagerAdapter bannerPagerAdapter;
    /**
     * Last selected page other than ALL; being static, it is shared by every instance of this
     * fragment.
     */
    private static int pos = 0;
    private ImageView[] dots;
    private int dotsCount;
    /**
     * Static, so it is shared by every instance; getBannersData replaces it with a new list on
     * each banner reply.
     */
    private static ArrayList<BannerModel> bannerData;
    private int image_position;
    private Handler handler;
    /**
     * Advances the banner pager by one page; the timer posts it through handler so the pager is
     * touched on the thread that built the handler, not on the timer thread.
     */
    private Runnable Update;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout viewPagerCountDots;
    private Timer timer;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initialize, which reads the bound views.
        ButterKnife.bind(this, v);

        initialize();
        // A stored customer with a non-zero id counts as logged in; otherwise the stored login
        // type decides how to restore the session.
        if (getCustomer() != null && getCustomer().id != 0) {
            getData(true);
            if (getCustomer().isCheck) {
                showDialogFeedBack();
            }
        } else {
            handleAutoLogin();
        }
        return v;
    }

    /**
     * Replays the saved login and keeps the loading indicator up until a reply arrives; the result
     * comes back to onDataResponse as LoginModel or LoginSocialModel, or to onDataError.
     */
    private void handleAutoLogin() {
        showLoading();
        String typeLogin = SharedPrefUtils.getString(getActivity(), "type_login");
        switch (typeLogin) {
            case "normal":
                mApiClient.postLogin(CodeRequest.LOGIN, SharedPrefUtils.getString(getActivity(), "email"),
                        SharedPrefUtils.getString(getActivity(), "pass"));
                break;
            case "social":
                // Social login sends the stored social id, two empty strings and the stored
                // facebook flag.
                mApiClient.postLoginSocial(CodeRequest.LOGIN_SOCIAL, SharedPrefUtils.getString(getActivity(), "id_social"),
                        "", "", SharedPrefUtils.getBoolean(getActivity(), "login_facebook"));
                break;
            // Any other stored value falls to the guest fetch, passing false because showLoading
            // has already been called above.
            default:
                getData(false);
                break;
        }

    }


    @SuppressLint("ClickableViewAccessibility")
    private void initialize() {

        // Fresh lists are made each time the view is created; category_name_list must stay the
        // same instance that categoryTabsAdaptor and the pager adapter hold, so later code clears
        // and refills it instead of replacing it.
        bannerData = new ArrayList<>();
        category_name_list = new ArrayList<>();
        category_id_list = new ArrayList<>();

        category_list = new ArrayList<>();
        vendors_list = new ArrayList<>();
        country_list = new ArrayList<>();
        keywords_list = new ArrayList<>();
        subcategory_list = new ArrayList<>();
        excludesvendors_list = new ArrayList<>();

        // The flipper advances every 5000 ms and starts on its own.
        flipper.setFlipInterval(5000);
        flipper.setAutoStart(true);

        // The row adapter is created before any data arrives, so onDataResponse can call
        // notifyDataSetChanged on it.
        setCategoryRowAdapter();

        // frag is a field, so if the view is recreated, the pages built earlier are reused.
        if (frag != null) {
            allHomeFragmentPagerAdapter =
                    new AllHomeFragmentPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), frag, category_name_list);
            viewPager.setAdapter(allHomeFragmentPagerAdapter);
        }

        // Swiping keeps the category row in step with the pager: it records the page, configures
        // that page's fragment with its category, and refreshes the row highlight.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int new_position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int new_position) {
                try {
                    viewPager.setCurrentItem(new_position);
                    HomeTabsFragment homeTabsFragment;
                    // Example: page 3 sets textColor to "3" and pos to 3, and passes
                    // category_id_list.get(2) with category_name_list.get(3).
                    if (new_position != 0) {
                        textColor = String.valueOf(new_position);
                        pos = new_position;

                        if (allHomeFragmentPagerAdapter != null) {
                            homeTabsFragment = (HomeTabsFragment) allHomeFragmentPagerAdapter.getItem(pos);
                            homeTabsFragment.setCategoryTab(category_id_list.get(pos - 1), category_name_list.get(pos), true, viewPager, 0);
                            homeTabsFragment.setRefresh();
                        }

                    } else {
                        // Page 0 is ALL: an empty textColor makes onBindViewHolder highlight
                        // position 0, and the page is set up with category 0 and no name.
                        textColor = "";
                        homeTabsFragment = (HomeTabsFragment) allHomeFragmentPagerAdapter.getItem(0);
                        homeTabsFragment.setCategory(0, "", false);
                        homeTabsFragment.setRefresh();
                        allHomeFragmentPagerAdapter.notifyDataSetChanged();
                    }

                    // Scrolls the row so the tab for the new page is visible.
                    if (preferenceRecycler != null) {
                        preferenceRecycler.getLayoutManager().scrollToPosition(new_position);
                    }

                    categoryTabsAdaptor.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (preferenceRecycler != null) {
                        preferenceRecycler.getLayoutManager().scrollToPosition(new_position);
                    }
                    categoryTabsAdaptor.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setCurrentItem(0);

        // For the banner pager, selecting a page resets every dot to unselected and then marks the
        // dot at that index, so dots must hold one entry per banner page, as built by
        // setUiPageViewController.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The horizontal list holds category_name_list itself, so later changes to the list show up
     * after notifyDataSetChanged.
     */
    private void setCategoryRowAdapter() {
        preferenceRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryTabsAdaptor = new CategoryTabsAdaptor(category_name_list);
        preferenceRecycler.setAdapter(categoryTabsAdaptor);
    }

    /**
     * Row adapter for category names; a tap runs the same page setup as a swipe, so both paths
     * must be changed together.
     */
    public class CategoryTabsAdaptor extends RecyclerView.Adapter<MyViewHolder> {

        private List<String> mcategoriesDataList;

        CategoryTabsAdaptor(List<String> categoriesDataList) {

            this.mcategoriesDataList = categoriesDataList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.categories_name_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // Highlights the row whose position matches textColor; the second check keeps an empty
            // textColor from ever matching here.
            if (textColor.equalsIgnoreCase(String.valueOf(position)) && !textColor.equalsIgnoreCase("")) {
                holder.preferenceNameTv.setTextColor(getResources().getColor(R.color.dark_khaki));
                holder.categoryBottomLine.setBackgroundColor(getResources().getColor(R.color.dark_khaki));

                // Bolds the name through HTML after uppercasing it.
                String sourceString = "<b>" + mcategoriesDataList.get(position).toUpperCase() + "</b> ";
                holder.preferenceNameTv.setText(Html.fromHtml(sourceString));
            } else {
                holder.preferenceNameTv.setText(mcategoriesDataList.get(position).toUpperCase());
                holder.preferenceNameTv.setTextColor(getResources().getColor(R.color.colorGrayLight));
                holder.categoryBottomLine.setBackgroundColor(getResources().getColor(R.color.white));
            }

            // With no selection recorded, position 0 (ALL) is drawn highlighted, overriding the
            // plain style set just above.
            if (textColor.equalsIgnoreCase("")) {
                if (position == 0) {
                    holder.preferenceNameTv.setTextColor(getResources().getColor(R.color.dark_khaki));
                    holder.categoryBottomLine.setBackgroundColor(getResources().getColor(R.color.dark_khaki));

                    String sourceString = "<b>" + mcategoriesDataList.get(position).toUpperCase() + "</b> ";
                    holder.preferenceNameTv.setText(Html.fromHtml(sourceString));
                }
            }

            // position is captured at bind time, and the listener is set again on every bind, so a
            // recycled holder gets the current position.
            holder.preferenceNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        HomeTabsFragment homeTabsFragment;
                        // When the page actually changes, setCurrentItem also fires the pager
                        // listener in initialize, which repeats this setup for the same page.
                        viewPager.setCurrentItem(position);
                        if (position != 0) {
                            textColor = String.valueOf(position);
                            pos = position;

                            if (allHomeFragmentPagerAdapter != null) {
                                homeTabsFragment = (HomeTabsFragment) allHomeFragmentPagerAdapter.getItem(pos);
                                homeTabsFragment.setCategoryTab(category_id_list.get(pos - 1), category_name_list.get(pos), true, viewPager, 0);
                                homeTabsFragment.setRefresh();
                            }

                        } else {
                            textColor = "";
                            homeTabsFragment = (HomeTabsFragment) allHomeFragmentPagerAdapter.getItem(0);
                            homeTabsFragment.setCategory(0, "", false);
                            homeTabsFragment.setRefresh();
                            allHomeFragmentPagerAdapter.notifyDataSetChanged();
                        }
                        // Redraws the row so the tapped name takes the highlight.
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyDataSetChanged();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return mcategoriesDataList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView preferenceNameTv;
        View categoryBottomLine;

        MyViewHolder(View view) {
            super(view);

            preferenceNameTv = (TextView) view.findViewById(R.id.preferenceNameTv);
            categoryBottomLine = view.findViewById(R.id.categoryBottomLine);
        }
    }

    /**
     * Builds one HomeTabsFragment per name, where page i > 0 maps to category_id_list.get(i - 1);
     * for example, names [ALL, A, B] with ids ["7", "9"] give pages ALL, A with "7" and B with
     * "9". It is called only after ALL has been added, so fragments.get(0) exists.
     */
    private ArrayList<Fragment> buildFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < category_name_list.size(); i++) {
            HomeTabsFragment page = new HomeTabsFragment();
            // A category page loads its category from the start, also when built ahead of time.
            if (i > 0) {
                page.setCategoryTab(category_id_list.get(i - 1), category_name_list.get(i), true, viewPager, 0);
            }
            fragments.add(page);
        }
        // MainActivity's deep link goes to the first page, and only the first time pages are built.
        if (getArguments() != null) {
            // The Bundle copy means that removing deep_link from this fragment's own arguments
            // does not strip it from the first page's copy.
            fragments.get(0).setArguments(new Bundle(getArguments()));
            getArguments().remove("deep_link");
        }
        return fragments;
    }

    /**
     * load is false only on the guest path from handleAutoLogin, where loading is already shown;
     * both requests go out at once and their replies reach onDataResponse separately.
     */
    private void getData(boolean load) {
        if (load) {
            showLoading();
        }
        // A missing customer (no stored login) sends an empty token, as HomeTabsFragment does.
        mApiClient.getVendorScreen(getCustomer() != null ? getCustomer().getToken() : "");
        mApiClient.getHomeBanner(getCustomer() != null ? getCustomer().getToken() : "");
    }

    /**
     * Needs a current customer, because getCustomer() is dereferenced without a check;
     * getShowPopup sends the customer's token to the server.
     */
    private void showDialogFeedBack() {
        FeedbackDialog dialog = new FeedbackDialog(getActivity());
        dialog.show();
        // Shown once: the pages check the same flag.
        getCustomer().isCheck = false;
        mApiClient.getShowPopup(getCustomer().getToken());
    }

    @Override
    public void onDataError(int nCode, ErrorModel error) {
        super.onDataError(nCode, error);
        // A refused auto-login drops the stored login and goes back to the account screen, as
        // HomeTabsFragment does.
        if (nCode == CodeRequest.LOGIN || nCode == CodeRequest.LOGIN_SOCIAL) {
            // Clears the stored login, opens the account screen, and finishes this activity so the
            // user does not come back to it.
            SharedPrefUtils.removeLogout(getActivity());
            StartActivityUtils.toAccount(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onDataResponse(int code, BaseModel data) {

        // For either login reply, the customer is stored on the application first, then data is
        // fetched with the loading dialog, then the feedback popup is shown if the reply sets
        // isCheck.
        if (data instanceof LoginModel) {
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            application.setCustomer(((LoginModel) data).customer);
            getData(true);
            if (((LoginModel) data).isCheck) {
                showDialogFeedBack();
            }
        } else if (data instanceof LoginSocialModel) {
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            application.setCustomer(((LoginSocialModel) data).customer);
            getData(true);
            if (((LoginSocialModel) data).isCheck) {
                showDialogFeedBack();
            }
        } else if (data instanceof GetCategoriesModel) {

            // The lists are cleared and refilled in place because both adapters hold these same
            // instances, and ALL is put first so names run one ahead of ids. Example: categories
            // Shoes (4) and Bags (6) give names [ALL, Shoes, Bags] and ids ["4", "6"].
            category_name_list.clear();
            category_id_list.clear();

            category_name_list.add("ALL");

            GetCategoriesModel item = (GetCategoriesModel) data;
            for (int i = 0; i < item.categories.size(); i++) {
                category_name_list.add(item.categories.get(i).getName());
                category_id_list.add(String.valueOf(item.categories.get(i).id));
            }

            // A new pager adapter replaces the old one, and textColor is reset so the row
            // highlights ALL again.
            frag = buildFragments();
            allHomeFragmentPagerAdapter =
                    new AllHomeFragmentPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(),
                            frag, category_name_list);

            viewPager.setAdapter(allHomeFragmentPagerAdapter);

            textColor = "";
            categoryTabsAdaptor.notifyDataSetChanged();
            allHomeFragmentPagerAdapter.notifyDataSetChanged();

            dismissLoading();

        }
        // This check stands apart from the chain above, and the banners are parsed from
        // responseBody rather than from data.
        if (data instanceof BannerModel) {
            getBannersData(responseBody);

            /* Banners for home screen */
            if (bannerData != null) {
                bannerPagerAdapter = new BannerPagerAdapter(this, bannerData, getActivity(), pager);
                pager.setAdapter(bannerPagerAdapter);

                // Each banner reply creates a new handler, runnable and timer. currentPage is
                // shown and then incremented, and it wraps at the page count: with 3 banners the
                // pages run 0, 1, 2, then 3 resets to 0.
                handler = new Handler();
                Update = new Runnable() {
                    @Override
                    public void run() {
                        if (currentPage == bannerPagerAdapter.getCount()) {
                            currentPage = 0;
                        }
                        pager.setCurrentItem(currentPage++, true);
                    }
                };

                timer = new Timer();
                // The Timer runs on its own thread, first after DELAY_MS and then every PERIOD_MS,
                // and it only posts Update to handler.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, DELAY_MS, PERIOD_MS);
                // Dots are built after the adapter is set, since their count comes from
                // bannerPagerAdapter.getCount().
                setUiPageViewController();
            }

            dismissLoading();
        }


        //stop refreshing srl
        srlRefresh.setRefreshing(false);
    }

    /**
     * The search icon opens SearchFragment through addFragment.
     */
    @OnClick(R.id.actionbar_imgSearch)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_imgSearch:
                addFragment(new SearchFragment(), true);
                break;
        }
    }

    /**
     * Index of the next banner the timer will show; it is read and advanced by Update.
     */
    int currentPage = 0;
    final long DELAY_MS = 1000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 5000; // time in milliseconds between successive task executions.

    /**
     * Rebuilds bannerData from the banners array in json_data, which is turned into text and
     * parsed again with org.json. Type "0" banners carry only id, file, link, title and type,
     * while any other type also gets six lists of filter strings. A missing key makes getString
     * throw, which stops parsing there and leaves bannerData with only the banners added before
     * it.
     */
    public void getBannersData(JsonObject json_data) {
        try {

            bannerData = new ArrayList<>();
            JSONArray jArray = new JSONObject(String.valueOf(json_data)).getJSONArray("banners");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_obj = jArray.getJSONObject(i);
                BannerModel bannerModel = new BannerModel();

                if (json_obj.getString("type").equalsIgnoreCase("0")) {

                    bannerModel.setId(json_obj.getString("id") != null ? json_obj.getString("id") : "");
                    bannerModel.setFile(json_obj.getString("file") != null ? json_obj.getString("file") : "");
                    bannerModel.setLink(json_obj.getString("link") != null ? json_obj.getString("link") : "");
                    bannerModel.setTitle(json_obj.getString("title") != null ? json_obj.getString("title") : "");
                    bannerModel.setType(json_obj.getString("type") != null ? json_obj.getString("type") : "");

                } else {

                    category_list = new ArrayList<>();
                    vendors_list = new ArrayList<>();
                    country_list = new ArrayList<>();
                    keywords_list = new ArrayList<>();
                    subcategory_list = new ArrayList<>();
                    excludesvendors_list = new ArrayList<>();

                    bannerModel.setId(json_obj.getString("id") != null ? json_obj.getString("id") : "");
                    bannerModel.setFile(json_obj.getString("file") != null ? json_obj.getString("file") : "");
                    bannerModel.setLink(json_obj.getString("link") != null ? json_obj.getString("link") : "");
                    bannerModel.setTitle(json_obj.getString("title") != null ? json_obj.getString("title") : "");
                    bannerModel.setType(json_obj.getString("type") != null ? json_obj.getString("type") : "");


                    // optJSONArray returns null when the key is absent or not an array, so such a
                    // list gets zero iterations; each element is stored through toString, so
                    // numbers become text.
                    for (int j = 0; j < (json_obj.optJSONArray("category") != null ?
                            json_obj.getJSONArray("category") : new JSONArray()).length(); j++) {
                        category_list.add(json_obj.getJSONArray("category").get(j).toString());
                    }

                    for (int j = 0; j < (json_obj.optJSONArray("vendors") != null ?
                            json_obj.getJSONArray("vendors") : new JSONArray()).length(); j++) {
                        vendors_list.add(json_obj.getJSONArray("vendors").get(j).toString());
                    }

                    for (int j = 0; j < (json_obj.optJSONArray("country") != null ?
                            json_obj.getJSONArray("country") : new JSONArray()).length(); j++) {
                        country_list.add(json_obj.getJSONArray("country").get(j).toString());
                    }

                    for (int j = 0; j < (json_obj.optJSONArray("keywords") != null ?
                            json_obj.getJSONArray("keywords") : new JSONArray()).length(); j++) {
                        keywords_list.add(json_obj.getJSONArray("keywords").get(j).toString());
                    }

                    for (int j = 0; j < (json_obj.optJSONArray("subcategory") != null ?
                            json_obj.getJSONArray("subcategory") : new JSONArray()).length(); j++) {
                        subcategory_list.add(json_obj.getJSONArray("subcategory").get(j).toString());
                    }

                    for (int j = 0; j < (json_obj.optJSONArray("excludevendors") != null ?
                            json_obj.getJSONArray("excludevendors") : new JSONArray()).length(); j++) {
                        excludesvendors_list.add(json_obj.getJSONArray("excludevendors").get(j).toString());
                    }

                    bannerModel.setCategory(category_list);
                    bannerModel.setVendors(vendors_list);
                    bannerModel.setCountry(country_list);
                    bannerModel.setKeywords(keywords_list);
                    bannerModel.setSubcategory(subcategory_list);
                    bannerModel.setExcludevendors(excludesvendors_list);
                }
                bannerData.add(bannerModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImagePosition(int position) {
        image_position = position;
    }

    /**
     * Adds one dot ImageView per banner page to viewPagerCountDots, with 4-pixel side margins, and
     * marks the first dot selected; with zero banners, no dots are made and none is selected.
     */
    private void setUiPageViewController() {

        dotsCount = bannerPagerAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(4, 0, 4, 0);

            viewPagerCountDots.addView(dots[i], params);

        }

        if (dotsCount > 0) {
            dots[0].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.selecteditem_dot));
        }
        bannerPagerAdapter.notifyDataSetChanged();

    }

    /**
     * Cancelling the timer stops further posts, and removeCallbacks drops an Update already
     * queued; both are null when no banner reply has arrived.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the banner timer and removes callback to update UI
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null && Update != null) {
            handler.removeCallbacks(Update);
        }
    }
}
