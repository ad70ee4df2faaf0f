// Stand-in replacement of the app's REST backend (loopback test server): reviews. A vendor's
// reviews and the customer's own, sorted and paged; sending, editing, deleting and reporting
// reviews. Vendor rating and review count (Views.vendor) are computed from the same "reviews"
// collection, so they follow every change. Reports go to the "review_reports" collection.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Store.num;
import static backend.Store.text;

public class ReviewRoutes {
    static final int REVIEW_PAGE = 3;

    static void register(BackendServer s) {
        final Store st = s.store;
        s.post("vendors/getAllReviewByVendor", r -> {
            JsonObject v = VendorRoutes.vendor(st, r, "vendor_id");
            return reviewPage(st, r, Views.reviewsOf(st, num(v, "id")));
        });
        s.post("homes/postProfileMyReview", r -> reviewPage(st, r, st.where("reviews", "customer_id", num(r.customer(), "id"))));
        s.post("homes/sendReview", r -> sendReview(st, r));
        s.post("homes/editReview", r -> editReview(st, r));
        s.post("homes/deleteReview", r -> {
            JsonObject rv = ownReview(st, r);
            st.remove("reviews", rv);
            return Views.message("Your review has been deleted.");
        });
        s.post("homes/postReportReview", r -> report(st, r));
    }

    /** sort_by 1 latest, 2 oldest, 3 highest rated, 4 lowest rated. */
    private static Comparator<JsonObject> order(int sortBy) {
        Comparator<JsonObject> latest = Comparator.comparingInt((JsonObject o) -> num(o, "created_at"))
                .thenComparingInt(o -> num(o, "id")).reversed();
        if (sortBy == 2) {
            return latest.reversed();
        }
        if (sortBy == 3) {
            return Comparator.comparingInt((JsonObject o) -> num(o, "rating")).reversed().thenComparing(latest);
        }
        if (sortBy == 4) {
            return Comparator.comparingInt((JsonObject o) -> num(o, "rating")).thenComparing(latest);
        }
        return latest;
    }

    /** GetReviewModel: a sorted page of the reviews, with the asking customer when signed in. */
    private static JsonObject reviewPage(Store st, Request r, List<JsonObject> reviews) {
        reviews.sort(order(r.integer("sort_by", 1)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject rv : Views.page(reviews, r.integer("page", 1), REVIEW_PAGE)) {
            items.add(Views.review(st, rv, r.customer));
        }
        JsonObject o = new JsonObject();
        o.add("reviews", Views.array(items));
        if (r.customer != null) {
            o.add("customer", Views.customer(st, r.customer));
        }
        o.addProperty("maxPage", Views.maxPage(reviews.size(), REVIEW_PAGE));
        return o;
    }

    /** Copies rating (1-5), title and content from the request into the review. */
    private static void fill(JsonObject rv, Request r) throws ApiError {
        int rating = r.integer("rating", 0);
        if (rating < 1 || rating > 5) {
            throw ApiError.bad("The rating must be between 1 and 5.");
        }
        String title = r.str("title").trim();
        String content = r.str("content").trim();
        if (title.isEmpty()) {
            throw ApiError.bad("The title field is required.");
        }
        if (content.isEmpty()) {
            throw ApiError.bad("The content field is required.");
        }
        rv.addProperty("rating", rating);
        rv.addProperty("title", title);
        rv.addProperty("content", content);
    }

    private static JsonObject sendReview(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject v = VendorRoutes.vendor(st, r, "vendor_id");
        JsonObject rv = new JsonObject();
        rv.addProperty("vendor_id", num(v, "id"));
        rv.addProperty("customer_id", num(c, "id"));
        fill(rv, r);
        rv.addProperty("created_at", Store.now());
        rv.add("reply", null);
        st.insert("reviews", rv);
        return Views.message("Thank you! Your review of " + text(v, "name") + " has been posted.");
    }

    /** The review of review_id, which must be the signed-in customer's. */
    private static JsonObject ownReview(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject rv = st.byId("reviews", r.id("review_id"));
        if (rv == null) {
            throw ApiError.bad("Review not found.");
        }
        if (num(rv, "customer_id") != num(c, "id")) {
            throw ApiError.bad("You can only change your own reviews.");
        }
        return rv;
    }

    private static JsonObject editReview(Store st, Request r) throws ApiError {
        JsonObject rv = ownReview(st, r);
        fill(rv, r);
        rv.addProperty("updated_at", Store.now());
        return Views.message("Your review has been updated.");
    }

    private static JsonObject report(Store st, Request r) throws ApiError {
        JsonObject c = r.customer();
        JsonObject rv = st.byId("reviews", r.id("review_id"));
        if (rv == null) {
            throw ApiError.bad("Review not found.");
        }
        String content = r.str("content").trim();
        if (content.isEmpty()) {
            throw ApiError.bad("The content field is required.");
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("review_id", num(rv, "id"));
        rep.addProperty("customer_id", num(c, "id"));
        rep.addProperty("content", content);
        rep.addProperty("created_at", Store.now());
        st.insert("review_reports", rep);
        return Views.message("Thank you. Your report has been sent and we will look into it.");
    }
}
