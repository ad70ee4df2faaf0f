/*
 * Drives the messages screen and the send-message form as a logged-in customer (customer_id 1,
 * logged in as anna), then checks what the screen shows against rows in the backend store held by
 * server. Helpers add messages straight into that store, run the main looper until nothing is
 * loading, and tap popup rows by their visible text. The text lookup climbs to the nearest
 * clickable parent, as a finger would. The tests cover sending, paging, filtering, sorting,
 * switching boxes, refreshing, marking read, deleting and replying. Two tests guard against double
 * sends on the Enter key and against a repeated refresh after a sticky badge event.
 */
package com.welvorio.androidmobile;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.fragment.message.MessageFragment;
import com.welvorio.androidmobile.fragment.message.SendMessageFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorProfileFragment;
import com.welvorio.androidmobile.model.PushNotificationBadgeChangeModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends AppTestSupport {

    /**
     * The form checks the subject before the message body. Each error alert is dismissed before
     * the next try, so dialogMessage() reads the newest one.
     */
    @Test
    public void sendsMessageToVendorFromItsProfile() throws Exception {
        MainActivity main = openSendMessageToSweetCrumbs();
        assertTrue(shown(main) instanceof SendMessageFragment);
        assertEquals("Sweet Crumbs Bakery", text(main, R.id.fragmentSendMessage_tvName));

        click(root(main), R.id.fragmentSendMessage_frmSend);
        assertEquals(main.getString(R.string.error_select_subject), dialogMessage());
        dialog().dismiss();
        click(root(main), R.id.fragmentSendMessage_frmSelectSubject);
        // The subject is picked from the popup by its text "Appointment", not by its row position.
        tap(popup(main), "Appointment");
        click(root(main), R.id.fragmentSendMessage_frmSend);
        assertEquals(main.getString(R.string.error_input_massage), dialogMessage());
        dialog().dismiss();

        type(root(main), R.id.fragmentSendMessage_edtMessage, "Is 3 May free?");
        click(root(main), R.id.fragmentSendMessage_frmSend);
        idle();
        // The confirmation names the vendor shown at the top of the form.
        assertEquals("Your message has been sent to Sweet Crumbs Bakery.", dialogMessage());
        ok();
        // Accepting the confirmation returns to the vendor's profile, not to the messages tab.
        assertTrue(shown(main) instanceof VendorProfileFragment);
        // The newest stored message of customer 1 is taken to be the one just sent, because insert
        // appends to the list that where returns.
        JsonObject sent = last(server.store.where("messages", "customer_id", 1));
        assertEquals("sent", Store.text(sent, "box"));
        assertEquals(1, Store.num(sent, "vendor_id"));
        assertEquals("Appointment", Store.text(sent, "subject"));
        assertEquals("Is 3 May free?", Store.text(sent, "message"));
    }

    @Test
    public void listsBoxesFiltersSortsPagesAndRefreshes() throws Exception {
        // Eight extra read inbox messages sit on top of anna's three, so the inbox holds 11 rows.
        // Their times run 1600000000 to 1600000007.
        for (int i = 0; i < 8; i++) {
            message(1, "Old " + i, 1600000000 + i, "inbox");
        }
        MainActivity main = openMessages();
        assertEquals("INBOX ( 11 )", text(main, R.id.fragmentMessage_tvInbox));
        assertEquals("All (11)", text(main, R.id.fragmentMessage_tvReadUnread));
        assertEquals("Latest", text(main, R.id.fragmentMessage_tvMarkAs));
        // Five a page: the next page follows whenever the list's end shows.
        assertEquals(5, rows(main).getAdapter().getItemCount());
        final List<String> inserted = new ArrayList<>();
        rows(main).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        // Scrolling far past the end shows the list's last row, which triggers the next page of 5.
        rows(main).scrollBy(0, 5000);
        idle();
        assertEquals(10, rows(main).getAdapter().getItemCount());
        // The list hears of the new page's rows only.
        assertEquals("[5+5]", inserted.toString());
        rows(main).scrollBy(0, 5000);
        idle();
        // The third page holds only the one remaining row: 5 + 5 + 1 = 11.
        assertEquals(11, rows(main).getAdapter().getItemCount());
        // rowName reads child views, not adapter positions, so the list is scrolled back to the
        // top first to make child 0 the first row.
        rows(main).scrollToPosition(0);
        idle();
        assertEquals("Cake Couture KL", rowName(main, 0));

        click(root(main), R.id.fragmentMessage_frmReadUnread);
        tap(popup(main), "Unread");
        idle();
        // Only two of the 11 inbox messages are unread, because every message added above is
        // stored with is_read 1.
        assertEquals("Unread (2)", text(main, R.id.fragmentMessage_tvReadUnread));
        assertEquals(2, rows(main).getAdapter().getItemCount());

        click(root(main), R.id.fragmentMessage_llMarkAs);
        tap(popup(main), "Oldest");
        idle();
        assertEquals("Oldest", text(main, R.id.fragmentMessage_tvMarkAs));
        // Switching the order to Oldest keeps the Unread filter. The oldest unread row now comes
        // first.
        assertEquals("Sweet Crumbs Bakery", rowName(main, 0));

        click(root(main), R.id.fragmentMessage_llInbox);
        // The box popup shows each box with its count, so the SENT row is picked by the text
        // including its count of 1.
        tap(popup(main), "SENT ( 1 )");
        idle();
        assertEquals("SENT ( 1 )", text(main, R.id.fragmentMessage_tvInbox));
        // The read/unread filter does not apply to the sent box. It is INVISIBLE there, so it
        // keeps its space in the layout.
        assertEquals(View.INVISIBLE, root(main).findViewById(R.id.fragmentMessage_frmReadUnread).getVisibility());
        assertEquals(1, rows(main).getAdapter().getItemCount());

        click(root(main), R.id.fragmentMessage_llInbox);
        tap(popup(main), "TRASH");
        idle();
        assertEquals("Party Palace", rowName(main, 0));
        // Rows in the trash show no delete icon.
        assertEquals(View.GONE, rows(main).getChildAt(0).findViewById(R.id.itemMessage_imgDelete).getVisibility());

        // Added behind the screen's back, so only the pull-to-refresh below can bring it in. The
        // order chosen is still Oldest, so its later time puts it second.
        message(2, "New in trash", 1800000000, "trash");
        ((SwipeRefreshLayout.OnRefreshListener) shown(main)).onRefresh();
        idle();
        assertEquals(2, rows(main).getAdapter().getItemCount());
        assertEquals("Little Moments Studio", rowName(main, 1));
    }

    @Test
    public void openingUnreadMessageMarksItReadAndLowersCountsAndBadge() throws Exception {
        MainActivity main = loginAs("anna@example.com", "secret123");
        // anna starts with two unread messages, and the tab bar badge shows that count.
        assertEquals("2", text(main, R.id.activityMain_tvBadge));
        click(root(main), R.id.activityMain_tvMessages);
        idle();
        click(root(main), R.id.fragmentMessage_frmReadUnread);
        tap(popup(main), "Unread");
        idle();

        // press clicks the first unread row and then runs the looper until loading ends. Opening
        // the row both expands it and marks it read.
        press(rows(main).getChildAt(0));
        assertEquals("Unread (1)", text(main, R.id.fragmentMessage_tvReadUnread));
        assertEquals("1", text(main, R.id.activityMain_tvBadge));
        assertEquals(View.VISIBLE, rows(main).getChildAt(0).findViewById(R.id.itemMessage_llContainerExpand).getVisibility());
        // The row opened here is stored message 5, whose is_read flag is now 1 on the server.
        assertEquals(1, Store.num(server.store.byId("messages", 5), "is_read"));
    }

    @Test
    public void marksAllAsRead() throws Exception {
        MainActivity main = openMessages();
        click(root(main), R.id.fragmentMessage_llMarkAs);
        tap(popup(main), "Mark as read");
        idle();
        // With nothing unread left the badge is hidden entirely. A "0" is not shown.
        assertEquals(View.GONE, root(main).findViewById(R.id.activityMain_tvBadge).getVisibility());
        // Marking all as read keeps the three rows in the list; only their read state changes.
        assertEquals(3, rows(main).getAdapter().getItemCount());
        assertEquals(0, backend.Views.unreadInbox(server.store, 1));
    }

    @Test
    public void deletesMessageAfterConfirmAndCountsOnlyItsBox() throws Exception {
        MainActivity main = openMessages();
        // The first press expands row 1 so its delete icon can be clicked.
        press(rows(main).getChildAt(1));
        press(rows(main).getChildAt(1).findViewById(R.id.itemMessage_imgDelete));
        assertEquals(main.getString(R.string.delete_message_content),
                ((TextView) dialog().findViewById(R.id.dialogConfirm_tvContent)).getText().toString());
        press(dialog().findViewById(R.id.dialogConfirm_tvConfirm));
        // Deleting moves the message to the trash box and does not erase it, as the box check on
        // the next line shows. Both the inbox count and the filter count drop from 3 to 2.
        assertEquals(2, rows(main).getAdapter().getItemCount());
        assertEquals("trash", Store.text(server.store.byId("messages", 2), "box"));
        assertEquals("INBOX ( 2 )", text(main, R.id.fragmentMessage_tvInbox));
        assertEquals("All (2)", text(main, R.id.fragmentMessage_tvReadUnread));
        click(root(main), R.id.fragmentMessage_llInbox);
        // Deleting from the inbox leaves the sent count as it was, and the other way round.
        tap(popup(main), "SENT ( 1 )");
        idle();
        press(rows(main).getChildAt(0));
        press(rows(main).getChildAt(0).findViewById(R.id.itemMessage_imgDelete));
        press(dialog().findViewById(R.id.dialogConfirm_tvConfirm));
        assertEquals("SENT ( 0 )", text(main, R.id.fragmentMessage_tvInbox));
        click(root(main), R.id.fragmentMessage_llInbox);
        // The inbox count stays at 2 after a delete from the sent box.
        assertTrue(texts(popup(main)).contains("INBOX ( 2 )"));
    }

    @Test
    public void repliesToMessage() throws Exception {
        MainActivity main = openMessages();
        press(rows(main).getChildAt(1));
        // The reply icon sits in the expanded part of row 1, so the row is pressed open first.
        press(rows(main).getChildAt(1).findViewById(R.id.itemMessage_imgReply));
        assertEquals(main.getString(R.string.reply_message).toUpperCase(), text(main, R.id.actionbar_tvTitle));
        // A reply has no subject picker. The stored reply below still carries the subject
        // "Appointment", so only the body has to be typed.
        assertEquals(View.GONE, shown(main).getView().findViewById(R.id.fragmentSendMessage_frmSelectSubject).getVisibility());
        click(root(main), R.id.fragmentSendMessage_frmSend);
        assertEquals(main.getString(R.string.error_input_massage), dialogMessage());
        dialog().dismiss();

        type(root(main), R.id.fragmentSendMessage_edtMessage, "Thanks, see you then.");
        click(root(main), R.id.fragmentSendMessage_frmSend);
        idle();
        assertEquals("Your message has been sent to Little Moments Studio.", dialogMessage());
        ok();
        idle();
        // After a reply the app goes back to the messages list, not to a vendor profile. The inbox
        // still holds its three rows.
        assertTrue(shown(main) instanceof MessageFragment);
        assertEquals(3, rows(main).getAdapter().getItemCount());
        JsonObject sent = last(server.store.where("messages", "customer_id", 1));
        assertEquals(2, Store.num(sent, "vendor_id"));
        assertEquals("Appointment", Store.text(sent, "subject"));
        click(root(main), R.id.fragmentMessage_llInbox);
        // The sent count rises from 1 to 2 because of the reply.
        assertTrue(texts(popup(main)).contains("SENT ( 2 )"));
    }

    /**
     * Logs in as anna and opens the Messages tab, running the looper until its first page has
     * loaded.
     */
    private MainActivity openMessages() throws Exception {
        MainActivity main = loginAs("anna@example.com", "secret123");
        click(root(main), R.id.activityMain_tvMessages);
        idle();
        return main;
    }

    /** A read message from vendor vendorId in anna's box. */
    private void message(int vendorId, String text, int time, String box) {
        // Every message made here is read, from the vendor, with the subject "Other". created_at
        // decides where the message falls in the Latest and Oldest orders.
        JsonObject m = new JsonObject();
        m.addProperty("customer_id", 1);
        m.addProperty("vendor_id", vendorId);
        m.addProperty("from", "vendor");
        m.addProperty("subject", "Other");
        m.addProperty("message", text);
        m.addProperty("created_at", time);
        m.addProperty("is_read", 1);
        m.addProperty("box", box);
        server.store.insert("messages", m);
    }

    /** Runs the main looper until no loading indicator shows. */
    private void idle() throws Exception {
        // Each round advances the main looper by 100 ms of its clock and then asks whether a
        // loading indicator still shows. waitFor repeats the round until it returns true.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !loading();
        });
    }

    /** A click on a plain view, then the frame it leads to. */
    private void press(View view) throws Exception {
        // idle() after the click lets any request the click starts finish before the caller checks
        // the screen.
        view.performClick();
        idle();
    }

    private void ok() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, such as dismissing the alert and navigating.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private View root(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    private String text(MainActivity main, int id) {
        return ((TextView) find(root(main), id)).getText().toString();
    }

    private RecyclerView rows(MainActivity main) {
        return find(root(main), R.id.fragmentMessage_rvMessage);
    }

    private String rowName(MainActivity main, int position) {
        // getChildAt counts laid-out child views, not adapter positions. Callers must have the
        // list scrolled so that the wanted row is child number position.
        return ((TextView) rows(main).getChildAt(position).findViewById(R.id.itemMessage_tvName)).getText().toString();
    }

    private static JsonObject last(List<JsonObject> list) {
        // Throws IndexOutOfBoundsException when the list is empty, so a message that never arrives
        // fails the test at this point.
        return list.get(list.size() - 1);
    }

    /** The content of the showing popup window, its rows laid out. */
    private View popup(MainActivity main) throws Exception {
        // Reads the newest popup window the application has shown. Any popup opened after the
        // wanted one would be picked instead.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = content.findViewById(R.id.popupSelect_recyclerView);
        // The popup's list binds its rows after it shows. The wait keeps tap and texts from
        // searching an empty list.
        waitFor(() -> list.getChildCount() > 0);
        return content;
    }

    /** Clicks the clickable view holding the visible text, as a finger would. */
    private void tap(View root, String text) {
        List<View> hits = new ArrayList<>();
        collect(root, hits);
        for (View v : hits) {
            // The cast holds because collect only gathers TextViews. The first visible match in
            // tree order wins, so duplicate labels resolve to the topmost one.
            if (text.equals(((TextView) v).getText().toString())) {
                // Labels inside list rows are usually not clickable themselves, so the walk climbs
                // parents until it reaches the view that handles the click.
                while (!v.isClickable()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                // Runs what the click posted, such as closing the popup and starting a reload,
                // before the caller goes on.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure lists every visible text, which shows what was on screen when the label was
        // missing.
        throw new AssertionError("no text " + text + " in " + texts(root));
    }

    private List<String> texts(View root) {
        List<View> hits = new ArrayList<>();
        collect(root, hits);
        List<String> out = new ArrayList<>();
        for (View v : hits) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private void collect(View view, List<View> hits) {
        // isShown is false when the view or any of its parents is not VISIBLE. The whole hidden
        // subtree is pruned, so tap and texts only ever see what a user could see.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            hits.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), hits);
            }
        }
    }

    @Test
    public void enterKeySendsNewMessageOnce() throws Exception {
        MainActivity main = openSendMessageToSweetCrumbs();
        click(root(main), R.id.fragmentSendMessage_frmSelectSubject);
        tap(popup(main), "Appointment");
        type(root(main), R.id.fragmentSendMessage_edtMessage, "Is 3 May free?");
        // Counts the customer's stored messages before Enter, so the check after it measures only
        // this send.
        int before = server.store.where("messages", "customer_id", 1).size();
        // The key comes up after the reply is in.
        View edit = find(root(main), R.id.fragmentSendMessage_edtMessage);
        // The looper runs between key down and key up, so the first send is fully answered before
        // the key up arrives. The count check then shows that the up event did not send a second
        // time.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(before + 1, server.store.where("messages", "customer_id", 1).size());
        assertEquals("Your message has been sent to Sweet Crumbs Bakery.", dialogMessage());
    }

    @Test
    public void badgeChangeRefreshesTheListOnce() throws Exception {
        for (int i = 0; i < 8; i++) {
            message(1, "Old " + i, 1600000000 + i, "inbox");
        }
        // A sticky event stays on the default bus and is delivered to any subscriber that
        // registers later, so the messages screen receives it as it opens.
        EventBus.getDefault().postSticky(new PushNotificationBadgeChangeModel());
        MainActivity main = openMessages();
        // Loads the second page, making 10 rows.
        rows(main).scrollBy(0, 5000);
        idle();
        // The app is left and opened again: the pages loaded stay.
        new Instrumentation().callActivityOnStop(main);
        new Instrumentation().callActivityOnStart(main);
        idle();
        // The default EventBus is shared by the whole process, so the sticky event is removed here
        // to keep it from reaching later tests.
        EventBus.getDefault().removeStickyEvent(PushNotificationBadgeChangeModel.class);
        assertEquals(10, rows(main).getAdapter().getItemCount());
    }

    /** Anna opens a new message to Sweet Crumbs Bakery from its profile. */
    private MainActivity openSendMessageToSweetCrumbs() throws Exception {
        // The path runs from the Vendors tab to the "Cakes & Desserts" category, then to the
        // bakery's profile, and then to its send-message icon, with the looper run after each
        // step.
        MainActivity main = loginAs("anna@example.com", "secret123");
        click(root(main), R.id.activityMain_tvVendors);
        idle();
        tap(root(main), "Cakes & Desserts");
        idle();
        tap(root(main), "Sweet Crumbs Bakery");
        idle();
        click(root(main), R.id.fragmentVendorProfile_imgSendMessage);
        idle();
        return main;
    }
}
