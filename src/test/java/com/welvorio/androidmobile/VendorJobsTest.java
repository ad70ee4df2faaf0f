/*
 * Runs Robolectric tests over the vendor screens of MainActivity, using a fake server whose store
 * the tests both seed and inspect. Each test logs in and moves from the vendor categories to a
 * category's vendor list, then to a profile, and from there to portfolios, photos, price lists,
 * web pages, share intents or dialogs. It checks what the views show and which records the
 * server's store gains or loses. The helpers build on each other: openCategory sets main,
 * openProfile calls openCategory, and openPortfolio calls openProfile. Every view helper reads
 * main or the fragment currently shown, so a test must open a screen before using them. Conditions
 * passed to waitFor are lambdas that query the views again on each check, so they still see a
 * fragment that replaced the one shown when the wait began.
 */
package com.welvorio.androidmobile;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.fragment.message.SendMessageFragment;
import com.welvorio.androidmobile.fragment.vendor.DisplayPhotoFragment;
import com.welvorio.androidmobile.fragment.vendor.PhotosListFragment;
import com.welvorio.androidmobile.fragment.vendor.PortfolioByVendorFragment;
import com.welvorio.androidmobile.fragment.vendor.PortfolioFragment;
import com.welvorio.androidmobile.fragment.vendor.PriceListFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorByCategoryFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorProfileFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Views;

import static backend.Store.num;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unqualified members used here without an import are inherited from AppTestSupport: server,
 * loginAs, waitFor, shown, loading, find, click, type, dialog and dialogMessage.
 */
public class VendorJobsTest extends AppTestSupport {

    /**
     * Stays null until openCategory assigns the logged-in activity. root, list, started and every
     * waitFor condition that reads shown(main) dereference it.
     */
    private MainActivity main;

    private View root() {
        // The decor view covers the action bar as well as the fragment, so ids such as
        // actionbar_tvTitle and fragment ids are both found from here.
        return main.getWindow().getDecorView();
    }

    /** Waits for the screen of the type, with its replies in. */
    private <T extends Fragment> T screen(final Class<T> type) throws Exception {
        // The type check comes first, so a screen of another type still on top does not pass. The
        // condition also needs a created view and no load in progress. If the previous screen
        // already had the requested type, this returns at once; the may-like test then waits on
        // the vendor name.
        waitFor(() -> type.isInstance(shown(main)) && shown(main).getView() != null && !loading());
        // The fragment is cast from a fresh call to shown(main), not from a value captured by the
        // condition.
        return type.cast(shown(main));
    }

    /** The list in the screen on top. */
    private RecyclerView list(int id) {
        Fragment top = shown(main);
        // Returns null while no fragment is shown or its view is not created yet. Conditions that
        // call rows must check this first, as openCategory does, because rows does not.
        return top == null || top.getView() == null ? null : top.getView().findViewById(id);
    }

    private int rows(int id) {
        // Throws NullPointerException if the list or its adapter is absent, so callers make sure
        // the list exists before calling it.
        return list(id).getAdapter().getItemCount();
    }

    /**
     * Collects texts depth-first in layout order, and a hidden view skips its whole subtree.
     * EditText and Button extend TextView, so their texts are collected too.
     */
    private static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private String text(int id) {
        return ((TextView) find(root(), id)).getText().toString();
    }

