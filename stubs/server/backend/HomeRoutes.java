// Stand-in replacement of the app's REST backend (loopback test server): home feed, banners,
// feedback popup, the filter look-ups (categories, sub-categories, countries, cities, price
// ranges) and the searches (filter, search, by name, nearby), computed from the store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Store.ints;
import static backend.Store.num;
import static backend.Store.text;

/**
 * Registers the home, look-up and search endpoints on the server, each a lambda that reads the
 * shared Store and builds a JSON reply; showPopup is the only handler here that changes data,
 * setting the customer's is_check to false. filterVendors applies every id filter from the request
 * body, where an empty list lets every vendor through, then matches the name text against the
 * vendor's name, description, category and sub-category names. The feed sorts vendors newest first
 * and shows four a page, plus, only when unfiltered, the advertisement at index page - 1. The
 * searches sort by lowercase name, show six a page and answer 400 when nothing matches. nearBy
 * keeps vendors within 50 km by great-circle distance (Earth radius 6371 km), nearest first and
 * unpaged.
 */
public class HomeRoutes {
    static final int FEED_PAGE = 4;
    static final int SEARCH_PAGE = 6;
    static final double NEARBY_KM = 50;

    static void register(BackendServer s) {
        final Store st = s.store;
        s.get("homes/getCategory", r -> categories(st));
        s.get("homes/getCountries", r -> countries(st));
        s.post("homes/postCities", r -> cities(st, r));
        s.post("homes/postSubCategory", r -> subCategories(st, r));
        s.get("homes/getPriceRange", r -> priceRanges(st));
        s.get("homes/banner", r -> {
            JsonObject o = new JsonObject();
            o.add("banners", banners(st));
            return o;
        });
        s.get("homes/showPopup", r -> {
            r.customer().addProperty("is_check", false);
            return Views.message("Thank you! We will not show this again.");
        });
        s.get("homes/getHome", r -> feed(st, r, false));
        s.post("homes/postFilter", r -> feed(st, r, true));
        s.post("homes/postSearch", r -> search(st, r, false));
        s.post("homes/postSearchByName", r -> search(st, r, true));
        s.post("homes/postSearchNearBy", r -> nearBy(st, r));
    }

