// Stand-in replacement of the app's REST backend (loopback test server): turns stored records
// into the JSON the app's models read (their @SerializedName keys and types), computed from the
// store for the customer asking (null for a guest).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.flag;
import static backend.Store.ints;
import static backend.Store.num;
import static backend.Store.text;

/**
 * Static helpers that turn Store records into reply objects for an asking customer who may be
 * null, in which case cid gives 0. page() is 1-based and treats a page below 1 as 1. It returns an
 * empty list past the end, so 7 items in pages of 6 give one item on page 2 and none on page 3.
 * maxPage() rounds up and never returns less than 1, so 0 items give 1 and 7 items in pages of 6
 * give 2. rating() rounds the mean to one decimal, so ratings 4, 5 and 5 give round(140 / 3) = 47,
 * which is 4.7. The count fields on vendors give how many entries exist beyond the first name
 * shown, so three categories give countCategory 2. Vendor popularity adds the vendor's saves to
 * the favourites of each of its portfolios. Portfolio popularity adds loves to favourites, and
 * countLove reports favourites while countLovePortfolio reports loves.
 */
public class Views {

    public static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** Items of a 1-based page. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static int maxPage(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static int cid(JsonObject cust) {
        return cust == null ? 0 : num(cust, "id");
    }

    /** CustomerModel, with the access token. */
    public static JsonObject customer(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        o.add("google_id", c.get("google_id"));
        o.add("facebook_id", c.get("facebook_id"));
        o.add("access_token", c.get("access_token"));
        o.addProperty("first_name", text(c, "first_name"));
        o.addProperty("last_name", text(c, "last_name"));
        o.addProperty("photo", st.image(text(c, "photo")));
        o.addProperty("name", text(c, "name"));
        o.addProperty("email", text(c, "email"));
        o.addProperty("phone", text(c, "phone"));
        o.addProperty("isCheck", flag(c, "is_check"));
        o.addProperty("is_verified", num(c, "is_verified"));
        o.addProperty("status", 1);
        o.addProperty("is_deleted", 0);
        o.addProperty("phoneCode", text(c, "phone_code"));
        o.addProperty("created_at", num(c, "created_at"));
        o.addProperty("updated_at", num(c, "updated_at"));
        o.addProperty("password", !text(c, "password").isEmpty());
        o.addProperty("badgeNumber", unreadInbox(st, num(c, "id")));
        o.addProperty("settingMyMessage", text(c, "setting_my_message"));
        o.addProperty("settingMyReview", text(c, "setting_my_review"));
        return o;
    }

    public static int unreadInbox(Store st, int customerId) {
        int n = 0;
        for (JsonObject m : st.where("messages", "customer_id", customerId)) {
            if ("inbox".equals(text(m, "box")) && num(m, "is_read") == 0) {
                n++;
            }
        }
        return n;
    }

    public static String nameOf(Store st, String collection, int id) {
        JsonObject o = st.byId(collection, id);
        return o == null ? "" : text(o, "name");
    }

    private static String firstName(Store st, String collection, List<Integer> ids) {
        return ids.isEmpty() ? "" : nameOf(st, collection, ids.get(0));
    }

    public static List<JsonObject> reviewsOf(Store st, int vendorId) {
        return st.where("reviews", "vendor_id", vendorId);
    }

    /** Mean rating to one decimal, 0 without reviews. */
    public static float rating(Store st, int vendorId) {
        List<JsonObject> rs = reviewsOf(st, vendorId);
        if (rs.isEmpty()) {
            return 0;
        }
        float sum = 0;
        for (JsonObject r : rs) {
            sum += num(r, "rating");
        }
        return Math.round(sum * 10 / rs.size()) / 10f;
    }

    public static boolean isFavourite(Store st, JsonObject cust, int portfolioId) {
        return favourite(st, cid(cust), portfolioId) != null;
    }

    public static JsonObject favourite(Store st, int customerId, int portfolioId) {
        for (JsonObject f : st.where("favourites", "customer_id", customerId)) {
            if (num(f, "portfolio_id") == portfolioId) {
                return f;
            }
        }
        return null;
    }

    public static JsonObject savedVendor(Store st, int customerId, int vendorId) {
        for (JsonObject f : st.where("saved_vendors", "customer_id", customerId)) {
            if (num(f, "vendor_id") == vendorId) {
                return f;
            }
        }
        return null;
    }

    /** Favourites of the vendor's portfolios plus the times it was saved. */
    public static int vendorPopularity(Store st, JsonObject v) {
        int n = st.where("saved_vendors", "vendor_id", num(v, "id")).size();
        for (JsonObject p : st.where("portfolios", "vendor_id", num(v, "id"))) {
            n += st.where("favourites", "portfolio_id", num(p, "id")).size();
        }
        return n;
    }

    public static int portfolioPopularity(Store st, JsonObject p) {
        return p.getAsJsonArray("loves").size() + st.where("favourites", "portfolio_id", num(p, "id")).size();
    }

    /** VendorModel; photo is the vendor's own picture. */
    public static JsonObject vendor(Store st, JsonObject v, JsonObject cust) {
        int id = num(v, "id");
        List<Integer> cats = ints(v, "category_ids");
        List<Integer> subs = ints(v, "sub_category_ids");
        List<Integer> countries = ints(v, "country_ids");
        List<Integer> cities = ints(v, "city_ids");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", text(v, "name"));
        o.addProperty("category", firstName(st, "categories", cats));
        o.addProperty("categoryName", firstName(st, "categories", cats));
        o.addProperty("countCategory", Math.max(0, cats.size() - 1));
        o.addProperty("subCategory", firstName(st, "sub_categories", subs));
        o.addProperty("countSubCategory", Math.max(0, subs.size() - 1));
        o.addProperty("country", firstName(st, "countries", countries));
        o.addProperty("countCountry", Math.max(0, countries.size() - 1));
        o.addProperty("city", firstName(st, "cities", cities));
        o.addProperty("countCity", Math.max(0, cities.size() - 1));
        o.addProperty("priceRange", nameOf(st, "price_ranges", num(v, "price_range_id")));
        o.addProperty("phoneCode", text(v, "phone_code"));
        o.addProperty("phone", text(v, "phone"));
        o.addProperty("lat", v.get("lat").getAsDouble());
        o.addProperty("lng", v.get("lng").getAsDouble());
        o.addProperty("url", text(v, "url"));
        o.addProperty("urlDeepLink", st.host + "share/vendors/" + id);
        o.addProperty("photo", st.image(text(v, "photo")));
        o.addProperty("width", num(v, "photo_width"));
        o.addProperty("height", num(v, "photo_height"));
        o.addProperty("android_marker", st.image("images/marker.png"));
        o.addProperty("android_selected_marker", st.image("images/marker_selected.png"));
        o.addProperty("email", text(v, "email"));
        o.addProperty("description", text(v, "description"));
        o.addProperty("about_business", text(v, "about_business"));
        o.addProperty("countReview", reviewsOf(st, id).size());
        o.addProperty("rating", rating(st, id));
        o.addProperty("isFavor", isFavourite(st, cust, num(v, "portfolio_primary")));
        o.addProperty("isSaveVendor", savedVendor(st, cid(cust), id) != null);
        o.add("social_media_link", v.get("social_media_link"));
        o.add("other_contact", v.get("other_contact"));
        o.addProperty("is_Credit", flag(v, "is_credit"));
        o.addProperty("memberShip", num(v, "membership"));
        o.addProperty("portfolioPrimary", String.valueOf(num(v, "portfolio_primary")));
        o.addProperty("created_at", num(v, "created_at"));
        o.addProperty("updated_at", num(v, "updated_at"));
        return o;
    }

    /** A home-feed card: the vendor with its primary portfolio's first photo and size. */
    public static JsonObject feedVendor(Store st, JsonObject v, JsonObject cust) {
        JsonObject o = vendor(st, v, cust);
        JsonObject p = st.byId("portfolios", num(v, "portfolio_primary"));
        if (p != null && p.getAsJsonArray("photos").size() > 0) {
            JsonObject photo = p.getAsJsonArray("photos").get(0).getAsJsonObject();
            o.addProperty("photo", st.image(text(photo, "image")));
            o.addProperty("width", num(photo, "width"));
            o.addProperty("height", num(photo, "height"));
        }
        return o;
    }

    /** PortfolioModel. */
    public static JsonObject portfolio(Store st, JsonObject p, JsonObject cust) {
        int id = num(p, "id");
        JsonObject vendor = st.byId("vendors", num(p, "vendor_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", text(p, "title"));
        o.addProperty("category", nameOf(st, "categories", num(p, "category_id")));
        o.addProperty("subCategory", nameOf(st, "sub_categories", num(p, "sub_category_id")));
        o.addProperty("isLove", p.getAsJsonArray("loves").contains(new com.google.gson.JsonPrimitive(cid(cust))));
        o.addProperty("countLove", st.where("favourites", "portfolio_id", id).size());
        o.addProperty("url", vendor == null ? "" : text(vendor, "url"));
        o.addProperty("urlDeepLink", st.host + "share/portfolio?portfolioID=" + id);
        o.addProperty("photography", text(p, "photography"));
        o.addProperty("countView", num(p, "count_view"));
        o.addProperty("description", text(p, "description"));
        o.addProperty("isFavor", isFavourite(st, cust, id));
        o.addProperty("countLovePortfolio", p.getAsJsonArray("loves").size());
        JsonArray photos = new JsonArray();
        int i = 0;
        for (JsonElement e : p.getAsJsonArray("photos")) {
            JsonObject ph = e.getAsJsonObject();
            JsonObject img = new JsonObject();
            img.addProperty("id", id + "-" + (++i));
            img.addProperty("image", st.image(text(ph, "image")));
            img.addProperty("link", "");
            img.addProperty("type", "image");
            img.addProperty("width", num(ph, "width"));
            img.addProperty("height", num(ph, "height"));
            photos.add(img);
        }
        o.add("imgPortfolio", photos);
        return o;
    }

    /** CommentModel; isRemove when the asking customer wrote it. */
    public static JsonObject comment(Store st, JsonObject c, JsonObject cust) {
        JsonObject author = st.byId("customers", num(c, "customer_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        o.addProperty("comment", text(c, "comment"));
        o.addProperty("customer_name", author == null ? "" : text(author, "name"));
        o.addProperty("created_at", num(c, "created_at"));
        o.addProperty("photo", author == null ? "" : st.image(text(author, "photo")));
        o.addProperty("isRemove", cust != null && num(c, "customer_id") == cid(cust));
        return o;
    }

    /** ReviewModel; isReview when the asking customer wrote it. */
    public static JsonObject review(Store st, JsonObject r, JsonObject cust) {
        JsonObject author = st.byId("customers", num(r, "customer_id"));
        JsonObject v = st.byId("vendors", num(r, "vendor_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(r, "id"));
        o.addProperty("category", firstName(st, "categories", ints(v, "category_ids")));
        o.addProperty("subCategory", firstName(st, "sub_categories", ints(v, "sub_category_ids")));
        o.addProperty("country", firstName(st, "countries", ints(v, "country_ids")));
        o.addProperty("city", firstName(st, "cities", ints(v, "city_ids")));
        o.addProperty("vendor_name", text(v, "name"));
        o.addProperty("vendor_id", num(v, "id"));
        o.addProperty("vendor_photo", st.image(text(v, "photo")));
        o.addProperty("memberShip", num(v, "membership"));
        o.addProperty("title", text(r, "title"));
        o.addProperty("content", text(r, "content"));
        o.addProperty("rating", num(r, "rating"));
        o.addProperty("photo", author == null ? "" : st.image(text(author, "photo")));
        o.addProperty("customer_name", author == null ? "" : text(author, "name"));
        o.addProperty("isReview", cust != null && num(r, "customer_id") == cid(cust));
        o.addProperty("created_at", num(r, "created_at"));
        JsonElement reply = r.get("reply");
        if (reply != null && reply.isJsonObject()) {
            JsonObject rr = new JsonObject();
            rr.addProperty("replyContent", text(reply.getAsJsonObject(), "content"));
            rr.addProperty("createdAt", num(reply.getAsJsonObject(), "created_at"));
            o.add("reviewReply", rr);
        }
        return o;
    }

    /** CategoryModel. */
    public static JsonObject category(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        o.addProperty("name", text(c, "name"));
        o.addProperty("sorts", num(c, "sorts"));
        o.addProperty("status", 1);
        o.addProperty("description", text(c, "description"));
        o.addProperty("is_deleted", 0);
        o.addProperty("photo", st.image(text(c, "photo")));
        return o;
    }

    /** ImageModel of an Instagram post or of one photo of a group post. */
    public static JsonObject instagram(Store st, JsonObject post, JsonObject photo, String id, String type) {
        JsonObject v = st.byId("vendors", num(post, "vendor_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("image", st.image(text(photo, "image")));
        o.addProperty("link", text(post, "link"));
        o.addProperty("type", type);
        o.addProperty("width", num(photo, "width"));
        o.addProperty("height", num(photo, "height"));
        o.add("info", instagramInfo(post, v));
        return o;
    }

    public static JsonObject instagramInfo(JsonObject post, JsonObject vendor) {
        JsonObject info = new JsonObject();
        info.addProperty("caption", text(post, "caption"));
        info.addProperty("full_name", vendor == null ? "" : text(vendor, "name"));
        info.addProperty("username", vendor == null ? "" : text(vendor, "instagram_username"));
        return info;
    }
}
