/*
 * Exercises MainActivity's screens end to end against the loopback backend: the paged feed with
 * its category tabs, refresh and filter, banners, the feedback popup, favourites, deep links,
 * stored-login restore, search by filters or by name, the nearby map and guest use. Most tests log
 * in through loginAs, then reach each category page's grid through the ViewPager's adapter and
 * read its HomeAdapter data, so the checks see the loaded models and not just the views. Several
 * tests edit rows in the backend's store mid-test so that the next reply comes back changed, empty
 * or failing.
 */
package com.welvorio.androidmobile;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvorio.androidmobile.activity.AccountActivity;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.adapter.AllHomeFragmentPagerAdapter;
import com.welvorio.androidmobile.adapter.HomeAdapter;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.home.HomeFragment;
import com.welvorio.androidmobile.fragment.home.HomeTabsFragment;
import com.welvorio.androidmobile.fragment.home.SearchFragment;
import com.welvorio.androidmobile.fragment.home.SearchNearbyFragment;
import com.welvorio.androidmobile.fragment.home.SearchResultFragment;
import com.welvorio.androidmobile.fragment.vendor.PortfolioFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorProfileFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.dialog.FeedbackDialog;
import com.welvorio.androidmobile.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestSupport {

    /**
     * The home activity and its decor view, set by open or by the tests that start MainActivity
     * themselves; the helpers below search root.
     */
    private MainActivity main;
    private View root;

    /**
     * Waits until the first category page holds a card, since the feed arrives from the backend
     * after the activity is up.
     */
    private void open(String email) throws Exception {
        main = loginAs(email, "secret123");
        root = main.getWindow().getDecorView();
        waitFor(() -> cards(0).size() > 0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views whose text holds the text, in the screen on top. */
    private ArrayList<View> withText(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the argument, ignoring case; callers
        // take the first match in tree order.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private void tapText(String text) {
        withText(text).get(0).performClick();
        idle();
    }

    private boolean shows(String text) {
        return !withText(text).isEmpty();
    }

    /** A tap on the list row showing the text. */
    private void tapRow(String text) {
        // The matched text view sits inside the row layout; the climb stops at the RecyclerView's
        // direct child, the item view that gets the row click.
        View row = withText(text).get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /** Opens a picker from its row, chooses one entry and comes back. */
    private void pick(int row, String entry) throws Exception {
        // The picker's entries may arrive later, hence the wait; btnDone confirms the choice and
        // returns to the screen with the row.
        click(root, row);
        waitFor(() -> shows(entry));
        tapRow(entry);
        click(root, R.id.btnDone);
    }

    private HomeTabsFragment page(int i) {
        ViewPager pager = root.findViewById(R.id.viewPager);
        // Gets a page fragment from the pager's adapter by position: 0 is ALL, 1 CAKES and 2
        // PHOTOGRAPHY, as the tab taps in the feed test show.
        return (HomeTabsFragment) ((AllHomeFragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private RecyclerView grid(int i) {
        return page(i).getView().findViewById(R.id.fragmentHome_rvHome);
    }

    private View card(int page, int position) {
        // findViewHolderForAdapterPosition finds only the positions currently laid out, so callers
        // use it for cards near the top.
        return grid(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private List<BaseModel> cards(int i) {
        ViewPager pager = root.findViewById(R.id.viewPager);
        // Returns an empty list while the pager, its adapter or the page's view does not exist
        // yet, so waitFor conditions can poll before the feed is built without throwing.
        if (pager == null || pager.getAdapter() == null || page(i).getView() == null) {
            return new ArrayList<>();
        }
        // Reads the adapter's model list directly, so the counts include loaded cards that are not
        // laid out.
        List<BaseModel> data = ((HomeAdapter) grid(i).getAdapter()).data;
        return data == null ? new ArrayList<BaseModel>() : data;
    }

    /** The vendor names of a page's cards, "ad" for an advertisement. */
    private List<String> names(int i) {
        List<String> out = new ArrayList<>();
        for (BaseModel m : cards(i)) {
            out.add(m instanceof VendorModel ? ((VendorModel) m).getName() : "ad");
        }
        return out;
    }

    /** The images of the cards shown on a page, top to bottom. */
    private List<Drawable> images(int i) {
        List<Drawable> out = new ArrayList<>();
        for (int c = 0; c < grid(i).getChildCount(); c++) {
            out.add(((ImageView) grid(i).getChildAt(c).findViewById(R.id.itemHome_imgContent)).getDrawable());
        }
        return out;
    }

    private void pullToRefresh(View view) {
        // A drag 600 pixels down: ACTION_DOWN at y=10, thirteen ACTION_MOVE events at y=10, 60, …
        // 610 timed t+10 to t+610, then ACTION_UP at t+700, far enough for SwipeRefreshLayout to
        // start refreshing.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= 610; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        idle();
    }

    @Test
    public void feedPagesRefreshesAndFiltersByCategoryTab() throws Exception {
        open("ben@example.com");
        // The first page holds five cards, an ad and then four vendors; scrolling to the end asks
        // for the next page, giving ten, and a refresh goes back to one page of five.
        assertEquals(Arrays.asList("ad", "Jakarta Fun Hall", "Crafty Kids", "Happy Snaps Bali", "Cake Couture KL"), names(0));
        grid(0).scrollBy(0, 5000);
        waitFor(() -> cards(0).size() == 10);
        grid(0).scrollBy(0, -5000);
        SwipeRefreshLayout refresh = page(0).getView().findViewById(R.id.fragmentHome_srlRefresh);
        pullToRefresh(refresh);
        assertTrue(refresh.isRefreshing());
        // Robolectric does not play the spinner's view animation, whose end calls the listener.
        page(0).onRefresh();
        waitFor(() -> cards(0).size() == 5 && !refresh.isRefreshing());
        grid(0).scrollBy(0, 5000);
        waitFor(() -> cards(0).size() == 10);

        // The CAKES tab fills page 1 with its own list of three vendors.
        tapText("CAKES");
        List<String> cakes = Arrays.asList("Jakarta Fun Hall", "Cake Couture KL", "Sweet Crumbs Bakery");
        waitFor(() -> names(1).equals(cakes));
        // Back on ALL, its own page starts over; the cakes page is left as it was.
        tapText("ALL");
        waitFor(() -> cards(0).size() == 5);
        assertEquals(cakes, names(1));

        // Position 1 is the first vendor card; it opens a PortfolioFragment with id 15 in its
        // arguments, while the ad at position 0 opens a WebViewFragment with its url.
        card(0, 1).performClick();
        assertEquals(15, ((PortfolioFragment) shown(main)).getArguments().getInt("id"));
        waitFor(() -> shows("Jakarta Fun Hall"));
        main.onBackPressed();
        // After going back, the test waits for the first page's five cards before tapping a card
        // again.
        waitFor(() -> cards(0).size() == 5);
        card(0, 0).performClick();
        assertEquals("https://www.example.com/ads/toys", ((WebViewFragment) shown(main)).getArguments().getString("url"));
        main.onBackPressed();

        // From a page that the pager had let go of, ALL loads its first page once: the next page,
        // asked for as soon as the first is in, is not followed by a late copy of the first.
        tapText("PHOTOGRAPHY");
        // Waits until the photography page is filled and no loading indicator shows, so its
        // replies are out of the way before the tap on ALL.
        waitFor(() -> !names(2).isEmpty() && !loading());
        // Tapped without running the main looper, so the replies wait there to be taken in turn.
        withText("ALL").get(0).performClick();
        // The sleep gives the backend time to answer while the main looper is not run, so the
        // replies queue there instead of being handled at once.
        Thread.sleep(500);
        // Runs tasks one at a time, at most 100, only until the first page's five cards are in;
        // the scroll then asks for the second page while any later reply is still queued.
        for (int i = 0; i < 100 && cards(0).size() < 5; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        grid(0).scrollBy(0, 5000);
        waitFor(() -> cards(0).size() >= 10 && !loading());
        // A last pause and a full idle let any late reply land; a second copy of the first page
        // would move the count away from ten.
        Thread.sleep(500);
        idle();
        assertEquals(10, cards(0).size());
    }

    @Test
    public void bannersOpenTheirPageOrTheirSearch() throws Exception {
        open("ben@example.com");
        ViewPager banners = root.findViewById(R.id.pager);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        List<String> opened = new ArrayList<>();
        // Each banner's image opens either a WebViewFragment, recorded by its url, or a search,
        // recorded by its result count; going back after each returns to the pager for the next
        // one.
        for (int i = 0; i < 2; i++) {
            banners.getChildAt(i).findViewById(R.id.image).performClick();
            Fragment f = shown(main);
            if (f instanceof WebViewFragment) {
                opened.add(f.getArguments().getString("url"));
            } else {
                waitFor(() -> shows("Sweet Crumbs Bakery") && shows("Cake Couture KL"));
                opened.add(((RecyclerView) find(root, R.id.fragmentSearchResult_rvResult)).getAdapter().getItemCount() + " found");
            }
            main.onBackPressed();
            idle();
        }
        // Natural order makes the check independent of banner order; "2 found" sorts first because
        // the digit '2' comes before the letter 'h'.
        opened.sort(null);
        assertEquals(Arrays.asList("2 found", "https://www.example.com/promo/holiday"), opened);
    }

    @Test
    public void feedbackPopupShowsOnceAndIsMarkedSeen() throws Exception {
        open("anna@example.com");
        List<Dialog> popups = new ArrayList<>();
        // getShownDialogs lists every dialog shown in the test, closed or not, so exactly one
        // FeedbackDialog means the popup appeared once.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof FeedbackDialog) {
                popups.add(d);
            }
        }
        assertEquals(1, popups.size());
        // Customer 1's is_check flag in the store turns false once the app reports the popup as
        // seen; the wait covers that request.
        waitFor(() -> !Store.flag(server.store.byId("customers", 1), "is_check"));
        click(popups.get(0).getWindow().getDecorView(), R.id.dialogFeedback_tvClose);
        assertFalse(popups.get(0).isShowing());
    }

    @Test
    public void filterAppliesToTheFeedAndResets() throws Exception {
        open("ben@example.com");
        // Crafty Kids has no picture; the cards shown first have theirs.
        JsonObject crafty = server.store.byId("vendors", 7);
        crafty.addProperty("photo", "");
        crafty.addProperty("portfolio_primary", 0);
        // Every card on screen has a picture before filtering, so the card later reused for Crafty
        // Kids has held one.
        waitFor(() -> grid(0).getChildCount() > 0 && images(0).stream().allMatch(d -> d != null));
        click(page(0).getView(), R.id.fragmentHome_imgFilter);
        pick(R.id.fragmentFilter_llAllCountries, "Singapore");
        pick(R.id.fragmentFilter_llSelectPriceRange, "$");
        assertEquals("Singapore", ((TextView) find(root, R.id.fragmentFilter_tvAllCountries)).getText().toString());
        click(root, R.id.fragmentFilter_frmApply);
        waitFor(() -> names(0).equals(Arrays.asList("Crafty Kids", "Sweet Crumbs Bakery")));
        // Its card, though one that showed another's picture, shows none.
        assertNull(images(0).get(0));

        click(page(0).getView(), R.id.fragmentHome_imgFilter);
        // A category and its subcategory narrow the feed to a single vendor.
        pick(R.id.fragmentFilter_llAllCategories, "Kids Classes");
        pick(R.id.fragmentFilter_llSubCategories, "Art & Craft");
        click(root, R.id.fragmentFilter_frmApply);
        waitFor(() -> names(0).equals(Arrays.asList("Crafty Kids")));

        click(page(0).getView(), R.id.fragmentHome_imgFilter);
        // Reset clears every chosen filter; the feed comes back with four vendors and, unlike the
        // first load, no ad entry.
        click(root, R.id.fragmentFilter_tvReset);
        click(root, R.id.fragmentFilter_frmApply);
        waitFor(() -> names(0).equals(Arrays.asList("Jakarta Fun Hall", "Crafty Kids", "Happy Snaps Bali", "Cake Couture KL")));
    }

    @Test
    public void favouriteIsAddedAndRemovedFromTheGrid() throws Exception {
        open("ben@example.com");
        // The model at position 1 is kept because the favourite flag changes on this same object,
        // which the waits below read.
        VendorModel vendor = (VendorModel) cards(0).get(1);
        // Counts customer 2's favourites rows in the store, which go up by one after the first tap
        // and back after the second.
        int before = server.store.where("favourites", "customer_id", 2).size();
        card(0, 1).findViewById(R.id.itemHome_imgAdd).performClick();
        waitFor(vendor::getFavor);
        assertEquals(before + 1, server.store.where("favourites", "customer_id", 2).size());
        card(0, 1).findViewById(R.id.itemHome_imgAdd).performClick();
        waitFor(() -> !vendor.getFavor());
        assertEquals(before, server.store.where("favourites", "customer_id", 2).size());
    }

    @Test
    public void deepLinkOpensTheVendorOrThePortfolio() throws Exception {
        loginAs("ben@example.com", "secret123");
        // Each deep link starts a fresh MainActivity with the link under "deep_link": vendor/3
        // opens VendorProfileFragment with id 3, and a portfolio link's portfolioID value, 9,
        // becomes the PortfolioFragment's id.
        MainActivity vendor = start(MainActivity.class, new Intent().putExtra("deep_link", "https://app.example/vendor/3"));
        waitFor(() -> shown(vendor) instanceof VendorProfileFragment);
        assertEquals(3, shown(vendor).getArguments().getInt("id"));
        MainActivity portfolio = start(MainActivity.class, new Intent().putExtra("deep_link", "https://app.example/share/portfolio?portfolioID=9"));
        waitFor(() -> shown(portfolio) instanceof PortfolioFragment);
        assertEquals(9, shown(portfolio).getArguments().getInt("id"));
        // A query string after the vendor id leaves the id at 3.
        MainActivity shared = start(MainActivity.class, new Intent().putExtra("deep_link", "https://app.example/vendor/3?ref=share"));
        waitFor(() -> shown(shared) instanceof VendorProfileFragment);
        assertEquals(3, shown(shared).getArguments().getInt("id"));
        // A link that names no vendor leaves the user on the home feed.
        main = start(MainActivity.class, new Intent().putExtra("deep_link", "https://app.example/about"));
        // root is pointed at this activity, so cards reads its pager.
        root = main.getWindow().getDecorView();
        waitFor(() -> cards(0).size() == 5 && !loading());
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void storedLoginsRebuildTheSessionAndARefusedOneGoesToTheAccountScreen() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Writing a stored login before MainActivity starts makes the app sign in on its own; the
        // customer kept in BaseApplication then holds the token that the backend gave.
        SharedPrefUtils.putString(app, "type_login", "normal");
        SharedPrefUtils.putString(app, "email", "ben@example.com");
        SharedPrefUtils.putString(app, "pass", "secret123");
        main = start(MainActivity.class, new Intent());
        root = main.getWindow().getDecorView();
        waitFor(() -> cards(0).size() == 5);
        assertEquals("ben-token", app.getCustomer().getToken());

        // Clearing the in-memory customer makes the next start sign in again from storage; the
        // email stays stored, but the social type with a Facebook id is the one used.
        app.setCustomer(null);
        SharedPrefUtils.putString(app, "type_login", "social");
        SharedPrefUtils.putString(app, "id_social", "fb-100003");
        SharedPrefUtils.putBoolean(app, "login_facebook", true);
        main = start(MainActivity.class, new Intent());
        root = main.getWindow().getDecorView();
        waitFor(() -> cards(0).size() == 5);
        assertEquals("chloe-token", app.getCustomer().getToken());

        app.setCustomer(null);
        SharedPrefUtils.putString(app, "type_login", "normal");
        // A wrong stored password is refused: MainActivity finishes, AccountActivity is started,
        // and the login type reads "", which SharedPrefUtils.getString returns for a key that is
        // not stored.
        SharedPrefUtils.putString(app, "pass", "wrong-one");
        MainActivity refused = start(MainActivity.class, new Intent());
        waitFor(refused::isFinishing);
        assertEquals(AccountActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SharedPrefUtils.getString(app, "type_login"));
    }

    private TextView label(int id) {
        return find(root, id);
    }

    @Test
    public void searchWithFiltersPagesItsResults() throws Exception {
        open("ben@example.com");
        click(root, R.id.actionbar_imgSearch);
        // With no country chosen, the cities row opens nothing and the search screen stays on top.
        click(root, R.id.fragmentSearch_llAllCities);
        assertTrue(shown(main) instanceof SearchFragment);
        pick(R.id.fragmentSearch_llAllCountries, "Singapore");
        pick(R.id.fragmentSearch_llAllCities, "Tampines");
        assertEquals("Tampines", label(R.id.fragmentSearch_tvAllCities).getText().toString());
        // A second country is appended to the label, and the chosen city is dropped, so the cities
        // label falls back to the all_cities string.
        pick(R.id.fragmentSearch_llAllCountries, "Malaysia");
        assertEquals("Singapore, Malaysia", label(R.id.fragmentSearch_tvAllCountries).getText().toString());
        assertEquals(main.getString(R.string.all_cities), label(R.id.fragmentSearch_tvAllCities).getText().toString());
        pick(R.id.fragmentSearch_llAllCities, "Kuala Lumpur");
        pick(R.id.fragmentSearch_llAllCategories, "Cakes & Desserts");
        pick(R.id.fragmentSearch_llAllSubCategories, "Birthday Cakes");
        pick(R.id.fragmentSearch_llSelectPriceRange, "$$");
        click(root, R.id.fragmentSearch_frmSearch);
        waitFor(() -> shows("Cake Couture KL"));
        RecyclerView results = find(root, R.id.fragmentSearchResult_rvResult);
        assertEquals(1, results.getAdapter().getItemCount());
        // A result opened and left again: the results are listed once.
        tapRow("Cake Couture KL");
        waitFor(() -> shown(main) instanceof VendorProfileFragment && !loading());
        main.onBackPressed();
        waitFor(() -> shown(main) instanceof SearchResultFragment && !loading());
        assertEquals(1, ((RecyclerView) find(root, R.id.fragmentSearchResult_rvResult)).getAdapter().getItemCount());

        main.onBackPressed();
        click(root, R.id.fragmentSearch_tvReset);
        click(root, R.id.fragmentSearch_frmSearch);
        RecyclerView all = find(root, R.id.fragmentSearchResult_rvResult);
        // With the filters reset, the first page of all results holds six rows.
        waitFor(() -> all.getAdapter().getItemCount() == 6);
        List<String> inserted = new ArrayList<>();
        // Records each insertion as "start+count", so the final check shows where, and how many,
        // rows the second page added.
        all.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        // The second page fails once; the next scroll asks for it again.
        JsonArray vendors = server.store.list("vendors");
        // A deep copy keeps the vendors, then the store's live array is emptied in place, so the
        // next page request finds nothing and the app shows "No result found".
        JsonArray kept = vendors.deepCopy();
        while (vendors.size() > 0) {
            vendors.remove(0);
        }
        all.scrollBy(0, 5000);
        waitFor(() -> "No result found".equals(dialogMessage()));
        dialog().dismiss();
        // Puts the vendors back; scrolling up a little and down again asks for the second page
        // once more.
        vendors.addAll(kept);
        all.scrollBy(0, -100);
        all.scrollBy(0, 5000);
        // Six rows plus the second page's two give eight, announced as one insertion at position
        // 6.
        waitFor(() -> all.getAdapter().getItemCount() == 8);
        // The second page's rows are announced where they are.
        assertEquals(Arrays.asList("6+2"), inserted);
    }

    @Test
    public void searchByNameNeedsANameAndSaysWhenNothingMatches() throws Exception {
        open("ben@example.com");
        click(root, R.id.actionbar_imgSearch);
        EditText name = find(root, R.id.fragmentSearch_edtSearchByName);
        // An empty name is refused locally, so the dialog is there without any wait; "zzz" goes to
        // the backend and matches nothing.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("The field is required!", dialogMessage());
        dialog().dismiss();
        name.setText("zzz");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "No result found".equals(dialogMessage()));
        dialog().dismiss();
        main.onBackPressed();
        name.setText("cake");
        // "cake" matches both cake vendors by name.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows("Cake Couture KL") && shows("Sweet Crumbs Bakery"));
    }

    private Marker marker(GoogleMap map, String title) {
        // Keeps the last marker with the title, so when titles repeat the most recently added
        // marker is used.
        Marker last = null;
        for (Marker m : map.getMarkers()) {
            if (m.getTitle().equals(title)) {
                last = m;
            }
        }
        return last;
    }

    @Test
    public void nearbyMapShowsVendorsAroundTheLocationWithFilters() throws Exception {
        // The granted location permissions and the enabled GPS provider let the nearby screen
        // listen for updates; the simulated fix below is the position it searches around.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        open("ben@example.com");
        click(root, R.id.actionbar_imgSearch);
        click(root, R.id.fragmentSearch_llNearBy);
        SearchNearbyFragment nearby = (SearchNearbyFragment) shown(main);
        // A one-element array lets the lambda hand the map out; the idle that follows runs the
        // getMapAsync callback.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) nearby.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        Location singapore = new Location(LocationManager.GPS_PROVIDER);
        singapore.setLatitude(1.30);
        singapore.setLongitude(103.84);
        shadowOf(locations).simulateLocation(singapore);
        // The simulated fix near (1.30, 103.84) brings four vendors, one marker each.
        waitFor(() -> map[0].getMarkers().size() == 4);

        map[0].clickMarker(marker(map[0], "Party Palace"));
        assertEquals("Party Palace", label(R.id.fragSearchNearBy_tvName).getText().toString());
        // Another marker, once the first was selected, still opens its own vendor.
        map[0].clickMarker(marker(map[0], "Crafty Kids"));
        assertEquals("Crafty Kids", label(R.id.fragSearchNearBy_tvName).getText().toString());
        // A second of idling after the selection still leaves four markers, so selecting adds
        // none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, map[0].getMarkers().size());
        // The footer opens the selected vendor, Crafty Kids, with id 7.
        click(root, R.id.fragSearchNearBy_ctlContainerFooter);
        assertEquals(7, shown(main).getArguments().getInt("id"));
        main.onBackPressed();
        idle();

        pick(R.id.fragmentSearch_llAllCategories, "Photography");
        // The category picker narrows the map to one marker.
        waitFor(() -> map[0].getMarkers().size() == 1 && marker(map[0], "Little Moments Studio") != null);
        click(root, R.id.fragmentSearch_tvReset);
        waitFor(() -> map[0].getMarkers().size() == 4);
        EditText name = find(root, R.id.fragmentSearch_edtSearchByName);
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("The field is required!", dialogMessage());
        dialog().dismiss();
        name.setText("party");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> map[0].getMarkers().size() == 1 && marker(map[0], "Party Palace") != null);
        // A result replaced before its icons are in: they add no markers to the next one.
        name.setText("crafty");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The short sleeps let the "crafty" reply start to arrive before the query is replaced by
        // "palace".
        Thread.sleep(300);
        name.setText("palace");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Thread.sleep(300);
        waitFor(() -> marker(map[0], "Party Palace") != null);
        // A final pause and idle let late icons for the replaced search land, and the count stays
        // at one.
        Thread.sleep(500);
        idle();
        assertEquals(1, map[0].getMarkers().size());

        // The back icon leaves for the search screen, even after the category picker was used.
        click(root, R.id.actionbar_imgSearch);
        assertTrue(shown(main) instanceof SearchFragment);
        // Leaving the nearby screen has removed every location listener it registered.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutALoginTheFeedAndSearchOpenForAGuest() throws Exception {
        // With no stored login and no loginAs, MainActivity still loads the feed and lets the
        // guest run a search.
        main = start(MainActivity.class, new Intent());
        root = main.getWindow().getDecorView();
        waitFor(() -> cards(0).size() == 5 && !loading());
        click(root, R.id.actionbar_imgSearch);
        pick(R.id.fragmentSearch_llAllCategories, "Cakes & Desserts");
        click(root, R.id.fragmentSearch_frmSearch);
        waitFor(() -> shows("Cake Couture KL") && shows("Sweet Crumbs Bakery"));
    }
}
