// Stand-in replacement of the app's REST backend (loopback test server): vendor lists and
// profiles, saved vendors, view actions, portfolios (favourite, love, comments), price lists and
// the vendors' Instagram feed, computed from the store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.Store.flag;
import static backend.Store.ints;
import static backend.Store.num;
import static backend.Store.text;

/**
 * Registers GET and POST handlers on the BackendServer that read and change the Store's
 * collections and build each reply through Views, raising ApiError.bad when a vendor, portfolio,
 * comment or Instagram post id matches nothing. Lists are sorted by order(): sort_by 2 ranks by
 * popularity and 3 by count_view, with newer created_at breaking ties, and any other value ranks
 * newest first. They are then cut into fixed-size, 1-based pages. The profile and
 * portfolio-with-comments routes add one to the stored count_view before building the reply, so
 * reading them changes later "most viewed" sorting. Saving a vendor or adding a favourite a second
 * time is rejected, while love toggles the customer's id in the portfolio's loves array.
 */
public class VendorRoutes {
    static final int VENDOR_PAGE = 6;
    static final int PORTFOLIO_PAGE = 4;
    static final int PRICE_PAGE = 4;
    static final int INSTAGRAM_PAGE = 6;
    static final int PROFILE_REVIEWS = 3;
    static final int MAY_LIKE = 4;

    static void register(BackendServer s) {
        final Store st = s.store;
        s.get("vendors/getVendorScreen", r -> HomeRoutes.categories(st));
        s.post("vendors/postListVendorByCategory", r -> listByCategory(st, r));
        s.get("vendors/getVendorProfile", r -> profile(st, r));
        s.post("vendors/saveVendor", r -> saveVendor(st, r));
        s.post("vendors/deleteSaveVendor", r -> deleteSaveVendor(st, r));
        s.post("vendors/viewAction", r -> viewAction(st, r));
        s.post("vendors/addFavourite", r -> addFavourite(st, r));
        s.post("homes/deleteFavourite", r -> deleteFavourite(st, r));
        s.post("homes/postLovePortfolio", r -> love(st, r));
        s.post("homes/postPortfolioAllComment", r -> portfolioWithComments(st, r));
        s.post("vendors/submitComment", r -> submitComment(st, r));
        s.post("homes/deleteComment", r -> deleteComment(st, r));
        s.post("homes/postPricelist", r -> priceList(st, r));
        s.post("homes/postAllPortfolioByVendor", r -> portfoliosByVendor(st, r));
        s.get("vendors/getInstagramFeed", r -> instagramFeed(st, r));
        s.get("vendors/getInstagramFeedDetail", r -> instagramDetail(st, r));
    }

    static JsonObject vendor(Store st, Request r, String key) throws ApiError {
        JsonObject v = st.byId("vendors", r.id(key));
        if (v == null) {
            throw ApiError.bad("Vendor not found.");
        }
        return v;
    }

    static JsonObject portfolio(Store st, Request r, String key) throws ApiError {
        JsonObject p = st.byId("portfolios", r.id(key));
        if (p == null) {
            throw ApiError.bad("Portfolio not found.");
        }
        return p;
    }

    /** sort_by 1 latest, 2 popularity, 3 most viewed. */
    private static Comparator<JsonObject> order(final Store st, int sortBy, final boolean vendors) {
        Comparator<JsonObject> latest = Comparator.comparingInt((JsonObject o) -> num(o, "created_at")).reversed();
        if (sortBy == 2) {
            return Comparator.comparingInt((JsonObject o) -> vendors ? Views.vendorPopularity(st, o) : Views.portfolioPopularity(st, o))
                    .reversed().thenComparing(latest);
        }
        if (sortBy == 3) {
            return Comparator.comparingInt((JsonObject o) -> num(o, "count_view")).reversed().thenComparing(latest);
        }
        return latest;
    }

