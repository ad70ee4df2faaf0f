/*
 * ViewPager adapter for the home banners. Each page inflates a row, loads its banner file with
 * Glide and reports its position to the HomeFragment. Tapping a banner of type "0" opens a
 * WebViewFragment with its link and upper-cased title. Any other type builds search filters from
 * the banner's lists and opens a SearchResultFragment with those filters as JSON. Both routes go
 * through homeFragment.addFragment, and each page view is its own key for the pager.
 */
package com.welvorio.androidmobile.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.fragment.home.HomeFragment;
import com.welvorio.androidmobile.fragment.home.SearchResultFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.model.BannerModel;
import com.welvorio.androidmobile.network.builder.ApiParams;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private HomeFragment homeFragment;
    private Activity activity;
    private ArrayList<BannerModel> bannersList;
    private int position = 0;
    /**
     * Overwritten on each instantiateItem, so it refers to the image of the most recently built
     * page, not the visible one.
     */
    private ImageView myImage;
    private LinearLayout viewPagerCountDots;
    private int dotsCount;
    private ImageView[] dots;

    private ViewPager pager;

    public BannerPagerAdapter(HomeFragment homeFragment, ArrayList<BannerModel> bannersList, Activity activity, ViewPager pager) {
        this.homeFragment = homeFragment;
        this.bannersList = bannersList;
        this.activity = activity;
        this.pager = pager;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return bannersList != null ? bannersList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, because instantiateItem returns the inflated layout
        // itself.
        return view.equals((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // attachToRoot is false because the page is added to the container by hand further down.
        final View myImageLayout = inflater.inflate(R.layout.banner_pager_adapter_row, view, false);
        myImage = (ImageView) myImageLayout.findViewById(R.id.image);
        viewPagerCountDots = (LinearLayout) myImageLayout.findViewById(R.id.viewPagerCountDots);

        // A failed Glide load is printed and the page is still returned without an image. A null
        // activity skips loading altogether.
        try {
            if (activity != null) {
                Glide.with(activity).
                        load(bannersList.get(position).getFile()).into(myImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called for every page built, including neighbours the pager prepares ahead. The last
        // value is therefore the last page built, not necessarily the one on screen.
        homeFragment.setImagePosition(position);
        myImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a type equal to "0", ignoring case, opens the web view; every other
                        // type runs a search.
                        if (bannersList.get(position).getType().equalsIgnoreCase("0")) {


                            String url_link;
                            // A null link or title becomes "", and the title is upper-cased before
                            // being passed on.
                            if (bannersList.get(position).getLink() != null) {
                                url_link = bannersList.get(position).getLink();
                            } else {
                                url_link = "";
                            }
                            String title;
                            if (bannersList.get(position).getTitle() != null) {
                                title = bannersList.get(position).getTitle();
                            } else {
                                title = "";
                            }
                            homeFragment.addFragment(WebViewFragment.newInstance(url_link, title.toUpperCase()), true);


                        } else {

                            // position is the final parameter captured when the page was built, so
                            // each page's tap reads its own banner.
                            handleSearch(bannersList.get(position).getCategory(), bannersList.get(position).getCountry(), bannersList.get(position).getKeywords(), bannersList.get(position).getSubcategory(), bannersList.get(position).getExcludevendors(), bannersList.get(position).getVendors(), position);


                        }
                    }
                }
        );


        // Inserted at index 0 of the container, and the same view is returned as the page's key.
        view.addView(myImageLayout, 0);
        return myImageLayout;
    }


    /**
     * Each filter list is added under its API key, and the map is serialized to JSON for the
     * result screen. The whole step is wrapped in try, so any failure is printed and no screen
     * opens.
     */
    private void handleSearch(ArrayList<String> category, ArrayList<String> country, ArrayList<String> keyword, ArrayList<String> subcat, ArrayList<String> excludeVendor, ArrayList<String> vendors, int Pos) {
        try {
            ApiParams params = new ApiParams();
            params.add("country_id", country);
            params.add("category_id", category);
            params.add("sub_category_id", subcat);
            params.add("vendors_id", vendors);
            params.add("exclude_vendors_id", excludeVendor);
            // Only the first keyword is used. ["sofa", "bed"] prints as "[sofa, bed]", the
            // brackets are stripped and the comma split gives "sofa". An empty or missing list
            // gives "".
            params.add("name", keyword == null ? "" : keyword.toString().replace("[", "").replace("]", "").split(",")[0]);

            // params.getParams() is turned into a JSON string by Gson, so the result fragment
            // receives the filters as text. The second argument is false.
            homeFragment.addFragment(SearchResultFragment.newInstance(new Gson().toJson(params.getParams()), false), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
