/*
 * Runs the Profile tab and the screens it opens against the backend store behind server. That
 * covers the avatar upload, favourites, saved vendors, the My account editors, links, settings and
 * logout, plus two failure cases. Each test logs in or starts MainActivity and stores the activity
 * in the shared main field. Every helper then reads the shown fragment, dialogs and alerts through
 * that field, and waits with waitFor until loading ends before it checks anything. After an action
 * that navigates, the shown fragment and its tab are fetched again rather than reusing earlier
 * references. Results are checked both on screen and in the stored rows for customer 1 (anna) or
 * customer 2 (ben).
 */
package com.welvorio.androidmobile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.welvorio.androidmobile.activity.AccountActivity;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.fragment.home.HomeFragment;
import com.welvorio.androidmobile.fragment.link.LinkFragment;
import com.welvorio.androidmobile.fragment.message.SendMessageFragment;
import com.welvorio.androidmobile.fragment.profile.AccountDetailsFragment;
import com.welvorio.androidmobile.fragment.profile.ChangePasswordFragment;
import com.welvorio.androidmobile.fragment.profile.ChildrenDetailsFragment;
import com.welvorio.androidmobile.fragment.profile.NotificationsFragment;
import com.welvorio.androidmobile.fragment.profile.ProfileFragment;
import com.welvorio.androidmobile.fragment.profile.SettingFragment;
import com.welvorio.androidmobile.fragment.vendor.PortfolioFragment;
import com.welvorio.androidmobile.fragment.vendor.PriceListFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorProfileFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.others.enums.TabsEnum;
import com.welvorio.androidmobile.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile tabs, account editors, links and settings, against the backend replacement.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends AppTestSupport {
    /**
     * Set by openProfile, by a login or by start at the top of each test. Every helper that calls
     * shown(main) needs it assigned first.
     */
    private MainActivity main;

    // ---- helpers -------------------------------------------------------------------------------

    /** Logs in, opens the Profile tab and waits for its first tab to load. */
    private ProfileFragment openProfile(String email) throws Exception {
        main = loginAs(email, "secret123");
        click(main.getWindow().getDecorView(), R.id.activityMain_tvProfile);
        // The profile fragment counts as ready only once its tab host is visible, not as soon as
        // the fragment exists.
        waitFor(() -> shown(main) instanceof ProfileFragment
                && ((ProfileFragment) shown(main)).tabHost.getVisibility() == View.VISIBLE);
        settle();
        return (ProfileFragment) shown(main);
    }

    /** Taps a profile tab and returns its fragment once it has loaded. */
    private Fragment openTab(ProfileFragment profile, TabsEnum tab) throws Exception {
        // The tab is chosen by the enum's ordinal, so TabsEnum's order must match the order of the
        // tab widget's views.
        profile.tabHost.getTabWidget().getChildTabViewAt(tab.ordinal()).performClick();
        waitFor(() -> {
            // Each tab's fragment is registered in the child fragment manager under the tag
            // tab.toString(). It counts as loaded once its view exists and is VISIBLE.
            Fragment f = profile.getChildFragmentManager().findFragmentByTag(tab.toString());
            return f != null && f.getView() != null && f.getView().getVisibility() == View.VISIBLE;
        });
        settle();
        return profile.getChildFragmentManager().findFragmentByTag(tab.toString());
    }

    /** Opens one of My account's editors by its edit icon. */
    private <T extends Fragment> T openEditor(String email, int icon, Class<T> type) throws Exception {
        // The editors are reached only through the My account tab, so each call logs in and opens
        // the profile again.
        Fragment account = openTab(openProfile(email), TabsEnum.MY_ACCOUNT);
        click(account.getView(), icon);
        // Waits until the shown fragment is of the requested class. The cast on the next line then
        // cannot fail.
        waitFor(() -> type.isInstance(shown(main)));
        return type.cast(shown(main));
    }

    /** Runs the looper until no loading dialog shows. */
    private void settle() throws Exception {
        // Loops through waitFor until the shared loading check reports false, letting pending
        // requests and their UI updates finish.
        waitFor(() -> !loading());
    }

    private void waitForScreen(Class<?> type) throws Exception {
        waitFor(() -> type.isInstance(shown(main)));
        settle();
    }

    private void back() throws Exception {
        // Back pops the current screen. settle then lets the screen underneath reload before the
        // caller reads it.
        main.onBackPressed();
        settle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View row(Fragment f, int recycler, int position) throws Exception {
        RecyclerView rv = f.getView().findViewById(recycler);
        // RecyclerView binds rows lazily during layout, so the wait runs until the row at this
        // adapter position has a view holder.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private int rows(Fragment f, int recycler) {
        // Counts adapter items, which includes rows that are not on screen.
        return ((RecyclerView) f.getView().findViewById(recycler)).getAdapter().getItemCount();
    }

    /** Taps the confirm button of the showing ConfirmDialog. */
    private void confirm() throws Exception {
        // Runs the looper first so the confirm dialog opened by the previous click is actually
        // showing before its button is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.dialogConfirm_tvConfirm).performClick();
        settle();
    }

    /** Taps OK on the showing alert. */
    private void ok() throws Exception {
        waitFor(() -> alert() != null);
        // The wait covers alerts that appear only after a request comes back.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last alert shown that still shows. */
    private AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest. ProgressDialog is itself an AlertDialog,
        // so it is skipped to keep a loading spinner from being taken for a message alert.
        // Dismissed dialogs are skipped too.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private String message() throws Exception {
        waitFor(() -> alert() != null);
        // android.R.id.message is the platform id of an AlertDialog's message text.
        return text(alert().getWindow().getDecorView(), android.R.id.message);
    }

    /** Taps a row of the showing pick-one popup. */
    private void pickInPopup(int position) throws Exception {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rv = content.findViewById(R.id.popupSelect_recyclerView);
        // The popup's rows bind after it shows, so the wait runs until the wanted position has a
        // view holder before the row is clicked.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private JsonObject customer(int id) {
        // A live read from the backend store, so each call sees the latest saved values.
        return server.store.byId("customers", id);
    }

    private String err(int id) {
        // Resolves a string resource through the activity. This is how the expected validation
        // messages are built.
        return main.getString(id);
    }

    // ---- tests ---------------------------------------------------------------------------------

    /** The header shows the customer; an image picked and cropped is uploaded and served. */
    @Test
    public void avatarIsPickedCroppedUploadedAndServed() throws Exception {
        ProfileFragment profile = openProfile("ben@example.com");
        assertEquals("Ben Lim", text(profile.getView(), R.id.fragmentProfile_tvName));

        // The avatar pick flow needs storage write permission. Granting it up front makes the
        // click go straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile.getView(), R.id.fragmentProfile_civAvatar);
        ShadowActivity activity = shadowOf(main);
        // The tap starts the chooser for a result instead of showing it, and the test answers it
        // by hand below.
        Intent chooser = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // The gallery hands back a 60x40 image file.
        File picked = new File(main.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the chooser with the file's URI makes the app start the crop screen next.
        activity.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropRequest = activity.getNextStartedActivityForResult().intent;
        // setup() runs the crop activity through its start. It finishes with a result intent whose
        // URI points at the cropped file.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        Intent cropResult = shadowOf(cropper).getResultIntent();
        File cropped = new File(CropImage.getActivityResult(cropResult).getUri().getPath());
        activity.receiveResult(cropRequest, shadowOf(cropper).getResultCode(), cropResult);

        // The upload is done once the stored photo path moves off its starting value
        // "images/avatar.png".
        waitFor(() -> !Store.text(customer(2), "photo").equals("images/avatar.png"));
        settle();
        assertEquals(main.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        String url = server.store.image(Store.text(customer(2), "photo"));
        try (InputStream in = new URL(url).openStream()) {
            // The served image must match the cropped file byte for byte, so the upload sent the
            // cropped file without changing it.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
    }

    /** Favourites list, open one, remove it after confirming; "Browse now" goes Home. */
    @Test
    public void favouritesOpenRemoveAndBrowse() throws Exception {
        ProfileFragment profile = openProfile("ben@example.com");
        Fragment favourites = openTab(profile, TabsEnum.FAVOURITES);
        assertEquals("Total (1)", text(favourites.getView(), R.id.fragmentFavourite_tvTotal));

        row(favourites, R.id.fragmentFavourite_rvFavourite, 0).performClick();
        waitForScreen(PortfolioFragment.class);
        // The portfolio screen opened for the favourite receives the favourite's id, 1, as its
        // "id" argument.
        assertEquals(1, shown(main).getArguments().getInt("id"));
        back();

        // After back the fragments are looked up again instead of reusing the earlier references.
        profile = (ProfileFragment) shown(main);
        favourites = openTab(profile, TabsEnum.FAVOURITES);
        row(favourites, R.id.fragmentFavourite_rvFavourite, 0).findViewById(R.id.itemFavourite_imgRemove).performClick();
        // Removal waits for the confirm dialog. Only after confirming do the total and the stored
        // favourites change.
        confirm();
        assertEquals("Total (0)", text(favourites.getView(), R.id.fragmentFavourite_tvTotal));
        // ben's favourites in the store are empty after the removal.
        assertTrue(server.store.where("favourites", "customer_id", 2).isEmpty());

        // "Browse now" switches to the Home screen.
        click(favourites.getView(), R.id.fragmentFavourite_frmBrowseNow);
        waitForScreen(HomeFragment.class);
    }

    /** Saved vendors sorted, removed, messaged, their price list and profile opened. */
    @Test
    public void myVendorsSortRemoveMessagePriceListOpen() throws Exception {
        ProfileFragment profile = openProfile("anna@example.com");
        Fragment vendors = openTab(profile, TabsEnum.MY_VENDOR);
        assertEquals("All (3)", text(vendors.getView(), R.id.fragmentMyVendor_tvCount));

        click(vendors.getView(), R.id.fragmentMyVendor_frmSortVendor);
        // Row 2 of the sort popup is the Most Reviews order, as the label checked next shows.
        pickInPopup(2);
        assertEquals("Most Reviews (3)", text(vendors.getView(), R.id.fragmentMyVendor_tvCount));
        // Starting from Integer.MAX_VALUE lets the first row pass. Each later row must have no
        // more reviews than the one before, so the list is sorted by review count, highest first.
        int previous = Integer.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            String name = text(row(vendors, R.id.fragmentMyVendor_rvVendor, i), R.id.itemMyVendor_tvName);
            // The review count of each row is read from the store by looking up the vendor by its
            // shown name.
            int id = Store.num(server.store.find("vendors", "name", name), "id");
            int reviews = server.store.where("reviews", "vendor_id", id).size();
            assertTrue(reviews <= previous);
            previous = reviews;
        }

        String first = text(row(vendors, R.id.fragmentMyVendor_rvVendor, 0), R.id.itemMyVendor_tvName);
        row(vendors, R.id.fragmentMyVendor_rvVendor, 0).findViewById(R.id.itemMyVendor_imgRemove).performClick();
        confirm();
        assertEquals("Most Reviews (2)", text(vendors.getView(), R.id.fragmentMyVendor_tvCount));
        assertEquals(2, server.store.where("saved_vendors", "customer_id", 1).size());
        // After the removal a different vendor sits in the first row.
        assertFalse(first.equals(text(row(vendors, R.id.fragmentMyVendor_rvVendor, 0), R.id.itemMyVendor_tvName)));

        String name = text(row(vendors, R.id.fragmentMyVendor_rvVendor, 0), R.id.itemMyVendor_tvName);
        // The vendor now first in the list is the one whose message, price list and profile
        // buttons are checked below.
        int id = Store.num(server.store.find("vendors", "name", name), "id");
        row(vendors, R.id.fragmentMyVendor_rvVendor, 0).findViewById(R.id.itemMyVendor_imgMessage).performClick();
        waitForScreen(SendMessageFragment.class);
        back();
        // Each screen opened from the list is left with back, and the tab is opened again to get
        // its fresh fragment.
        vendors = openTab((ProfileFragment) shown(main), TabsEnum.MY_VENDOR);
        row(vendors, R.id.fragmentMyVendor_rvVendor, 0).findViewById(R.id.itemMyVendor_imgPriceList).performClick();
        waitForScreen(PriceListFragment.class);
        // The price list opens for this vendor: its "vendor_id" argument equals the id looked up
        // from the store.
        assertEquals(id, shown(main).getArguments().getInt("vendor_id"));
        back();
        vendors = openTab((ProfileFragment) shown(main), TabsEnum.MY_VENDOR);
        row(vendors, R.id.fragmentMyVendor_rvVendor, 0).performClick();
        waitForScreen(VendorProfileFragment.class);
        assertEquals(id, shown(main).getArguments().getInt("id"));
    }

    /** My account shows name, e-mail, phone, children and the notification settings. */
    @Test
    public void myAccountShowsTheCustomer() throws Exception {
        Fragment account = openTab(openProfile("anna@example.com"), TabsEnum.MY_ACCOUNT);
        View v = account.getView();
        assertEquals("Anna Tan", text(v, R.id.fragmentMyAccount_tvName));
        assertEquals("anna@example.com", text(v, R.id.fragmentMyAccount_tvEmail));
        // The phone shows as "(+code) number".
        assertEquals("(+65) 91234567", text(v, R.id.fragmentMyAccount_tvPhoneNumber));
        assertEquals(2, rows(account, R.id.fragmentMyAccount_rvChildrenDetails));
        assertEquals("Mia", text(row(account, R.id.fragmentMyAccount_rvChildrenDetails, 0), R.id.itemChildren_tvName));
        assertTrue(((CompoundButton) v.findViewById(R.id.fragmentNotifications_btnReplyMessage)).isChecked());
        assertTrue(((CompoundButton) v.findViewById(R.id.fragmentNotifications_btnReplyReview)).isChecked());
        // The password edit icon shows, because this account logs in with a password.
        assertEquals(View.VISIBLE, v.findViewById(R.id.fragmentMyAccount_imgEditPassword).getVisibility());
    }

    /**
     * Names, phone and its code from the country picker are saved; each empty field shows
     * its message; Facebook is connected through the signed-in session and then shows as such.
     */
    @Test
    public void accountDetailsAreEditedAndFacebookConnected() throws Exception {
        AccountDetailsFragment details = openEditor("ben@example.com", R.id.fragmentMyAccount_imgEditAccount,
                AccountDetailsFragment.class);
        View v = details.getView();
        int[] fields = {R.id.fragmentAccountDetails_edtFirstName, R.id.fragmentAccountDetails_edtLastName,
                R.id.fragmentAccountDetails_edtPhoneNumber};
        int[] messages = {R.string.error_input_first_name, R.string.error_input_last_name, R.string.error_input_phone};
        // Typed before the loop, so once the first name and last name are restored the phone field
        // is never the empty one by accident.
        type(v, R.id.fragmentAccountDetails_edtPhoneNumber, "81234567");
        // One field at a time is cleared, saved and then put back. Each save therefore fails on
        // exactly one field, and its own message can be checked.
        for (int i = 0; i < fields.length; i++) {
            String kept = text(v, fields[i]);
            type(v, fields[i], "");
            click(v, R.id.fragmentAccountDetails_frmSave);
            settle();
            assertEquals(err(messages[i]), message());
            ok();
            type(v, fields[i], kept);
        }

        type(v, R.id.fragmentAccountDetails_edtFirstName, "Benjamin");
        click(v, R.id.fragmentAccountDetails_flMobile);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER") != null);
        // The country picker is found by its fragment tag "COUNTRY_PICKER". The list sits at child
        // index 1 of its root view, so this lookup depends on the picker's layout.
        ListView list = (ListView) ((ViewGroup) main.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER").getView()).getChildAt(1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Malaysia".equals(list.getAdapter().getItem(i).toString())) {
                // performItemClick passes no view, only the position and id of the "Malaysia" row.
                // The loop goes on after the match, but the names do not repeat.
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+60", text(v, R.id.fragmentAccountDetails_tvPhoneCode));
        click(v, R.id.fragmentAccountDetails_frmSave);
        settle();
        assertEquals("Your account details have been updated.", message());
        ok();
        assertEquals("Benjamin", Store.text(customer(2), "first_name"));
        // The code is stored without the plus sign, as "60", while the screen shows it as "+60".
        assertEquals("60", Store.text(customer(2), "phone_code"));
        assertEquals("81234567", Store.text(customer(2), "phone"));

        // A current Facebook access token for user "fb-200002" is set, so connecting uses this
        // session. It is cleared in finally so later tests start without a signed-in session.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-200002"));
        try {
            click(v, R.id.fragmentAccountDetails_frmConnectFacebook);
            settle();
        } finally {
            AccessToken.setCurrentAccessToken(null);
        }
        // Connecting saves the token's user id on the customer, and the button's label changes to
        // the connected text.
        assertEquals("fb-200002", Store.text(customer(2), "facebook_id"));
        assertEquals(main.getString(R.string.facebook_is_connected), text(v, R.id.fragmentAccountDetails_tvFacebook));
        ok();

        back();
        Fragment account = openTab((ProfileFragment) shown(main), TabsEnum.MY_ACCOUNT);
        // My account shows the saved code and number together in the "(+code) number" format.
        assertEquals("(+60) 81234567", text(account.getView(), R.id.fragmentMyAccount_tvPhoneNumber));
    }

    /** The password changes; a wrong current one, a short one or a differing confirm fail. */
    @Test
    public void passwordIsChanged() throws Exception {
        ChangePasswordFragment change = openEditor("ben@example.com", R.id.fragmentMyAccount_imgEditPassword,
                ChangePasswordFragment.class);
        View v = change.getView();
        // Each row holds the current password, the new one, the confirmation and the expected
        // alert text. The rows run in order, and only the last one can succeed.
        String[][] cases = {
                {"secret123", "short1", "short1", err(R.string.error_length_password)},
                {"secret123", "newpass123", "newpass124", err(R.string.error_confirm_password)},
                {"wrongpass1", "newpass123", "newpass123", "The current password is incorrect."},
                {"secret123", "newpass123", "newpass123", "Your password has been changed."},
        };
        for (String[] c : cases) {
            type(v, R.id.fragmentChangePassword_edtCurrentPassword, c[0]);
            type(v, R.id.fragmentChangePassword_edtNewPassword, c[1]);
            type(v, R.id.fragmentChangePassword_edtConfirmPassword, c[2]);
            click(v, R.id.frmSave);
            settle();
            assertEquals(c[3], message());
            ok();
        }
        // The stored password is the SHA-256 of the new one, so only the final case changed it.
        assertEquals(Store.sha256("newpass123"), Store.text(customer(2), "password"));
        settle();
        // After a successful change the app returns to the Profile screen.
        assertTrue(shown(main) instanceof ProfileFragment);
    }

    /** The password rule is checked on the new password, not the current one. */
    @Test
    public void weakNewPasswordIsRefused() throws Exception {
        ChangePasswordFragment change = openEditor("ben@example.com", R.id.fragmentMyAccount_imgEditPassword,
                ChangePasswordFragment.class);
        View v = change.getView();
        type(v, R.id.fragmentChangePassword_edtCurrentPassword, "secret123");
        // "abcdefgh" is eight characters with no digit, and the same length-password message
        // rejects it.
        type(v, R.id.fragmentChangePassword_edtNewPassword, "abcdefgh");
        type(v, R.id.fragmentChangePassword_edtConfirmPassword, "abcdefgh");
        click(v, R.id.frmSave);
        settle();
        assertEquals(err(R.string.error_length_password), message());
        // The stored hash is still the one for "secret123", so nothing was saved.
        assertEquals(Store.sha256("secret123"), Store.text(customer(2), "password"));
    }

    /** Number of children, a name and a date of birth from the picker are saved. */
    @Test
    public void childrenAreEdited() throws Exception {
        ChildrenDetailsFragment children = openEditor("anna@example.com", R.id.fragmentMyAccount_imgEditChildren,
                ChildrenDetailsFragment.class);
        // anna starts with two children.
        assertEquals(2, rows(children, R.id.fragmentChildrenDetails_rvChildren));
        click(children.getView(), R.id.fragmentChildrenDetails_flChildNumber);
        // More children than rows fit on the screen: each row is still there to be filled.
        pickInPopup(5);
        // Popup row 5 stands for six children, and the count is shown with two digits as "06".
        assertEquals("06", text(children.getView(), R.id.fragmentChildrenDetails_tvChildNumber));
        assertEquals(6, rows(children, R.id.fragmentChildrenDetails_rvChildren));

        click(children.getView(), R.id.fragmentChildrenDetails_frmSave);
        // Saving with the four new rows still without names fails with the children-name message.
        assertEquals(err(R.string.error_input_name_children), message());
        ok();

        View third = row(children, R.id.fragmentChildrenDetails_rvChildren, 2);
        type(third, R.id.itemChildrenDetail_edtName, "Zoe");
        third.findViewById(R.id.itemChildrenDetail_llDate).performClick();
        waitFor(() -> dialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // updateDate sets the picker's date before its OK button is pressed, just as spinning the
        // picker would.
        picker.updateDate(2020, Calendar.MAY, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The year field is filled after the dialog closes, so the wait runs until row 2 shows
        // "2020".
        waitFor(() -> "2020".equals(text(row(children, R.id.fragmentChildrenDetails_rvChildren, 2), R.id.itemChildrenDetail_edtYear)));

        String[] names = {"Max", "Ivy", "Leo"};
        for (int i = 0; i < names.length; i++) {
            // Rows 3 to 5 get their names, so every one of the six rows has a name when saving.
            // Rows 0 and 1 keep their existing values.
            type(row(children, R.id.fragmentChildrenDetails_rvChildren, i + 3), R.id.itemChildrenDetail_edtName, names[i]);
        }

        click(children.getView(), R.id.fragmentChildrenDetails_frmSave);
        settle();
        assertEquals("Your children's details have been saved.", message());
        assertEquals(6, customer(1).getAsJsonArray("childrens").size());
        // The stored children keep their row order, so the third stored child is the one named
        // Zoe.
        JsonObject zoe = customer(1).getAsJsonArray("childrens").get(2).getAsJsonObject();
        assertEquals("Zoe", Store.text(zoe, "name"));
        Calendar dob = Calendar.getInstance();
        // dob is stored in seconds and is turned into milliseconds for Calendar. Day and month are
        // checked in the default time zone; the year is not checked.
        dob.setTimeInMillis(zoe.get("dob").getAsLong() * 1000);
        assertEquals(17, dob.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MAY, dob.get(Calendar.MONTH));
    }

    /** The two notification toggles are saved and my account shows them. */
    @Test
    public void notificationSettingsAreSaved() throws Exception {
        NotificationsFragment notifications = openEditor("ben@example.com", R.id.fragmentMyAccount_imgEditNotify,
                NotificationsFragment.class);
        // Each click flips its toggle. After saving, the message setting is stored as "0" and the
        // review setting as "1".
        click(notifications.getView(), R.id.fragmentNotifications_btnReplyMessage);
        click(notifications.getView(), R.id.fragmentNotifications_btnReplyReview);
        click(notifications.getView(), R.id.fragmentNotifications_frmSave);
        settle();
        ok();
        // The settings are stored as strings, not as numbers.
        assertEquals("0", Store.text(customer(2), "setting_my_message"));
        assertEquals("1", Store.text(customer(2), "setting_my_review"));
        // Accepting the alert returns to the Profile screen, and My account then shows the saved
        // toggle states.
        waitForScreen(ProfileFragment.class);
        Fragment account = openTab((ProfileFragment) shown(main), TabsEnum.MY_ACCOUNT);
        assertFalse(((CompoundButton) account.getView().findViewById(R.id.fragmentNotifications_btnReplyMessage)).isChecked());
        assertTrue(((CompoundButton) account.getView().findViewById(R.id.fragmentNotifications_btnReplyReview)).isChecked());
    }

    /** The links tab lists the links, refreshes, and opens one in the web view. */
    @Test
    public void linksListRefreshAndOpen() throws Exception {
        main = loginAs("ben@example.com", "secret123");
        click(main.getWindow().getDecorView(), R.id.activityMain_tvLinks);
        waitForScreen(LinkFragment.class);
        LinkFragment links = (LinkFragment) shown(main);
        assertEquals(4, rows(links, R.id.fragmentLink_rvLink));
        assertEquals("Planning a first birthday party", text(row(links, R.id.fragmentLink_rvLink, 0), R.id.itemMLink_tvTitle));

        // The link is removed from the store behind the screen's back, so only the refresh brings
        // the list down from 4 rows to 3.
        server.store.remove("links", server.store.byId("links", 1));
        links.onRefresh();
        waitFor(() -> rows(links, R.id.fragmentLink_rvLink) == 3);

        row(links, R.id.fragmentLink_rvLink, 0).performClick();
        waitForScreen(WebViewFragment.class);
        WebView web = shown(main).getView().findViewById(R.id.fragmentWebView_webView);
        // The web view is given the link's URL to load.
        assertEquals("https://www.example.com/articles/newborn-photos", shadowOf(web).getLastLoadedUrl());
    }

    /** Settings opens the four pages, and log out ends the session. */
    @Test
    public void settingsPagesAndLogOut() throws Exception {
        ProfileFragment profile = openProfile("ben@example.com");
        click(profile.getView(), R.id.actionbar_imgSetting);
        waitForScreen(SettingFragment.class);
        // items and headings are parallel arrays: each settings entry must open a web page whose
        // HTML contains its heading in an h2 tag.
        int[] items = {R.id.fragmentSetting_tvAbout, R.id.fragmentSetting_tvContact,
                R.id.fragmentSetting_tvTermsAndConditions, R.id.fragmentSetting_tvPrivacyPolicy};
        String[] headings = {"About us", "Contact us", "Terms and Conditions", "Privacy Policy"};
        for (int i = 0; i < items.length; i++) {
            click(shown(main).getView(), items[i]);
            waitForScreen(WebViewFragment.class);
            WebView web = shown(main).getView().findViewById(R.id.fragmentWebView_webView);
            // These pages are loaded as HTML data with a base URL, not from a URL, so the data
            // passed in is what gets checked.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h2>" + headings[i] + "</h2>"));
            back();
            // Back from each page has to return to Settings before the next entry is clicked.
            waitForScreen(SettingFragment.class);
        }

        // A password login stores "normal" as the login type. Logout clears it to an empty string.
        assertEquals("normal", SharedPrefUtils.getString(main, "type_login"));
        click(shown(main).getView(), R.id.fragmentSetting_tvLogout);
        settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // Logout starts the account screen, finishes the main activity and nulls the customer's
        // access token on the server.
        assertTrue(main.isFinishing());
        assertEquals("", SharedPrefUtils.getString(main, "type_login"));
        assertTrue(customer(2).get("access_token").isJsonNull());
    }

    /** Favourites opened with no one signed in and no stored login: the server's refusal shows. */
    @Test
    public void favouritesWithoutALoginShowTheRefusal() throws Exception {
        // MainActivity is started without any login, so there is no stored session for its
        // requests.
        main = start(MainActivity.class, new Intent());
        settle();
        click(main.getWindow().getDecorView(), R.id.activityMain_tvProfile);
        // Opening Profile sends a request that the server rejects, and the app shows the server's
        // message in an alert.
        waitFor(() -> "Unauthenticated. Please log in again.".equals(dialogMessage()));
    }

    /** A profile reply without its customer leaves my account empty, and the app running. */
    @Test
    public void myAccountWaitsForACustomer() throws Exception {
        ProfileFragment profile = openProfile("ben@example.com");
        // From here on the My account route answers with an empty object that holds no customer.
        server.get("homes/getProfileMyAccount", r -> new JsonObject());
        // The tab is clicked directly instead of through openTab, because that helper would wait
        // for a loaded view. Here the wait is only for the fragment to exist.
        profile.tabHost.getTabWidget().getChildTabViewAt(TabsEnum.MY_ACCOUNT.ordinal()).performClick();
        waitFor(() -> profile.getChildFragmentManager().findFragmentByTag(TabsEnum.MY_ACCOUNT.toString()) != null);
        settle();
        // Without a customer the account details scroll view stays GONE, and the test reaching
        // this check shows the app keeps running.
        assertEquals(View.GONE, profile.getChildFragmentManager().findFragmentByTag(TabsEnum.MY_ACCOUNT.toString())
                .getView().findViewById(R.id.fragmentMyAccount_svAccountDetail).getVisibility());
    }
}