    /** GetVendorsListModel of one category, by country, sorted. */
    private static JsonObject listByCategory(Store st, Request r) throws ApiError {
        List<Integer> cat = Collections.singletonList(r.id("category_id"));
        List<Integer> countries = r.ids("country_id");
        List<JsonObject> vendors = new ArrayList<>();
        for (JsonObject v : st.all("vendors")) {
            if (HomeRoutes.anyOf(v, "category_ids", cat) && HomeRoutes.anyOf(v, "country_ids", countries)) {
                vendors.add(v);
            }
        }
        vendors.sort(order(st, r.integer("sort_by", 1), true));
        return HomeRoutes.vendorPage(st, r, vendors, r.integer("page", 1), VENDOR_PAGE);
    }

    private static List<JsonObject> portfoliosOf(Store st, int vendorId) {
        List<JsonObject> list = st.where("portfolios", "vendor_id", vendorId);
        list.sort(order(st, 1, false));
        return list;
    }

    /** GetVendorProfileModel; counts a view of the vendor. */
    private static JsonObject profile(Store st, Request r) throws ApiError {
        JsonObject v = vendor(st, r, "vendor_id");
        int id = num(v, "id");
        v.addProperty("count_view", num(v, "count_view") + 1);
        List<JsonObject> portfolios = portfoliosOf(st, id);
        List<JsonObject> reviews = Views.reviewsOf(st, id);
        reviews.sort(Comparator.comparingInt((JsonObject o) -> num(o, "created_at")).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : Views.page(portfolios, 1, PORTFOLIO_PAGE)) {
            items.add(Views.portfolio(st, p, r.customer));
        }
        List<JsonObject> reviewItems = new ArrayList<>();
        for (JsonObject rv : Views.page(reviews, 1, PROFILE_REVIEWS)) {
            reviewItems.add(Views.review(st, rv, r.customer));
        }
        List<JsonObject> mayLike = new ArrayList<>();
        for (JsonObject other : st.all("vendors")) {
            if (num(other, "id") != id && mayLike.size() < MAY_LIKE
                    && HomeRoutes.anyOf(other, "category_ids", ints(v, "category_ids"))) {
                mayLike.add(Views.vendor(st, other, r.customer));
            }
        }
        List<JsonObject> feed = instagramPosts(st, id);
        JsonObject o = new JsonObject();
        o.add("vendor", Views.vendor(st, v, r.customer));
        o.add("portfolios", Views.array(items));
        o.add("reviews", Views.array(reviewItems));
        o.add("info", v.getAsJsonArray("info").deepCopy());
        o.addProperty("countPortfolios", portfolios.size());
        o.addProperty("countReviews", reviews.size());
        o.add("vendorYouMayLike", Views.array(mayLike));
        o.addProperty("isShowInstagramFeed", flag(v, "show_instagram") && !feed.isEmpty());
        o.add("instagramFeed", instagramItems(st, feed));
        return o;
    }

