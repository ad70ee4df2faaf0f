// Stand-in replacement of the app's REST backend (loopback test server): messages between
// customers and vendors. Each record of "messages" is the customer's copy (customer_id, vendor_id,
// from "vendor" or "customer", subject, message, created_at, is_read, box "inbox", "sent" or
// "trash"). A message a customer sends is kept in its Sent box and, for the receiving vendor, in
// the "vendor_inbox" collection (vendors have no app here). Views.customer's badgeNumber counts
// the unread records of the customer's inbox, so reading one lowers it.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Store.ints;
import static backend.Store.num;
import static backend.Store.text;

public class MessageRoutes {
    static final int MESSAGE_PAGE = 5;
    static final String[] BOXES = {"", "inbox", "sent", "trash"};

    static void register(BackendServer s) {
        final Store st = s.store;
        s.post("homes/MessageScreen", r -> screen(st, r));
        s.get("homes/getReadMessage", r -> {
            JsonObject m = own(st, r);
            m.addProperty("is_read", 1);
            return Views.message("Message marked as read.");
        });
        s.post("homes/deleteMessage", r -> {
            JsonObject m = own(st, r);
            if ("trash".equals(text(m, "box"))) {
                st.remove("messages", m);
                return Views.message("The message has been deleted for good.");
            }
            m.addProperty("box", "trash");
            return Views.message("The message has been moved to Trash.");
        });
        s.post("homes/postSendMessage", r -> send(st, r));
    }

    /** The customer's message of message_id. */
    private static JsonObject own(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject m = st.byId("messages", r.id("message_id"));
        if (m == null || num(m, "customer_id") != num(c, "id")) {
            throw ApiError.bad("Message not found.");
        }
        return m;
    }

    private static List<JsonObject> box(Store st, int customerId, String box) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.where("messages", "customer_id", customerId)) {
            if (box.equals(text(m, "box"))) {
                out.add(m);
            }
        }
        return out;
    }

    /**
     * GetMessageModel. type 1 inbox, 2 sent, 3 trash; is_read 0 unread, 1 read, 2 all (inbox
     * only); sort_by 1 latest, 2 oldest, 3 marks the whole inbox read and lists as latest.
     */
    private static JsonObject screen(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        int cid = num(c, "id");
        int type = r.integer("type", 1);
        String name = type >= 1 && type <= 3 ? BOXES[type] : "inbox";
        int sortBy = r.integer("sort_by", 1);
        if (sortBy == 3) {
            for (JsonObject m : box(st, cid, "inbox")) {
                m.addProperty("is_read", 1);
            }
        }
        int isRead = r.integer("is_read", 2);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : box(st, cid, name)) {
            if (!"inbox".equals(name) || isRead == 2 || num(m, "is_read") == isRead) {
                list.add(m);
            }
        }
        Comparator<JsonObject> latest = Comparator.comparingInt((JsonObject o) -> num(o, "created_at"))
                .thenComparingInt(o -> num(o, "id")).reversed();
        list.sort(sortBy == 2 ? latest.reversed() : latest);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : Views.page(list, r.integer("page", 1), MESSAGE_PAGE)) {
            items.add(message(st, m, c));
        }
        int unread = Views.unreadInbox(st, cid);
        int inbox = box(st, cid, "inbox").size();
        JsonObject o = new JsonObject();
        o.add("messages", Views.array(items));
        o.addProperty("maxPage", Views.maxPage(list.size(), MESSAGE_PAGE));
        o.addProperty("countReadMessage", inbox - unread);
        o.addProperty("countUnReadMessage", unread);
        o.addProperty("countTrash", box(st, cid, "trash").size());
        o.addProperty("countInbox", inbox);
        o.addProperty("countSend", box(st, cid, "sent").size());
        return o;
    }

    /**
     * MessageModel. sender_id/receiver_id are the real parties; the row's name, photo, country and
     * city are the vendor's (the customer's correspondent, in every box), and replyID is the
     * vendor's id, which a reply is sent to.
     */
    private static JsonObject message(Store st, JsonObject m, JsonObject c) {
        JsonObject v = st.byId("vendors", num(m, "vendor_id"));
        boolean fromVendor = "vendor".equals(text(m, "from"));
        List<Integer> countries = v == null ? new ArrayList<Integer>() : ints(v, "country_ids");
        List<Integer> cities = v == null ? new ArrayList<Integer>() : ints(v, "city_ids");
        JsonObject o = new JsonObject();
        o.addProperty("id", num(m, "id"));
        o.addProperty("sender_id", fromVendor ? num(m, "vendor_id") : num(c, "id"));
        o.addProperty("receiver_id", fromVendor ? num(c, "id") : num(m, "vendor_id"));
        o.addProperty("status", 1);
        o.addProperty("created_at", num(m, "created_at"));
        o.addProperty("subject", text(m, "subject"));
        o.addProperty("photoSender", v == null ? "" : st.image(text(v, "photo")));
        o.addProperty("is_read", num(m, "is_read"));
        o.addProperty("message", text(m, "message"));
        o.addProperty("senderName", v == null ? "" : text(v, "name"));
        o.addProperty("country", countries.isEmpty() ? "" : Views.nameOf(st, "countries", countries.get(0)));
        o.addProperty("city", cities.isEmpty() ? "" : Views.nameOf(st, "cities", cities.get(0)));
        o.addProperty("replyID", num(m, "vendor_id"));
        return o;
    }

    /** From the signed-in customer (sender_id must be theirs) to the vendor receiver_id. */
    private static JsonObject send(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        if (r.get("sender_id") != null && r.integer("sender_id", 0) != num(c, "id")) {
            throw ApiError.bad("You can only send messages as yourself.");
        }
        JsonObject v = VendorRoutes.vendor(st, r, "receiver_id");
        String subject = r.str("subject").trim();
        String text = r.str("message").trim();
        if (subject.isEmpty()) {
            throw ApiError.bad("The subject field is required.");
        }
        if (text.isEmpty()) {
            throw ApiError.bad("The message field is required.");
        }
        JsonObject m = new JsonObject();
        m.addProperty("customer_id", num(c, "id"));
        m.addProperty("vendor_id", num(v, "id"));
        m.addProperty("from", "customer");
        m.addProperty("subject", subject);
        m.addProperty("message", text);
        m.addProperty("created_at", Store.now());
        m.addProperty("is_read", 1);
        m.addProperty("box", "sent");
        st.insert("messages", m);
        JsonObject in = m.deepCopy();
        in.remove("box");
        in.addProperty("message_id", num(m, "id"));
        in.addProperty("is_read", 0);
        st.insert("vendor_inbox", in);
        return Views.message("Your message has been sent to " + text(v, "name") + ".");
    }
}
