/*
 * Supplies the pages of an AdapterViewFlipper from a list of banners. getView inflates or reuses a
 * page, shows the banner's id text and image, and rebuilds a row of indicator dots with the
 * current page's dot selected. Each page's touch listener turns a horizontal drag into one
 * showNext or showPrevious on the flipper, and a touch without a drag into a click. The click
 * opens either a web view fragment or a search result fragment through the HomeFragment given to
 * the constructor. The flipper passed in must be the one showing this adapter, since the listeners
 * call back into it.
 */
package com.welvorio.androidmobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.fragment.home.HomeFragment;
import com.welvorio.androidmobile.fragment.home.SearchResultFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.model.BannerModel;
import com.welvorio.androidmobile.network.builder.ApiParams;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class FlipperAdapter extends BaseAdapter {

    /**
     * Holder of the page most recently built or reused; getView reassigns it on every call, so it
     * only names the last page.
     */
    private FlipperViewHolder viewHolder = null;
    private Activity mCtx;
    private ArrayList<BannerModel> bannersList = null;
    private LayoutInflater layoutInflater;

    /**
     * Count and dot views from the latest setUiPageViewController call; both are replaced on each
     * call.
     */
    private int dotsCount;
    private ImageView[] dots;
    public ImageView imageView;
    private int mposition = 0;
    private HomeFragment homeFragment;
    private AdapterViewFlipper adapterViewFlipper;
    /**
     * Touch state shared by every page's listener. shouldClick holds while the current touch has
     * neither flipped nor clicked, and initialX is the x of its down event.
     */
    private boolean shouldClick;
    private float initialX;

    /**
     * The list is kept by reference, so changes to it show on the next getView; getCount treats a
     * null list as empty. The inflater is made once from the activity.
     */
    public FlipperAdapter(Activity mContext, HomeFragment homeFragment, ArrayList<BannerModel> bannersList, AdapterViewFlipper adapterViewFlipper) {
        this.mCtx = mContext;
        this.bannersList = bannersList;
        this.homeFragment = homeFragment;
        this.adapterViewFlipper = adapterViewFlipper;

        layoutInflater = LayoutInflater.from(mCtx);
    }

    @Override
    public int getCount() {
        return bannersList != null ? bannersList.size() : 0;
    }

    /**
     * Item and id are both the position itself; the banner is always read from bannersList
     * directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the three views of a flipper_items page so a reused page skips the findViewById
     * lookups; stored as the page's tag.
     */
    static class FlipperViewHolder {
        LinearLayout pager_indicator;
        TextView textView;
        ImageView imageView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mposition = position;
        // A new page is inflated without attaching to parent, since the flipper adds it; a reused
        // page gets back the holder set as its tag here.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.flipper_items, parent, false);
            viewHolder = new FlipperViewHolder();
            viewHolder.pager_indicator = (LinearLayout) convertView.findViewById(R.id.viewPagerCountDots);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FlipperViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(bannersList.get(position).getId());

        // Image load failures are printed and ignored so the page still gets its dots and
        // listeners; with no activity the image is left as it was.
        try {
            if (mCtx != null) {
                Glide.with(mCtx).load(bannersList.get(position).getFile()).into(viewHolder.imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dots are rebuilt on each call, one per banner, so the indicator matches the current list
        // size.
        setUiPageViewController(viewHolder, position);

        // The page is captured so the touch listener can raise a click on the same page.
        final View finalView = convertView;
        // Each getView sets a new listener, replacing the one a reused page already had.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A down event starts a new gesture: it re-arms the click and records where
                    // the finger landed.
                    case MotionEvent.ACTION_DOWN:
                        shouldClick = true;
                        initialX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float finalx = event.getX();
                        // Only the sign of the x change from the down point matters. For example,
                        // down at 200 and move to 150 shows the next page. Equal values flip
                        // nothing. One touch flips at most one page, and a touch that flipped is
                        // no click.
                        if (shouldClick && initialX > finalx) {
                            shouldClick = false;
                            adapterViewFlipper.showNext();
                        }

                        if (shouldClick && initialX < finalx) {
                            shouldClick = false;
                            adapterViewFlipper.showPrevious();
                        }
                        break;
                    // shouldClick still set on up means no flip happened, so the touch is passed
                    // on as a click through performClick, which runs the listener set below.
                    case MotionEvent.ACTION_UP:
                        if (shouldClick) {
                            shouldClick = false;
                            finalView.performClick();
                        }
                        break;
                }
                finalView.invalidate();
                // Indicate that we've consumed the touch
                return true;
            }

        });


        // Type "0" opens the banner link in a web view titled with the upper-cased title, a null
        // link or title becoming empty; any other type opens a search with the banner's filters.
        // position is the one this page was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannersList.get(position).getType().equalsIgnoreCase("0")) {
                    String url_link = "", title = "";
                    if (bannersList.get(position).getLink() != null)
                        url_link = bannersList.get(position).getLink();
                    if (bannersList.get(position).getTitle() != null)
                        title = bannersList.get(position).getTitle();
                    homeFragment.addFragment(WebViewFragment.newInstance(url_link, title.toUpperCase()), true);
                } else {
                    handleSearch(bannersList.get(position).getCategory(), bannersList.get(position).getCountry(), bannersList.get(position).getKeywords(), bannersList.get(position).getSubcategory(), bannersList.get(position).getExcludevendors(), bannersList.get(position).getVendors(), position);
                }
            }

        });
        return convertView;
    }

    // Opens the search results for the banner's filters, using the first keyword as the name
    private void handleSearch(ArrayList<String> category, ArrayList<String> country, ArrayList<String> keywords, ArrayList<String> subCategory, ArrayList<String> excVendor, ArrayList<String> vendor, int Pos) {

        // Any exception while building the params or the fragment is printed, and the click then
        // does nothing more.
        try {

            // Params are collected under fixed keys and handed to SearchResultFragment as the JSON
            // of params.getParams(), with false as its second argument.
            ApiParams params = new ApiParams();
            params.add("country_id", country);
            params.add("category_id", category);
            params.add("sub_category_id", subCategory);
            params.add("vendors_id", vendor);
            params.add("exclude_vendors_id", excVendor);
            // For keywords ["shoes", "bags"], toString gives "[shoes, bags]", the brackets are
            // dropped and the text before the first comma gives "shoes". An empty or missing list
            // gives "".
            String name = keywords == null ? "" : keywords.toString().replace("[", "").replace("]", "").split(",")[0];

            params.add("name", name);
            SearchResultFragment searchResultFragment = SearchResultFragment.newInstance(new Gson().toJson(params.getParams()), false);
            homeFragment.addFragment(searchResultFragment, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Set viewer controller
    private void setUiPageViewController(FlipperViewHolder viewHolder, int position) {

        // For 3 banners and position 1 the row ends up unselected, selected, unselected.
        dotsCount = getCount();
        dots = new ImageView[dotsCount];
        // A recycled page still holds the dots it was built with.
        viewHolder.pager_indicator.removeAllViews();

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mCtx);
            dots[i].setImageDrawable(mCtx.getResources().getDrawable(R.drawable.nonselecteditem_dot));


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 4 on each side, so the spacing looks different across screen
            // densities.
            params.setMargins(4, 0, 4, 0);

            viewHolder.pager_indicator.addView(dots[i], params);
        }

        // position is in range because getView receives positions below getCount, which also sized
        // dots.
        dots[position].setImageDrawable(mCtx.getResources().getDrawable(R.drawable.selecteditem_dot));
    }
}
