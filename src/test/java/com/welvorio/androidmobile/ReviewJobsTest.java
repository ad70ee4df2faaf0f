/*
 * Robolectric UI tests that log in, walk the review screens of MainActivity and check both what
 * the screens show and what the test server's store holds afterwards. Each test moves on by
 * polling waitFor until the expected fragment is on top, its review rows read as expected and
 * dialog() returns null. The private helpers below navigate (openVendor, openVendorReviews,
 * openMyReviews), read the RecyclerView rows (titles, avatars) and find and tap text in visible
 * views only (hits, tapText).
 */
package com.welvorio.androidmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.fragment.profile.ProfileFragment;
import com.welvorio.androidmobile.fragment.review.EditReviewFragment;
import com.welvorio.androidmobile.fragment.review.ReportFragment;
import com.welvorio.androidmobile.fragment.review.ReviewDetailFragment;
import com.welvorio.androidmobile.fragment.review.ReviewFragment;
import com.welvorio.androidmobile.fragment.review.WriteReviewFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorProfileFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reviews: a vendor's reviews, my reviews, write, edit, delete and report.
 */
public class ReviewJobsTest extends AppTestSupport {

    /**
     * Vendor 1's reviews arrive in two pages, and the avatar of each row must follow its review
     * when rows are rebound after a re-sort.
     */
    @Test
    public void vendorReviewsArePagedSortedAndOpenTheirDetailWithTheReply() throws Exception {
        // A vendor without a photo.
        server.store.byId("vendors", 1).addProperty("photo", "");
        MainActivity main = loginAs("ben@example.com", "secret123");
        View root = openVendor(main, 1);
        // Tapping "View all" opens the ReviewFragment list, which waitForList then recognises by
        // its row titles.
        click(root, R.id.fragmentVendorProfile_tvViewAllReview);
        // Four reviews come in two pages of three, appended in order (latest first).
        View list = waitForList(main, Arrays.asList("Good but late", "Lovely service", "Tasty cupcakes", "Best cake ever"));

        // Each page is announced to the list as the rows it adds (a page of 3 at 0, then 1 at 3).
        List<String> inserted = new ArrayList<>();
        ((RecyclerView) list.findViewById(R.id.fragmentMyReview_rvReview)).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    // The observer is registered after both initial pages have loaded, so it sees
                    // only the insertions caused by the later sort.
                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        // Each insertion is recorded as "start+count", so a first page of three at
                        // 0 becomes "0+3".
                        inserted.add(positionStart + "+" + itemCount);
                    }
                });
        // Avatars load after the titles; here the first two reviewers fall back to the placeholder
        // and the last two have photos.
        waitFor(() -> avatars(list).equals(Arrays.asList("none", "none", "photo", "photo")));
        // Re-sorting reloads the list through the same two-page path.
        sortBy(list, "Lowest Rated");
        waitForList(main, Arrays.asList("Good but late", "Tasty cupcakes", "Lovely service", "Best cake ever"));
        // A plain data-set-changed notice would not reach onItemRangeInserted, so the list would
        // fail this check.
        assertEquals(Arrays.asList("0+3", "3+1"), inserted);
        // Rows rebound to other reviews show their own reviewer's avatar, or the placeholder.
        waitFor(() -> !avatars(list).contains("empty"));
        // Row 2 held "Lovely service" with no photo and now holds "Tasty cupcakes" with a photo,
        // so it must switch from "none" to "photo".
        assertEquals(Arrays.asList("none", "photo", "none", "photo"), avatars(list));

        // The search starts at the window's decor view, but hits skips hidden views, so only the
        // visible list row is matched.
        tapText(main.getWindow().getDecorView(), "Best cake ever");
        waitFor(() -> shown(main) instanceof ReviewDetailFragment);
        View detail = shown(main).getView();
        assertEquals("Thank you Anna, see you at the next party!", text(detail, R.id.fragmentReview_tvRelyContent));
        // The reply is the vendor's, not the reviewer's.
        assertEquals("Sweet Crumbs Bakery", text(detail, R.id.fragmentReview_tvRelyName));
        // "Best cake ever" is another customer's review, so its detail offers the Report link.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fragmentReview_tvReport).getVisibility());
    }

    @Test
    public void myReviewsShowOnTheProfileTabAndSort() throws Exception {
        MainActivity main = loginAs("ben@example.com", "secret123");
        View list = openMyReviews(main);
        // The My Reviews tab opens sorted "Latest", newest review first.
        assertEquals(Arrays.asList("Stunning cake", "Good value", "Tasty cupcakes"), titles(list));
        assertEquals("Latest", text(list, R.id.fragmentMyReview_tvSort));
        sortBy(list, "Oldest");
        // "Oldest" reverses the three rows, and the sort label follows the choice.
        waitFor(() -> titles(list).equals(Arrays.asList("Tasty cupcakes", "Good value", "Stunning cake")));
        assertEquals("Oldest", text(list, R.id.fragmentMyReview_tvSort));
    }

    @Test
    public void writeReviewChecksEachInputThenSendsAndTheProfileCountsIt() throws Exception {
        MainActivity main = loginAs("ben@example.com", "secret123");
        View profile = openVendor(main, 4);
        // Vendor 4 starts with no reviews, so the later "View all (1)" can only come from the
        // review this test sends.
        assertEquals("View all (0)", text(profile, R.id.fragmentVendorProfile_tvViewAllReview));
        // On this profile, the view with id fragmentSearch_frmSearch opens the write form.
        click(profile, R.id.fragmentSearch_frmSearch);
        waitFor(() -> shown(main) instanceof WriteReviewFragment);
        View form = shown(main).getView();

        // The checks run in order: rating, title, content, terms. Each step fills in only the
        // field whose message was just shown, so every later message proves the earlier checks now
        // pass.
        assertSubmitShows(form, "Please select a rating.");
        ((MaterialRatingBar) form.findViewById(R.id.fragmentWriteReview_mrbRate)).setRating(4);
        assertSubmitShows(form, "The field is required!");
        type(form, R.id.fragmentWriteReview_etTitle, "Great teachers");
        assertSubmitShows(form, "Please enter your review.");
        type(form, R.id.fragmentWriteReview_etContent, "My son loves the piano class.");
        assertSubmitShows(form, "Please agree to the terms before submitting your review.");
        click(form, R.id.fragmentWriteReview_cbTermAndCondition);
        click(form, R.id.fragmentWriteReview_frmSubmit);

        // A successful send leaves the form, shows no dialog and refreshes the profile's review
        // count.
        waitFor(() -> shown(main) instanceof VendorProfileFragment && dialog() == null
                && "View all (1)".equals(text(shown(main).getView(), R.id.fragmentVendorProfile_tvViewAllReview)));
        // The count was 0 before, so the first review stored for vendor 4 is the one just sent.
        JsonObject sent = server.store.where("reviews", "vendor_id", 4).get(0);
        assertEquals(4, sent.get("rating").getAsInt());
        assertEquals("Great teachers", sent.get("title").getAsString());
    }

    @Test
    public void editMyReviewChangesTheDetailAndTheList() throws Exception {
        MainActivity main = loginAs("ben@example.com", "secret123");
        openVendorReviews(main);
        tapText(main.getWindow().getDecorView(), "Tasty cupcakes");
        waitFor(() -> shown(main) instanceof ReviewDetailFragment);
        click(shown(main).getView(), R.id.actionbar_imgEdit);
        waitFor(() -> shown(main) instanceof EditReviewFragment);
        View form = shown(main).getView();
        type(form, R.id.fragmentWriteReview_etTitle, "Tasty, worth the price");
        ((MaterialRatingBar) form.findViewById(R.id.fragmentWriteReview_mrbRate)).setRating(2);
        // Submitting calls for the terms box, as on the write form.
        click(form, R.id.fragmentWriteReview_cbTermAndCondition);
        click(form, R.id.fragmentWriteReview_frmSubmit);
        waitFor(() -> "Your review has been updated.".equals(dialogMessage()));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shown(main) instanceof ReviewDetailFragment);
        assertEquals("Tasty, worth the price", text(shown(main).getView(), R.id.fragmentReview_tvTitle));
        assertEquals(2f, ((MaterialRatingBar) shown(main).getView().findViewById(R.id.fragmentReview_mrbRate)).getRating(), 0f);
        main.onBackPressed();
        // The edited review keeps its third place in the list; only its title changes.
        waitForList(main, Arrays.asList("Good but late", "Lovely service", "Tasty, worth the price", "Best cake ever"));
    }

    @Test
    public void deleteMyReviewAfterTheConfirmDialog() throws Exception {
        MainActivity main = loginAs("ben@example.com", "secret123");
        openVendorReviews(main);
        tapText(main.getWindow().getDecorView(), "Tasty cupcakes");
        waitFor(() -> shown(main) instanceof ReviewDetailFragment);
        click(shown(main).getView(), R.id.fragmentReview_imgDelete);
        // dialog() returns the confirm dialog opened by the delete icon.
        Dialog confirm = dialog();
        assertEquals("Are you sure you want to delete this review?", text(confirm.getWindow().getDecorView(), R.id.dialogConfirm_tvContent));
        confirm.findViewById(R.id.dialogConfirm_tvConfirm).performClick();

        // Back on the list, each review once and no spinner left over from the profile's reload.
        waitForList(main, Arrays.asList("Good but late", "Lovely service", "Best cake ever"));
        // No dialog Robolectric has recorded may still be showing, including any loading dialog
        // from the profile's reload.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // "Tasty cupcakes" is review 2 in the store, and deleting it removes that record.
        assertNull(server.store.byId("reviews", 2));
        main.onBackPressed();
        // After going back, the profile's count drops from 4 to 3.
        waitFor(() -> shown(main) instanceof VendorProfileFragment
                && "View all (3)".equals(text(shown(main).getView(), R.id.fragmentVendorProfile_tvViewAllReview)));
    }

    @Test
    public void reportAnotherCustomersReviewNeedsAText() throws Exception {
        MainActivity main = loginAs("ben@example.com", "secret123");
        openVendorReviews(main);
        tapText(main.getWindow().getDecorView(), "Best cake ever");
        waitFor(() -> shown(main) instanceof ReviewDetailFragment);
        click(shown(main).getView(), R.id.fragmentReview_tvReport);
        waitFor(() -> shown(main) instanceof ReportFragment);
        View form = shown(main).getView();

        // Picking the "Scams" reason alone is not enough; the text field is still required.
        click(form, R.id.fragmentVendorReviewReport_rdbScams);
        assertSubmitShows(form, "The field is required!");
        type(form, R.id.fragmentVendorReviewReport_edtContent, "Not a real customer.");
        click(form, R.id.fragmentVendorReviewReport_frmSubmit);
        waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("Thank you. Your report"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(main) instanceof ReviewDetailFragment);
        JsonObject report = server.store.all("review_reports").get(0);
        // Review 1 is "Best cake ever", the review opened above.
        assertEquals(1, report.get("review_id").getAsInt());
        // The stored content is the reason label and the typed text joined by a newline.
        assertEquals("Scams\nNot a real customer.", report.get("content").getAsString());
    }

    /** The vendor profile, as a user reaches it from a vendor list, once its data is shown. */
    private View openVendor(MainActivity main, int vendorId) throws Exception {
        // The fragment is built directly rather than reached through a vendor list.
        VendorProfileFragment f = VendorProfileFragment.newInstance(vendorId, "");
        // Adding to the back stack lets a later back press pop this profile.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activityMain_fmContainer, f).addToBackStack(null).commit();
        // The wait ends only when the view exists, the "View all" link is on screen and loading()
        // is false, so the review count has been filled in.
        waitFor(() -> f.getView() != null && f.getView().findViewById(R.id.fragmentVendorProfile_tvViewAllReview).isShown()
                && !loading());
        return f.getView();
    }

    /** Sweet Crumbs Bakery's reviews, reached from its profile's "View all". */
    private void openVendorReviews(MainActivity main) throws Exception {
        // Vendor 1 has four reviews, and the expected titles put the latest first.
        click(openVendor(main, 1), R.id.fragmentVendorProfile_tvViewAllReview);
        waitForList(main, Arrays.asList("Good but late", "Lovely service", "Tasty cupcakes", "Best cake ever"));
    }

    /** The Profile tab's My Reviews list, once loaded. */
    private View openMyReviews(MainActivity main) throws Exception {
        click(main.getWindow().getDecorView(), R.id.activityMain_tvProfile);
        waitFor(() -> shown(main) instanceof ProfileFragment);
        ((ProfileFragment) shown(main)).tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        // The child fragment and its rows appear after the tab click, so each part is null-checked
        // before use.
        waitFor(() -> myReviews(main) != null && myReviews(main).getView() != null
                && !titles(myReviews(main).getView()).isEmpty() && dialog() == null);
        return myReviews(main).getView();
    }

    /**
     * Returns the profile's child fragment tagged "My Reviews", or null when another screen is on
     * top, so polling conditions can call it at any time.
     */
    private Fragment myReviews(MainActivity main) {
        Fragment profile = shown(main);
        return profile instanceof ProfileFragment
                ? profile.getChildFragmentManager().findFragmentByTag("My Reviews") : null;
    }

    /**
     * The titles must equal the list exactly, which checks order and rules out duplicate rows, and
     * dialog() must be null.
     */
    private View waitForList(MainActivity main, List<String> expected) throws Exception {
        waitFor(() -> shown(main) instanceof ReviewFragment && titles(shown(main).getView()).equals(expected)
                && dialog() == null);
        return shown(main).getView();
    }

    private void sortBy(View list, String option) throws Exception {
        click(list, R.id.fragmentMyReview_llSort);
        // The sort menu is a PopupWindow, found as the latest one Robolectric has recorded for the
        // application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The options may not be laid out yet, so the wait runs until the wanted text is present.
        waitFor(() -> !hits(popup.getContentView(), option).isEmpty());
        tapText(popup.getContentView(), option);
    }

    private void assertSubmitShows(View form, String message) throws Exception {
        // One helper serves the write/edit form and the report form: it uses whichever submit
        // button the given form contains.
        int submit = form.findViewById(R.id.fragmentWriteReview_frmSubmit) != null
                ? R.id.fragmentWriteReview_frmSubmit : R.id.fragmentVendorReviewReport_frmSubmit;
        click(form, submit);
        // The message is read right after the click, with no wait, because these checks run
        // without a server call.
        assertEquals(message, dialogMessage());
        // Dismissing the dialog lets the next check see only its own dialog.
        dialog().dismiss();
    }

    /** The titles of the review rows shown, top to bottom. */
    private List<String> titles(View root) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = root.findViewById(R.id.fragmentMyReview_rvReview);
        // A hidden list yields no titles, so a list covered by another screen never satisfies a
        // wait. Only rows currently laid out as child views are read, not every adapter item.
        for (int i = 0; rv.isShown() && i < rv.getChildCount(); i++) {
            out.add(text(rv.getChildAt(i), R.id.itemReview_tvTitle));
        }
        return out;
    }

    /** Per review row shown: "photo" for a loaded avatar, "none" for the placeholder. */
    private List<String> avatars(View root) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = root.findViewById(R.id.fragmentMyReview_rvReview);
        for (int i = 0; i < rv.getChildCount(); i++) {
            Drawable d = ((ImageView) rv.getChildAt(i).findViewById(R.id.itemReview_imgAvatar)).getDrawable();
            // A null drawable reads as "empty", meaning not yet bound. A drawable created from
            // ic_avatar reads as "none"; any other drawable reads as "photo".
            out.add(d == null ? "empty" : shadowOf(d).getCreatedFromResId() == R.drawable.ic_avatar ? "none" : "photo");
        }
        return out;
    }

    /**
     * The id must name a TextView inside root; otherwise the cast or the null result throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void tapText(View root, String text) {
        // The first match in depth-first order is used; if no view matches, get(0) throws.
        View view = hits(root, text).get(0);
        // Text views inside a row are often not clickable themselves, so the climb goes to the
        // nearest clickable ancestor, such as the row. If none is found, the top view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown views with the text: in the screen on top, not in a screen hidden under it. */
    private List<View> hits(View view, String text) {
        List<View> out = new ArrayList<>();
        // An invisible or gone view excludes its whole subtree, which keeps screens hidden under
        // the top one out of the results.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // The whole text must match exactly; a substring does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order after their parent, so results come top to bottom as
            // in the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(hits(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return out;
    }
}