    /** GetCategoriesModel (also vendors/getVendorScreen). */
    static JsonObject categories(Store st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.all("categories")) {
            list.add(Views.category(st, c));
        }
        JsonObject o = new JsonObject();
        o.add("categories", Views.array(list));
        return o;
    }

    private static JsonObject countries(Store st) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.all("countries")) {
            a.add(c.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("countries", a);
        return o;
    }

    /** GetCities for the countries asked (all cities when none). */
    private static JsonObject cities(Store st, Request r) {
        List<Integer> countries = r.ids("country_id");
        JsonArray a = new JsonArray();
        for (JsonObject c : st.all("cities")) {
            if (countries.isEmpty() || countries.contains(num(c, "country_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(c, "id"));
                o.addProperty("name", text(c, "name"));
                o.addProperty("state_id", num(c, "country_id"));
                o.addProperty("active", 1);
                a.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("cities", a);
        return o;
    }

    /** SubCategoriesModel for the categories asked (all when none). */
    private static JsonObject subCategories(Store st, Request r) {
        List<Integer> cats = r.ids("category_id");
        JsonArray a = new JsonArray();
        for (JsonObject c : st.all("sub_categories")) {
            if (cats.isEmpty() || cats.contains(num(c, "category_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(c, "id"));
                o.addProperty("category_id", num(c, "category_id"));
                o.addProperty("name", text(c, "name"));
                o.addProperty("description", text(c, "description"));
                o.addProperty("sorts", num(c, "sorts"));
                o.addProperty("is_deleted", 0);
                o.addProperty("status", 1);
                a.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("subCategories", a);
        return o;
    }

    private static JsonObject priceRanges(Store st) {
        JsonArray a = new JsonArray();
        for (JsonObject p : st.all("price_ranges")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(p, "id"));
            o.addProperty("name", text(p, "name"));
            o.addProperty("description", text(p, "description"));
            o.addProperty("sorts", num(p, "sorts"));
            o.addProperty("is_deleted", 0);
            o.addProperty("status", 1);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("priceRange", a);
        return o;
    }

    /** {"banners":[...]}: ids and list entries as text, file as an absolute URL. */
    private static JsonArray banners(Store st) {
        JsonArray a = new JsonArray();
        for (JsonObject b : st.all("banners")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(num(b, "id")));
            o.addProperty("file", st.image(text(b, "file")));
            o.addProperty("link", text(b, "link"));
            o.addProperty("title", text(b, "title"));
            o.addProperty("type", text(b, "type"));
            for (String key : new String[]{"category", "vendors", "country", "keywords", "subcategory", "excludevendors"}) {
                JsonArray list = new JsonArray();
                for (JsonElement e : b.getAsJsonArray(key)) {
                    list.add(e.getAsString());
                }
                o.add(key, list);
            }
            a.add(o);
        }
        return a;
    }

    static boolean anyOf(JsonObject v, String key, List<Integer> wanted) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (int id : ints(v, key)) {
            if (wanted.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** Name, description, category or sub-category contains the text (ignoring case). */
    static boolean matchesText(Store st, JsonObject v, String q) {
        q = q.trim().toLowerCase();
        if (q.isEmpty()) {
            return true;
        }
        StringBuilder sb = new StringBuilder(text(v, "name")).append('\n').append(text(v, "description"));
        for (int id : ints(v, "category_ids")) {
            sb.append('\n').append(Views.nameOf(st, "categories", id));
        }
        for (int id : ints(v, "sub_category_ids")) {
            sb.append('\n').append(Views.nameOf(st, "sub_categories", id));
        }
        return sb.toString().toLowerCase().contains(q);
    }

    /** Vendors passing every filter of the request's body. */
    static List<JsonObject> filterVendors(Store st, Request r) {
        List<Integer> countries = r.ids("country_id");
        List<Integer> cities = r.ids("city_id");
        List<Integer> cats = r.ids("category_id");
        List<Integer> subs = r.ids("sub_category_id");
        List<Integer> prices = r.ids("price_range_id");
        List<Integer> only = r.ids("vendors_id");
        List<Integer> exclude = r.ids("exclude_vendors_id");
        String name = r.str("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : st.all("vendors")) {
            int id = num(v, "id");
            if (anyOf(v, "country_ids", countries) && anyOf(v, "city_ids", cities)
                    && anyOf(v, "category_ids", cats) && anyOf(v, "sub_category_ids", subs)
                    && (prices.isEmpty() || prices.contains(num(v, "price_range_id")))
                    && (only.isEmpty() || only.contains(id)) && !exclude.contains(id)
                    && matchesText(st, v, name)) {
                out.add(v);
            }
        }
        return out;
    }

    static void newestFirst(List<JsonObject> vendors) {
        vendors.sort(Comparator.comparingInt((JsonObject v) -> num(v, "created_at")).reversed());
    }

    /** HomeModel: the feed (getHome, with banners and one advertisement a page) or a filtered feed. */
    private static JsonObject feed(Store st, Request r, boolean filtered) {
        int page = r.integer("page", 1);
        List<JsonObject> vendors = filtered ? filterVendors(st, r) : st.all("vendors");
        newestFirst(vendors);
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject v : Views.page(vendors, page, FEED_PAGE)) {
            cards.add(Views.feedVendor(st, v, r.customer));
        }
        JsonArray ads = new JsonArray();
        List<JsonObject> allAds = st.all("advertisements");
        if (!filtered && page >= 1 && page <= allAds.size()) {
            JsonObject ad = allAds.get(page - 1).deepCopy();
            ad.addProperty("media", st.image(text(ad, "media")));
            ad.addProperty("media_thumb", st.image(text(ad, "media_thumb")));
            ads.add(ad);
        }
        JsonObject o = new JsonObject();
        o.add("homes", filtered ? new JsonArray() : banners(st));
        o.add("vendors", Views.array(cards));
        o.addProperty("maxPage", Views.maxPage(vendors.size(), FEED_PAGE));
        o.add("advertisement", ads);
        return o;
    }

    /** GetVendorsListModel, by name; 400 "No result found" when nothing matches. */
    private static JsonObject search(Store st, Request r, boolean byName) throws ApiError {
        List<JsonObject> vendors;
        if (byName) {
            vendors = new ArrayList<>();
            for (JsonObject v : st.all("vendors")) {
                if (matchesText(st, v, r.str("name"))) {
                    vendors.add(v);
                }
            }
        } else {
            vendors = filterVendors(st, r);
        }
        if (vendors.isEmpty()) {
            throw ApiError.bad("No result found");
        }
        vendors.sort(Comparator.comparing((JsonObject v) -> text(v, "name").toLowerCase()));
        return vendorPage(st, r, vendors, r.integer("page", 1), SEARCH_PAGE);
    }

    static JsonObject vendorPage(Store st, Request r, List<JsonObject> vendors, int page, int size) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : Views.page(vendors, page, size)) {
            items.add(Views.vendor(st, v, r.customer));
        }
        JsonObject o = new JsonObject();
        o.add("vendors", Views.array(items));
        o.addProperty("maxPage", Views.maxPage(vendors.size(), size));
        return o;
    }

    /** GetNearByModel: vendors within NEARBY_KM of lat/lng, nearest first, by category and name. */
    private static JsonObject nearBy(Store st, Request r) {
        final double lat = r.get("lat") == null ? 0 : r.get("lat").getAsDouble();
        final double lng = r.get("lng") == null ? 0 : r.get("lng").getAsDouble();
        List<Integer> cats = r.ids("category");
        List<JsonObject> vendors = new ArrayList<>();
        for (JsonObject v : st.all("vendors")) {
            if (km(lat, lng, v) <= NEARBY_KM && anyOf(v, "category_ids", cats) && matchesText(st, v, r.str("name"))) {
                vendors.add(v);
            }
        }
        vendors.sort(Comparator.comparingDouble((JsonObject v) -> km(lat, lng, v)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : vendors) {
            items.add(Views.vendor(st, v, r.customer));
        }
        JsonObject o = new JsonObject();
        o.add("vendors", Views.array(items));
        return o;
    }

    private static double km(double lat, double lng, JsonObject v) {
        double lat2 = v.get("lat").getAsDouble();
        double lng2 = v.get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