    /** The row of the list whose texts hold `text`, scrolled to. */
    private View rowWith(int listId, String text) throws Exception {
        // RecyclerView only binds rows near the visible area, so each position is scrolled to
        // before its holder is read. The item count is read again on every pass, so rows that a
        // scroll-triggered page adds are searched too. The match is exact equality with one
        // TextView's whole text, not a substring match.
        RecyclerView rv = list(listId);
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            final int p = pos;
            rv.scrollToPosition(p);
            waitFor(() -> rv.findViewHolderForAdapterPosition(p) != null);
            View item = rv.findViewHolderForAdapterPosition(p).itemView;
            if (texts(item).contains(text)) {
                return item;
            }
        }
        // With zero rows the loop never runs and this fails at once. That is why openProfile first
        // waits for a non-empty list.
        throw new AssertionError("no row " + text);
    }

    private void tapRow(int listId, String text) throws Exception {
        // Clicks the row's item view itself, which is where the adapter's row click is expected.
        rowWith(listId, text).performClick();
    }

    /** Scrolls to the end of the list until it holds n rows, as more pages come. */
    private void scrollUntil(int listId, int n) throws Exception {
        // On every check the list is scrolled to its last row, which lets the next page load. The
        // wait ends only when the count equals n exactly and nothing is loading, so a list that
        // grows beyond n never satisfies it.
        waitFor(() -> {
            // Math.max keeps the position at 0 for an empty list, where rows - 1 would be -1.
            list(listId).scrollToPosition(Math.max(0, rows(listId) - 1));
            return rows(listId) == n && !loading();
        });
    }

    /** The ranges the adapter announces as inserted, e.g. "6+2". */
    private List<String> insertions(int listId) {
        // Only insertions announced after this call are recorded, and the returned list keeps
        // filling as the adapter notifies. For example, a first page of 6 arriving in an empty
        // list adds "0+6", and 2 more appended after it add "6+2". The observer is never
        // unregistered.
        final List<String> out = new ArrayList<>();
        list(listId).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                out.add(start + "+" + count);
            }
        });
        return out;
    }

    /**
     * Works like the text-based tapRow, but targets an adapter position, for rows without a
     * distinctive text such as photos and portfolio thumbnails.
     */
    private void tapRow(int listId, final int pos) throws Exception {
        RecyclerView rv = list(listId);
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private PopupWindow popup() {
        // Returns the most recently created popup window, which may already be dismissed. That is
        // why pick waits for isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a row of the showing popup; a multi-select one applies when dismissed. */
    private void pick(String name, boolean dismiss) throws Exception {
        // A popup opened by the preceding click may not be showing yet, so this waits for it
        // before reading its list.
        waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow popup = popup();
        RecyclerView rv = popup.getContentView().findViewById(R.id.popupSelect_recyclerView);
        // Waits until every option is bound as a child, so the scan below sees all of them. This
        // assumes the whole option list fits in the popup.
        waitFor(() -> rv.getChildCount() == rv.getAdapter().getItemCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Option names must match one TextView's full text exactly. Tests pass dismiss=true
            // for the country and category filters, which apply on dismissal, and false for the
            // sort choice.
            if (texts(rv.getChildAt(i)).contains(name)) {
                rv.getChildAt(i).performClick();
                if (dismiss) {
                    popup.dismiss();
                }
                return;
            }
        }
        throw new AssertionError("no option " + name);
    }

    private List<String> namesIn(int listId, int textId) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list(listId);
        // Only laid-out children are read, so the result covers the rows currently on screen, in
        // layout order, not every adapter item. Callers scroll to position 0 before taking the
        // first name.
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    private JsonObject vendor(int id) {
        return server.store.byId("vendors", id);
    }

    private boolean actionSent(int vendorId, int type) {
        // Scans every stored view action and returns true on the first one whose vendor_id and
        // type both match. It returns false when the store has none.
        for (JsonObject a : server.store.all("view_actions")) {
            if (num(a, "vendor_id") == vendorId && num(a, "type") == type) {
                return true;
            }
        }
        return false;
    }

    private boolean bensLove(int portfolioId) {
        // JsonArray.contains compares with JsonElement equality, so a numeric 2 in the portfolio's
        // loves array matches. A string "2" would not. A portfolio without a loves array throws.
        return server.store.byId("portfolios", portfolioId).getAsJsonArray("loves").contains(new JsonPrimitive(2));
    }

    private Intent started() {
        // Each call takes the next Intent from the shadow's queue, so an Intent read here is gone
        // for later calls.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The next started Intent with the action, skipping others. */
    private Intent started(String action) {
        // Intents with other actions are pulled off and dropped while searching. The result is
        // null once the queue runs out, which the call test uses to assert that no call was
        // started yet.
        Intent next;
        do {
            next = started();
        } while (next != null && !action.equals(next.getAction()));
        return next;
    }

    /** Logs in, opens the Vendors tab and taps the category (its rows still on their way). */
    private void openCategory(String email, String category) throws Exception {
        // Every test opens a screen through this path, so main is set here with the fixed
        // password.
        main = loginAs(email, "secret123");
        click(root(), R.id.activityMain_tvVendors);
        // Waits until the categories list exists and holds its 4 rows before searching it for the
        // category.
        waitFor(() -> list(R.id.fragmentVendor_rvVendor) != null && rows(R.id.fragmentVendor_rvVendor) == 4);
        tapRow(R.id.fragmentVendor_rvVendor, category);
        // Asserted straight after the tap without waiting, so the screen switch is expected to
        // happen synchronously.
        assertTrue(shown(main) instanceof VendorByCategoryFragment);
    }

    private VendorProfileFragment openProfile(String email, String category, String vendor) throws Exception {
        openCategory(email, category);
        // Waits for at least one vendor row and for loading to finish, because rowWith fails at
        // once on an empty list.
        waitFor(() -> rows(R.id.fragmentVendorOrPortfolio_rvResult) > 0 && !loading());
        tapRow(R.id.fragmentVendorOrPortfolio_rvResult, vendor);
        return screen(VendorProfileFragment.class);
    }

    private PortfolioFragment openPortfolio(String email, String title) throws Exception {
        // Portfolios are always reached through Sweet Crumbs Bakery in Cakes & Desserts, so title
        // must be one of that vendor's 6 portfolios.
        openProfile(email, "Cakes & Desserts", "Sweet Crumbs Bakery");
        click(root(), R.id.fragmentVendorProfile_tvViewAllPortfolio);
        screen(PortfolioByVendorFragment.class);
        // All 6 rows are loaded first, because rowWith only searches rows the adapter already
        // holds.
        scrollUntil(R.id.fragmentVendorOrPortfolio_rvResult, 6);
        tapRow(R.id.fragmentVendorOrPortfolio_rvResult, title);
        return screen(PortfolioFragment.class);
    }

    /** The share chooser started, wrapping ACTION_SEND with the link. */
    private String sharedLink() {
        // The share button is expected to start an ACTION_CHOOSER whose EXTRA_INTENT is the
        // ACTION_SEND Intent. Other started Intents are skipped, and a missing chooser throws
        // NullPointerException.
        Intent chooser = started(Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void categoriesListVendorsSortedFilteredByCountryAndPaged() throws Exception {
        for (int id = 9; id <= 13; id++) {
            // deepCopy keeps vendor 5 unchanged while each copy gets its own id, name and
            // created_at. The 5 copies, for ids 9 to 13, bring the category to the 8 vendors
            // counted below.
            JsonObject extra = vendor(5).deepCopy();
            extra.addProperty("id", id);
            extra.addProperty("name", "Extra " + id);
            extra.addProperty("created_at", 1690000000 + id);
            server.store.list("vendors").add(extra);
        }
        openCategory("ben@example.com", "Cakes & Desserts");
        // The action bar shows the category name in upper case.
        assertEquals("CAKES & DESSERTS", text(R.id.actionbar_tvTitle));
        assertEquals("Popularity", text(R.id.fragmentVendorOrPortfolio_tvMostPopular));
        // Registered before any scrolling, so the insertions of both pages are recorded.
        List<String> inserted = insertions(R.id.fragmentVendorOrPortfolio_rvResult);
        // 8 vendors, 6 a page: the second page comes as the list reaches its end.
        scrollUntil(R.id.fragmentVendorOrPortfolio_rvResult, 8);
        // Only the new rows are announced.
        assertEquals(Arrays.asList("0+6", "6+2"), inserted);

        // The sort popup applies on click, so it is not dismissed. The list then reloads and is
        // scrolled through again until all 8 rows are back.
        click(root(), R.id.fragmentVendorOrPortfolio_frmMostPopular);
        pick("Latest", false);
        scrollUntil(R.id.fragmentVendorOrPortfolio_rvResult, 8);
        assertEquals("Latest", text(R.id.fragmentVendorOrPortfolio_tvMostPopular));
        // namesIn only reads rows that are laid out, so the list is scrolled back to the top
        // before taking the first name.
        list(R.id.fragmentVendorOrPortfolio_rvResult).scrollToPosition(0);
        waitFor(() -> list(R.id.fragmentVendorOrPortfolio_rvResult).getChildCount() > 0);
        assertEquals("Jakarta Fun Hall", namesIn(R.id.fragmentVendorOrPortfolio_rvResult,
                R.id.fragmentSearchResult_tvName).get(0));

        // The country filter is multi-select and applies only when its popup is dismissed.
        click(root(), R.id.fragmentVendorOrPortfolio_frmAllCountries);
        pick("Indonesia", true);
        waitFor(() -> !loading() && rows(R.id.fragmentVendorOrPortfolio_rvResult) > 0);
        assertEquals("Indonesia", text(R.id.fragmentVendorOrPortfolio_tvAllCountriesOrCategory));
        // Only this one vendor matches the country filter.
        assertEquals(Arrays.asList("Jakarta Fun Hall"), namesIn(R.id.fragmentVendorOrPortfolio_rvResult,
                R.id.fragmentSearchResult_tvName));

        // Back from a profile: the list loads afresh (not appended), under the same filters.
        tapRow(R.id.fragmentVendorOrPortfolio_rvResult, "Jakarta Fun Hall");
        // The profile opened from the filtered list must finish loading before going back.
        screen(VendorProfileFragment.class);
        main.onBackPressed();
        screen(VendorByCategoryFragment.class);
        // Exactly 1 row after going back. Appending the reload to the old row would give 2.
        assertEquals(1, rows(R.id.fragmentVendorOrPortfolio_rvResult));
        assertEquals("Indonesia", text(R.id.fragmentVendorOrPortfolio_tvAllCountriesOrCategory));
        assertEquals("Latest", text(R.id.fragmentVendorOrPortfolio_tvMostPopular));
    }

    @Test
    public void profileShowsItsPartsCopiesAContactAndOpensAVendorYouMayLike() throws Exception {
        VendorProfileFragment profile = openProfile("ben@example.com", "Cakes & Desserts", "Sweet Crumbs Bakery");
        assertEquals("Sweet Crumbs Bakery", text(R.id.fragmentVendorProfile_tvNameVendor));
        // The profile reports 4 reviews but lists only 3 below, and shows 4 of the vendor's 6
        // portfolios.
        assertEquals("4 reviews", text(R.id.fragmentVendorProfile_tvReviews));
        assertEquals(4, rows(R.id.fragmentVendorProfile_rvPortfolio));
        assertEquals(3, rows(R.id.fragmentVendorProfile_rvReview));
        assertTrue(text(R.id.fragmentVendorProfile_tvInfor).contains("Mon-Sat 9am-7pm"));
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.fragmentVendorDetail_llSocial).getVisibility());
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.fragmentVendorProfile_llInstagramFeed).getVisibility());
        ViewGroup contacts = find(root(), R.id.fragmentVendorDetail_flOtherContact);
        assertEquals(2, contacts.getChildCount());
        // Each contact shows the icon of its kind.
        assertEquals(R.drawable.ic_contact_wechat, shadowOf(((ImageView) contacts.getChildAt(1)).getDrawable()).getCreatedFromResId());

        // A reload (as after writing a review) shows the contacts once, not twice.
        profile.onActivityResult(VendorProfileFragment.CODE_REQUEST_REVIEW, Activity.RESULT_OK, null);
        // The direct onActivityResult call with the review request code and RESULT_OK reloads the
        // profile without opening the review screen.
        waitFor(() -> !loading());
        // contacts still refers to the same container found before the reload, which keeps exactly
        // its 2 children.
        assertEquals(2, contacts.getChildCount());

        // Tapping a contact opens a confirm dialog showing its handle. Confirming puts the handle
        // on the clipboard as its first item.
        contacts.getChildAt(1).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("sweetcrumbs_sg"));
        dialog().findViewById(R.id.dialogConfirm_tvConfirm).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sweetcrumbs_sg", clip.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(Arrays.asList("Cake Couture KL", "Jakarta Fun Hall"),
                namesIn(R.id.fragmentVendorProfile_rvMayLike, R.id.itemVendorShort_tvName));
        // A single subcategory is set apart from the category.
        assertTrue(namesIn(R.id.fragmentVendorProfile_rvMayLike, R.id.itemVendorShort_tvCityCategory).get(0)
                .endsWith("Cakes & Desserts +0, Birthday Cakes"));
        // Tapping a may-like row opens another profile of the same fragment type.
        tapRow(R.id.fragmentVendorProfile_rvMayLike, "Cake Couture KL");
        screen(VendorProfileFragment.class);
        // screen may return as soon as the old profile is still on top, so the new vendor's name
        // is awaited separately.
        waitFor(() -> "Cake Couture KL".equals(text(R.id.fragmentVendorProfile_tvNameVendor)));
    }

    @Test
    public void saveAndUnsaveAVendor() throws Exception {
        openProfile("ben@example.com", "Cakes & Desserts", "Sweet Crumbs Bakery");
        // A vendor that is not saved shows "Save". Each tap on the save frame toggles both the
        // label and the saved-vendor record for (2, 1) in the store.
        assertEquals("Save", text(R.id.fragmentVendorProfile_tvSaveVendor));
        click(root(), R.id.fragmentVendorDetail_frmSaved);
        waitFor(() -> !loading());
        assertEquals("Saved", text(R.id.fragmentVendorProfile_tvSaveVendor));
        assertNotNull(Views.savedVendor(server.store, 2, 1));
        click(root(), R.id.fragmentVendorDetail_frmSaved);
        waitFor(() -> !loading());
        assertEquals("Save", text(R.id.fragmentVendorProfile_tvSaveVendor));
        assertNull(Views.savedVendor(server.store, 2, 1));

        // From one of its portfolios, then back to the profile.
        tapRow(R.id.fragmentVendorProfile_rvPortfolio, 0);
        // Saving from the portfolio screen writes the same saved-vendor record, and the profile
        // shows it after going back.
        screen(PortfolioFragment.class);
        click(root(), R.id.fragmentPortfolio_imgSaveRemoveVendor);
        waitFor(() -> !loading());
        assertNotNull(Views.savedVendor(server.store, 2, 1));
        main.onBackPressed();
        screen(VendorProfileFragment.class);
        assertEquals("Saved", text(R.id.fragmentVendorProfile_tvSaveVendor));
    }

    @Test
    public void callAVendorAsksThePermissionThenDials() throws Exception {
        openProfile("ben@example.com", "Cakes & Desserts", "Sweet Crumbs Bakery");
        click(root(), R.id.fragmentVendorProfile_imgCall);
        View dialog = dialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("Call +6561234567"));
        // A view action of type 11 for vendor 1 is stored once the call dialog is open, before it
        // is confirmed.
        waitFor(() -> actionSent(1, 11));
        click(dialog, R.id.dialogConfirm_tvConfirm);

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        // While the permission result is pending, no ACTION_CALL has been started.
        assertNull(started(Intent.ACTION_CALL));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted in the shadow, and then the result is delivered to the
        // activity directly with the recorded request code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = started(Intent.ACTION_CALL);
        // The dial Intent's data is a tel: URI built from the phone shown in the dialog.
        assertEquals("tel:+6561234567", call.getDataString());
        // The confirm dialog is closed once the call has started.
        assertNull(dialog());
    }

    @Test
    public void aVendorWithoutPhoneSaysSo() throws Exception {
        // An empty phone string on vendor 1 switches the call dialog to its no-number message.
        vendor(1).addProperty("phone", "");
        openProfile("ben@example.com", "Cakes & Desserts", "Sweet Crumbs Bakery");
        click(root(), R.id.fragmentVendorProfile_imgCall);
        View dialog = dialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("No phone number"));
        // The no-number dialog hides its confirm button, so there is nothing to dial.
        assertFalse(dialog.findViewById(R.id.dialogConfirm_tvConfirm).isShown());
    }

    @Test
    public void websiteAndSocialPagesOpenInTheWebViewWithTheirViewActionOrSayTheyAreEmpty() throws Exception {
        openProfile("ben@example.com", "Cakes & Desserts", "Sweet Crumbs Bakery");
        click(root(), R.id.fragmentVendorProfile_frmURL);
        WebViewFragment web = screen(WebViewFragment.class);
        WebView view = web.getView().findViewById(R.id.fragmentWebView_webView);
        // The WebView's last loaded URL is the vendor's website. Opening it stores a view action
        // of type 9 for vendor 1, and the Pinterest icon stores type 14.
        assertEquals("https://www.example.com/vendors/1", shadowOf(view).getLastLoadedUrl());
        waitFor(() -> actionSent(1, 9));

        main.onBackPressed();
        screen(VendorProfileFragment.class);
        click(root(), R.id.fragmentVendorProfile_imgPinit);
        web = screen(WebViewFragment.class);
        view = web.getView().findViewById(R.id.fragmentWebView_webView);
        assertEquals("https://pinterest.com/sweetcrumbs", shadowOf(view).getLastLoadedUrl());
        waitFor(() -> actionSent(1, 14));

        // An empty link shows its message.
        vendor(5).addProperty("url", "");
        // The url of vendor 5 is emptied before any profile is loaded again. Two back presses then
        // leave the web view and the profile and return to the category list.
        main.onBackPressed();
        screen(VendorProfileFragment.class);
        main.onBackPressed();
        screen(VendorByCategoryFragment.class);
        tapRow(R.id.fragmentVendorOrPortfolio_rvResult, "Cake Couture KL");
        screen(VendorProfileFragment.class);
        click(root(), R.id.fragmentVendorProfile_frmURL);
        // With an empty link, the dialog shows the invalid-URL string and the profile stays on top
        // instead of opening a web view.
        assertEquals(main.getString(R.string.nivalid_url), dialogMessage());
        assertTrue(shown(main) instanceof VendorProfileFragment);
    }

    @Test
    public void shareAVendorAPortfolioAndAPhoto() throws Exception {
        openPortfolio("ben@example.com", "Rainbow Birthday Cake");
        click(root(), R.id.actionbar_imgShare);
        // Share links start with the store's host. The portfolio link carries its id, here 1 for
        // Rainbow Birthday Cake.
        assertEquals(server.store.host + "share/portfolio?portfolioID=1", sharedLink());

        click(root(), R.id.fragmentPortfolio_imgPhotoPortfolio);
        screen(DisplayPhotoFragment.class);
        click(root(), R.id.fragmentDisplayPhoto_imgShare);
        // Sharing from the full-screen photo sends the link of the photo's portfolio, not a link
        // to the photo.
        assertEquals(server.store.host + "share/portfolio?portfolioID=1", sharedLink());

        main.onBackPressed();
        screen(PortfolioFragment.class);
        click(root(), R.id.fragmentPortfolio_tvVendorName);
        screen(VendorProfileFragment.class);
        click(root(), R.id.actionbar_imgShare);
        // A vendor share uses the path form share/vendors/<id>.
        assertEquals(server.store.host + "share/vendors/1", sharedLink());
    }

    @Test
    public void priceListPagesFiltersByCategoryAndMessagesTheVendor() throws Exception {
        openProfile("ben@example.com", "Cakes & Desserts", "Sweet Crumbs Bakery");
        click(root(), R.id.fragmentVendorProfile_imgPriceList);
        screen(PriceListFragment.class);
        // 5 rows, 4 a page; the second page comes as the list reaches its end.
        scrollUntil(R.id.fragmentPriceList_rvPriceList, 5);
        // A view action of type 6 for vendor 1 is expected once the price list has loaded and
        // paged.
        assertTrue(actionSent(1, 6));

        click(root(), R.id.fragmentPriceList_frmSortCategory);
        pick("Photography", true);
        // With a category that has no prices, the empty container shows and the list holds 0 rows.
        waitFor(() -> !loading() && main.findViewById(R.id.fragmentPriceList_rlContainerEmpty).isShown());
        assertEquals("Photography", text(R.id.fragmentPriceList_tvSortCategory));
        assertEquals(0, rows(R.id.fragmentPriceList_rvPriceList));

        click(root(), R.id.fragmentPriceList_frmSortCategory);
        // Choosing Cakes & Desserts again loads rows back in. The message frame then opens
        // SendMessageFragment.
        pick("Cakes & Desserts", true);
        waitFor(() -> !loading() && rows(R.id.fragmentPriceList_rvPriceList) > 0);
        click(root(), R.id.fragmentPriceList_frmMessageVendor);
        screen(SendMessageFragment.class);
    }

    @Test
    public void allPortfoliosSortAndFilterAndOnePortfolioShowsItsParts() throws Exception {
        openProfile("ben@example.com", "Cakes & Desserts", "Sweet Crumbs Bakery");
        click(root(), R.id.fragmentVendorProfile_tvViewAllPortfolio);
        screen(PortfolioByVendorFragment.class);
        scrollUntil(R.id.fragmentVendorOrPortfolio_rvResult, 6);

        click(root(), R.id.fragmentVendorOrPortfolio_frmMostPopular);
        pick("Latest", false);
        scrollUntil(R.id.fragmentVendorOrPortfolio_rvResult, 6);
        list(R.id.fragmentVendorOrPortfolio_rvResult).scrollToPosition(0);
        waitFor(() -> list(R.id.fragmentVendorOrPortfolio_rvResult).getChildCount() > 0);
        // The expected first name under Latest is read from portfolio 6 in the store rather than
        // written out.
        assertEquals(server.store.byId("portfolios", 6).get("title").getAsString(),
                namesIn(R.id.fragmentVendorOrPortfolio_rvResult, R.id.itemAllPortfolio_tvName).get(0));

        click(root(), R.id.fragmentVendorOrPortfolio_frmAllCountries);
        // The same frame that filters by country on the vendor list filters by category here.
        // Photography gives 0 rows, and All categories brings back all 6.
        pick("Photography", true);
        waitFor(() -> !loading());
        assertEquals(0, rows(R.id.fragmentVendorOrPortfolio_rvResult));
        click(root(), R.id.fragmentVendorOrPortfolio_frmAllCountries);
        pick("All categories", true);
        scrollUntil(R.id.fragmentVendorOrPortfolio_rvResult, 6);

        tapRow(R.id.fragmentVendorOrPortfolio_rvResult, "Rainbow Birthday Cake");
        screen(PortfolioFragment.class);
        // The portfolio screen shows 3 photos, a description starting with its title, the vendor
        // name and a visible like count.
        assertEquals(3, rows(R.id.fragmentPortfolio_rvPhoto));
        assertTrue(text(R.id.fragmentPortfolio_tvDescription).startsWith("Rainbow Birthday Cake by our team"));
        assertTrue(text(R.id.fragmentPortfolio_tvVendorName).contains("Sweet Crumbs Bakery"));
        assertTrue(find(root(), R.id.fragmentPortfolio_tvCountLike).isShown());
        main.onBackPressed();
        screen(PortfolioByVendorFragment.class);
        // After going back, the portfolio list loads its 6 rows again.
        scrollUntil(R.id.fragmentVendorOrPortfolio_rvResult, 6);
    }

    @Test
    public void favouriteUnfavouriteAndLoveAPortfolio() throws Exception {
        openPortfolio("ben@example.com", "Unicorn Cupcakes");
        // The add icon toggles the favourite record for (2, 2). The first tap creates it and the
        // second removes it.
        click(root(), R.id.fragmentPortfolio_imgAdd);
        waitFor(() -> !loading());
        assertNotNull(Views.favourite(server.store, 2, 2));
        click(root(), R.id.fragmentPortfolio_imgAdd);
        waitFor(() -> !loading());
        assertNull(Views.favourite(server.store, 2, 2));

        View love = find(root(), R.id.fragmentPortfolio_imgLove);
        // The love icon starts selected and an unlove tap clears it, after which the store's loves
        // array of portfolio 2 no longer holds 2.
        assertTrue(love.isSelected());
        click(root(), R.id.fragmentPortfolio_imgLove);
        waitFor(() -> !loading());
        assertFalse(love.isSelected());
        assertFalse(bensLove(2));
    }

    @Test
    public void commentSeeMoreAndDeleteYourOwn() throws Exception {
        openPortfolio("anna@example.com", "Rainbow Birthday Cake");
        // The header counts 4 comments while only 3 rows are listed until view-more is tapped.
        assertEquals("Comments (4)", text(R.id.fragmentPortfolio_tvCountComment));
        assertEquals(3, rows(R.id.fragmentPortfolio_rvComments));

        click(root(), R.id.fragmentPortfolio_frmSubmitComment);
        // Submitting an empty comment shows an error dialog. It is dismissed so later clicks reach
        // the portfolio screen.
        assertEquals(main.getString(R.string.error_input_comment), dialogMessage());
        dialog().dismiss();

        type(root(), R.id.fragmentPortfolio_edtComment, "Lovely colours!");
        click(root(), R.id.fragmentPortfolio_frmSubmitComment);
        waitFor(() -> !loading());
        // After sending, the header and the store both count 5 comments for portfolio 1.
        assertEquals("Comments (5)", text(R.id.fragmentPortfolio_tvCountComment));
        assertEquals(5, server.store.where("comments", "portfolio_id", 1).size());

        click(root(), R.id.fragmentPortfolio_tvViewMoreComment);
        // View-more loads the full set, so the list holds all 5 comments.
        waitFor(() -> !loading() && rows(R.id.fragmentPortfolio_rvComments) == 5);

        // Delete the older of anna's comments; 4 remain and no spinner stays up.
        View row = rowWith(R.id.fragmentPortfolio_rvComments, "Can you do this in blue?");
        // Tapping the remove icon on the row deletes comment 2. The list drops to 4 rows and
        // loading is already false when it does.
        row.findViewById(R.id.itemComment_imgRemove).performClick();
        waitFor(() -> rows(R.id.fragmentPortfolio_rvComments) == 4);
        assertFalse(loading());
        assertNull(server.store.byId("comments", 2));
        assertEquals("Comments (4)", text(R.id.fragmentPortfolio_tvCountComment));
    }

    @Test
    public void fullScreenPhotosOpenOnTheChosenOneAndFavouriteAndLove() throws Exception {
        openPortfolio("ben@example.com", "Rainbow Birthday Cake");
        // Selecting photo position 1 and then the main photo opens the full-screen view on that
        // photo. The counter is 1-based, so it reads "2 / 3".
        tapRow(R.id.fragmentPortfolio_rvPhoto, 1);
        click(root(), R.id.fragmentPortfolio_imgPhotoPortfolio);
        screen(DisplayPhotoFragment.class);
        assertEquals("2 / 3", text(R.id.fragmentDisplayPhoto_tvNumberImage));

        click(root(), R.id.fragmentDisplayPhoto_imgAdd);
        waitFor(() -> !loading());
        // After the add tap there is no favourite record for (2, 1), and after the love tap
        // portfolio 1's loves no longer hold 2.
        assertNull(Views.favourite(server.store, 2, 1));
        click(root(), R.id.fragmentDisplayPhoto_imgLove);
        waitFor(() -> !loading());
        assertFalse(bensLove(1));

        main.onBackPressed();
        screen(PortfolioFragment.class);
        // The portfolio screen shows the unlove done on the full-screen photo once it is back on
        // top.
        assertFalse(find(root(), R.id.fragmentPortfolio_imgLove).isSelected());
    }

    @Test
    public void instagramFeedPagesAndAGroupShowsItsPhotos() throws Exception {
        openProfile("ben@example.com", "Cakes & Desserts", "Sweet Crumbs Bakery");
        // Clicked without running the looper, so the first page is still on its way.
        find(root(), R.id.fragmentVendorProfile_tvInstagramFeed).performClick();
        // Asserted right after the click, so the switch to the photo list happens before its first
        // page arrives. The observer below therefore records that page too.
        assertTrue(shown(main) instanceof PhotosListFragment);
        List<String> inserted = insertions(R.id.fragPhotosList_rvResult);
        scrollUntil(R.id.fragPhotosList_rvResult, 8);
        // 8 posts, 6 a page: only the new rows are announced, first "0+6" and then "6+2".
        assertEquals(Arrays.asList("0+6", "6+2"), inserted);

        // The newest post is a group of two photos.
        tapRow(R.id.fragPhotosList_rvResult, 0);
        screen(DisplayPhotoFragment.class);
        // The full-screen view shows the group's 2 photos starting at the first. Its share and add
        // icons are hidden for these feed photos.
        assertEquals("1 / 2", text(R.id.fragmentDisplayPhoto_tvNumberImage));
        assertFalse(shown(main).getView().findViewById(R.id.fragmentDisplayPhoto_imgShare).isShown());
        assertFalse(shown(main).getView().findViewById(R.id.fragmentDisplayPhoto_imgAdd).isShown());
        main.onBackPressed();
        screen(PhotosListFragment.class);
        // After going back, the feed loads its 8 rows again.
        scrollUntil(R.id.fragPhotosList_rvResult, 8);
    }

    @Test
    public void leavingAPortfolioBeforeItLoadsGoesBackToTheProfile() throws Exception {
        openProfile("ben@example.com", "Cakes & Desserts", "Sweet Crumbs Bakery");
        // Back before the portfolio's reply is in.
        tapRow(R.id.fragmentVendorProfile_rvPortfolio, 0);
        // Back is pressed before any looper run, while the portfolio's reply is still pending.
        main.onBackPressed();
        screen(VendorProfileFragment.class);
        // The profile is back on top with its own state, showing the unsaved label.
        assertEquals("Save", text(R.id.fragmentVendorProfile_tvSaveVendor));
    }
}