    private static JsonObject saveVendor(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject v = vendor(st, r, "vendor_id");
        if (Views.savedVendor(st, num(c, "id"), num(v, "id")) != null) {
            throw ApiError.bad("You have already saved this vendor.");
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("customer_id", num(c, "id"));
        saved.addProperty("vendor_id", num(v, "id"));
        saved.addProperty("created_at", Store.now());
        st.list("saved_vendors").add(saved);
        return Views.message(text(v, "name") + " has been saved to My Vendors.");
    }

    private static JsonObject deleteSaveVendor(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject v = vendor(st, r, "vendor_id");
        JsonObject saved = Views.savedVendor(st, num(c, "id"), num(v, "id"));
        if (saved == null) {
            throw ApiError.bad("This vendor is not in My Vendors.");
        }
        st.remove("saved_vendors", saved);
        return Views.message(text(v, "name") + " has been removed from My Vendors.");
    }

    /** Records a view action (type 6 price list, 7-14 the profile's links, calls and messages). */
    private static JsonObject viewAction(Store st, Request r) throws ApiError {
        JsonObject v = vendor(st, r, "vendor_id");
        JsonObject a = new JsonObject();
        a.addProperty("customer_id", r.customer == null ? 0 : num(r.customer, "id"));
        a.addProperty("vendor_id", num(v, "id"));
        a.addProperty("type", r.integer("type", 0));
        a.addProperty("created_at", Store.now());
        st.list("view_actions").add(a);
        return Views.message("Action recorded.");
    }

    private static JsonObject addFavourite(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject p = portfolio(st, r, "portfolio_id");
        if (Views.favourite(st, num(c, "id"), num(p, "id")) != null) {
            throw ApiError.bad("This portfolio is already in your favourites.");
        }
        JsonObject f = new JsonObject();
        f.addProperty("customer_id", num(c, "id"));
        f.addProperty("portfolio_id", num(p, "id"));
        f.addProperty("created_at", Store.now());
        st.list("favourites").add(f);
        return Views.message("Added to your favourites.");
    }

    private static JsonObject deleteFavourite(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject f = Views.favourite(st, num(c, "id"), r.id("portfolio_id"));
        if (f == null) {
            throw ApiError.bad("This portfolio is not in your favourites.");
        }
        st.remove("favourites", f);
        return Views.message("Removed from your favourites.");
    }

    /** Toggles the customer's love of the portfolio. */
    private static JsonObject love(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject p = portfolio(st, r, "portfolio_id");
        JsonArray loves = p.getAsJsonArray("loves");
        JsonPrimitive me = new JsonPrimitive(num(c, "id"));
        if (loves.contains(me)) {
            loves.remove(me);
            return Views.message("You no longer love this portfolio.");
        }
        loves.add(me);
        return Views.message("You love this portfolio.");
    }

    private static List<JsonObject> commentsOf(Store st, int portfolioId) {
        List<JsonObject> list = st.where("comments", "portfolio_id", portfolioId);
        list.sort(Comparator.comparingInt((JsonObject o) -> num(o, "created_at")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject o) -> num(o, "id")).reversed()));
        return list;
    }

    /** PostPortfolioModel: the portfolio, its vendor and a page of `take` comments, newest first; counts a view. */
    private static JsonObject portfolioWithComments(Store st, Request r) throws ApiError {
        JsonObject p = portfolio(st, r, "portfolio_id");
        p.addProperty("count_view", num(p, "count_view") + 1);
        List<JsonObject> comments = commentsOf(st, num(p, "id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject cm : Views.page(comments, r.integer("page", 1), Math.max(1, r.integer("take", 3)))) {
            items.add(Views.comment(st, cm, r.customer));
        }
        JsonObject o = new JsonObject();
        o.addProperty("countAllComment", comments.size());
        o.add("portfolios", Views.portfolio(st, p, r.customer));
        o.add("allComment", Views.array(items));
        o.add("vendor", Views.vendor(st, st.byId("vendors", num(p, "vendor_id")), r.customer));
        return o;
    }

    /** GetSingleCommentModel. */
    private static JsonObject submitComment(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject p = portfolio(st, r, "portfolios_id");
        String text = r.str("comment").trim();
        if (text.isEmpty()) {
            throw ApiError.bad("The comment field is required.");
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("portfolio_id", num(p, "id"));
        cm.addProperty("customer_id", num(c, "id"));
        cm.addProperty("comment", text);
        cm.addProperty("created_at", Store.now());
        st.insert("comments", cm);
        JsonObject o = Views.message("Your comment has been posted.");
        o.add("comment", Views.comment(st, cm, c));
        return o;
    }

    private static JsonObject deleteComment(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject cm = st.byId("comments", r.id("comment_id"));
        if (cm == null) {
            throw ApiError.bad("Comment not found.");
        }
        if (num(cm, "customer_id") != num(c, "id")) {
            throw ApiError.bad("You can only delete your own comments.");
        }
        st.remove("comments", cm);
        return Views.message("Your comment has been deleted.");
    }

    /** PostPriceListModel of a vendor, by category. */
    private static JsonObject priceList(Store st, Request r) throws ApiError {
        JsonObject v = vendor(st, r, "vendor_id");
        List<Integer> cats = r.ids("category_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.where("price_lists", "vendor_id", num(v, "id"))) {
            if (cats.isEmpty() || cats.contains(num(p, "category_id"))) {
                rows.add(p);
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : Views.page(rows, r.integer("page", 1), PRICE_PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(p, "id"));
            o.addProperty("sub_category_name", Views.nameOf(st, "sub_categories", num(p, "sub_category_id")));
            o.addProperty("description", text(p, "description"));
            o.addProperty("price_value", text(p, "price_value"));
            o.addProperty("price_name", text(p, "price_name"));
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("maxPage", Views.maxPage(rows.size(), PRICE_PAGE));
        o.add("pricelist", Views.array(items));
        return o;
    }

    /** GetAllPortfolioModel of a vendor, by category, sorted. */
    private static JsonObject portfoliosByVendor(Store st, Request r) throws ApiError {
        JsonObject v = vendor(st, r, "vendor_id");
        List<Integer> cats = r.ids("category_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.where("portfolios", "vendor_id", num(v, "id"))) {
            if (cats.isEmpty() || cats.contains(num(p, "category_id"))) {
                list.add(p);
            }
        }
        list.sort(order(st, r.integer("sort_by", 1), false));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : Views.page(list, r.integer("page", 1), PORTFOLIO_PAGE)) {
            items.add(Views.portfolio(st, p, r.customer));
        }
        JsonObject o = new JsonObject();
        o.add("portfolios", Views.array(items));
        o.addProperty("maxPage", Views.maxPage(list.size(), PORTFOLIO_PAGE));
        return o;
    }

    private static List<JsonObject> instagramPosts(Store st, int vendorId) {
        List<JsonObject> posts = st.where("instagram", "vendor_id", vendorId);
        posts.sort(Comparator.comparingInt((JsonObject o) -> num(o, "created_at")).reversed());
        return posts;
    }

    private static JsonArray instagramItems(Store st, List<JsonObject> posts) {
        JsonArray a = new JsonArray();
        for (JsonObject post : posts) {
            a.add(Views.instagram(st, post, post, text(post, "id"), text(post, "type")));
        }
        return a;
    }

    /** ResListPhotoInstagramModel, newest first. */
    private static JsonObject instagramFeed(Store st, Request r) throws ApiError {
        JsonObject v = vendor(st, r, "vendor_id");
        List<JsonObject> posts = instagramPosts(st, num(v, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("maxPage", Views.maxPage(posts.size(), INSTAGRAM_PAGE));
        o.add("instagramFeed", instagramItems(st, Views.page(posts, r.integer("page", 1), INSTAGRAM_PAGE)));
        return o;
    }

    /** ResInstagramFeedDetailModel: the photos of one post (a group's children) and its info. */
    private static JsonObject instagramDetail(Store st, Request r) throws ApiError {
        JsonObject v = vendor(st, r, "vendor_id");
        JsonObject post = null;
        for (JsonObject p : st.where("instagram", "vendor_id", num(v, "id"))) {
            if (text(p, "id").equals(r.str("media_id"))) {
                post = p;
            }
        }
        if (post == null) {
            throw ApiError.bad("Instagram post not found.");
        }
        JsonArray photos = new JsonArray();
        JsonArray children = post.getAsJsonArray("children");
        if (children.size() == 0) {
            photos.add(Views.instagram(st, post, post, text(post, "id"), "image"));
        }
        int i = 0;
        for (JsonElement child : children) {
            photos.add(Views.instagram(st, post, child.getAsJsonObject(), text(post, "id") + "-" + (++i), "image"));
        }
        JsonObject o = new JsonObject();
        o.add("instagramFeed", photos);
        o.add("info", Views.instagramInfo(post, v));
        return o;
    }
}
