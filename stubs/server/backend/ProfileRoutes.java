// Stand-in replacement of the app's REST backend (loopback test server): the profile tabs
// (favourites, my vendors, my account), account details, avatar upload, password change,
// children, notification settings and the links (homes/getMLink), computed from the store.
// Uploaded avatars are kept in Store.uploads and served under /images/<name>.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import static backend.Store.num;
import static backend.Store.text;

public class ProfileRoutes {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.get("homes/getListFavourite", r -> favourites(st, r));
        s.post("homes/postProfileMyVendor", r -> myVendors(st, r));
        s.get("homes/getProfileMyAccount", r -> {
            JsonObject o = new JsonObject();
            o.add("customer", Views.customer(st, r.customer()));
            o.add("childrens", children(r.customer));
            return o;
        });
        s.post("profiles/postAccountDetail", r -> accountDetail(st, r));
        s.post("profiles/postUpdateAvatar", r -> avatar(st, r));
        s.post("profiles/postChangePassword", r -> changePassword(r));
        s.post("profiles/postChildrenDetail", r -> childrenDetail(r));
        s.post("profiles/postNotificationScreen", r -> {
            JsonObject c = r.customer();
            c.addProperty("setting_my_message", "1".equals(r.str("reply_my_message")) ? "1" : "0");
            c.addProperty("setting_my_review", "1".equals(r.str("reply_my_review")) ? "1" : "0");
            return Views.message("Your notification settings have been saved.");
        });
        s.get("homes/getMLink", r -> links(st));
    }

    /**
     * AllFavouriteModel: one VendorModel per favourite portfolio, newest first, whose id is the
     * portfolio's (the app opens and removes it by that id) and photo its first photo.
     */
    private static JsonObject favourites(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        List<JsonObject> favs = st.where("favourites", "customer_id", num(c, "id"));
        favs.sort(Comparator.comparingInt((JsonObject o) -> num(o, "created_at")).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject f : favs) {
            JsonObject p = st.byId("portfolios", num(f, "portfolio_id"));
            JsonObject v = p == null ? null : st.byId("vendors", num(p, "vendor_id"));
            if (v == null) {
                continue;
            }
            JsonObject o = Views.vendor(st, v, c);
            o.addProperty("id", num(p, "id"));
            o.addProperty("isFavor", true);
            if (p.getAsJsonArray("photos").size() > 0) {
                JsonObject photo = p.getAsJsonArray("photos").get(0).getAsJsonObject();
                o.addProperty("photo", st.image(text(photo, "image")));
                o.addProperty("width", num(photo, "width"));
                o.addProperty("height", num(photo, "height"));
            }
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("customer", Views.customer(st, c));
        o.add("vendors", items);
        o.addProperty("count", items.size());
        return o;
    }

    /** PostProfileMyVendorModel; sort_by 1 all (latest saved), 2 highest rated, 3 most reviews. */
    private static JsonObject myVendors(final Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        final List<JsonObject> saved = st.where("saved_vendors", "customer_id", num(c, "id"));
        saved.sort(Comparator.comparingInt((JsonObject o) -> num(o, "created_at")).reversed());
        List<JsonObject> vendors = new ArrayList<>();
        for (JsonObject sv : saved) {
            JsonObject v = st.byId("vendors", num(sv, "vendor_id"));
            if (v != null) {
                vendors.add(v);
            }
        }
        int sortBy = r.integer("sort_by", 1);
        if (sortBy == 2) {
            vendors.sort(Comparator.comparingDouble((JsonObject v) -> Views.rating(st, num(v, "id"))).reversed());
        } else if (sortBy == 3) {
            vendors.sort(Comparator.comparingInt((JsonObject v) -> Views.reviewsOf(st, num(v, "id")).size()).reversed());
        }
        JsonObject o = HomeRoutes.vendorPage(st, r, vendors, r.integer("page", 1), VendorRoutes.VENDOR_PAGE);
        o.add("customer", Views.customer(st, c));
        o.addProperty("countMyVendor", vendors.size());
        return o;
    }

    /** ChildrenModel list: id, name, dob (seconds), age in whole years. */
    private static JsonArray children(JsonObject c) {
        JsonArray a = new JsonArray();
        JsonElement list = c.get("childrens");
        if (list == null || !list.isJsonArray()) {
            return a;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", num(ch, "id"));
            o.addProperty("name", text(ch, "name"));
            o.addProperty("dob", ch.get("dob").getAsLong());
            o.addProperty("age", age(ch.get("dob").getAsLong()));
            a.add(o);
        }
        return a;
    }

    private static int age(long dob) {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(dob * 1000);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return Math.max(0, years);
    }

    private static JsonObject accountDetail(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        String first = r.str("first_name").trim();
        String last = r.str("last_name").trim();
        if (first.isEmpty()) {
            throw ApiError.bad("The first name field is required.");
        }
        if (last.isEmpty()) {
            throw ApiError.bad("The last name field is required.");
        }
        String facebookId = r.str("facebook_id");
        if (!facebookId.isEmpty()) {
            JsonObject other = st.find("customers", "facebook_id", facebookId);
            if (other != null && other != c) {
                throw ApiError.bad("This Facebook account is already connected to another account.");
            }
            c.addProperty("facebook_id", facebookId);
        }
        c.addProperty("first_name", first);
        c.addProperty("last_name", last);
        c.addProperty("name", first + " " + last);
        c.addProperty("phone_code", r.str("phone_code").replace("+", "").trim());
        c.addProperty("phone", r.str("phone").trim());
        c.addProperty("updated_at", Store.now());
        return Views.message("Your account details have been updated.");
    }

    /** Multipart part "photo": kept as /images/avatar-<id>-<time>.<ext> and set as the photo. */
    private static JsonObject avatar(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        Request.Part part = r.parts.get("photo");
        if (part == null || part.data.length == 0) {
            throw ApiError.bad("The photo field is required.");
        }
        String file = part.filename == null ? "" : part.filename.toLowerCase();
        String ext = file.endsWith(".png") ? ".png" : ".jpg";
        String name = "avatar-" + num(c, "id") + "-" + System.currentTimeMillis() + ext;
        st.uploads.put(name, part.data);
        c.addProperty("photo", "images/" + name);
        c.addProperty("updated_at", Store.now());
        return Views.message("Your photo has been updated.");
    }

    /** currentPassword and newPassword are SHA-256 hex, as the app sends them. */
    private static JsonObject changePassword(Request r) throws ApiError {
        JsonObject c = r.customer();
        if (text(c, "password").isEmpty() || !text(c, "password").equalsIgnoreCase(r.str("currentPassword"))) {
            throw ApiError.bad("The current password is incorrect.");
        }
        if (r.str("newPassword").isEmpty()) {
            throw ApiError.bad("The new password field is required.");
        }
        c.addProperty("password", r.str("newPassword").toLowerCase());
        c.addProperty("updated_at", Store.now());
        return Views.message("Your password has been changed.");
    }

    /** Replaces the children with the "childrens" list (name and dob; new ones get an id). */
    private static JsonObject childrenDetail(Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonElement list = r.get("childrens");
        if (list == null || !list.isJsonArray()) {
            throw ApiError.bad("The childrens field is required.");
        }
        int next = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            next = Math.max(next, num(e.getAsJsonObject(), "id"));
        }
        for (JsonElement e : c.getAsJsonArray("childrens")) {
            next = Math.max(next, num(e.getAsJsonObject(), "id"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String name = text(in, "name").trim();
            if (name.isEmpty()) {
                throw ApiError.bad("Every child needs a name.");
            }
            JsonObject ch = new JsonObject();
            ch.addProperty("id", num(in, "id") > 0 ? num(in, "id") : ++next);
            ch.addProperty("name", name);
            ch.addProperty("dob", in.has("dob") ? in.get("dob").getAsLong() : Store.now());
            out.add(ch);
        }
        c.add("childrens", out);
        c.addProperty("updated_at", Store.now());
        return Views.message("Your children's details have been saved.");
    }

    /** GetMLinkModel: the links under the key "image". */
    private static JsonObject links(Store st) {
        JsonArray a = new JsonArray();
        for (JsonObject l : st.all("links")) {
            JsonObject o = new JsonObject();
            o.addProperty("categoryName", text(l, "category_name"));
            o.addProperty("authorName", text(l, "author_name"));
            o.addProperty("url", text(l, "url"));
            o.addProperty("title", text(l, "title"));
            o.addProperty("description", text(l, "description"));
            o.addProperty("thumbnailUrl", st.image(text(l, "thumbnail")));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("image", a);
        return o;
    }
}
