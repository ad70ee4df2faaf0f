// Stand-in replacement of the app's REST backend (loopback test server): account paths
// (customers/*), the e-mail verification link (/verify?email=), and the root pages
// getTermsAndConditions, getAbout, getContact, getPrivacyPolicy.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static backend.Store.num;
import static backend.Store.text;

/**
 * Registers the account handlers on a BackendServer and runs them against its Store, whose
 * customer records are JsonObjects changed in place. Registration adds an unverified customer and
 * e-mails a link to /verify, which sets is_verified to 1. Password login needs that flag before
 * signIn gives out a token. Social login finds a customer by facebook_id or google_id; for an
 * unknown id it links or creates an account by e-mail and marks it verified. The static pages read
 * their text from the store data's "pages" object.
 */
public class AccountRoutes {

    /**
     * The handler lambdas call the two-argument register overload, not this one; every handler
     * gets the same Store.
     */
    static void register(BackendServer s) {
        final Store st = s.store;
        s.post("customers/postRegister", r -> register(st, r));
        s.post("customers/postResendEmail", r -> resendEmail(st, r));
        s.post("customers/postLogin", r -> login(st, r));
        s.post("customers/postSocialLogin", r -> socialLogin(st, r));
        s.post("customers/postForgotPassword", r -> forgotPassword(st, r));
        // Sets the requesting customer's access_token to JSON null, so the record holds no token
        // until the next sign-in.
        s.get("customers/getLogout", r -> {
            r.customer().add("access_token", JsonNull.INSTANCE);
            return Views.message("You have been logged out.");
        });
        // Registered with s.route and a leading slash, unlike the other paths; sendVerification
        // builds its link to match, as host + "verify?email=" + the encoded address.
        s.route("GET", "/verify", r -> verify(st, r));
        s.get("getTermsAndConditions", r -> page(st, "terms"));
        s.get("getAbout", r -> page(st, "about"));
        s.get("getContact", r -> page(st, "contact"));
        s.get("getPrivacyPolicy", r -> page(st, "privacy"));
    }

    private static JsonObject page(Store st, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("body", text(st.data.getAsJsonObject("pages"), key));
        return o;
    }

    private static String email(Request r) throws ApiError {
        String email = r.str("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.bad("The email must be a valid email address.");
        }
        return email;
    }

    /**
     * Splits the trimmed name at the first run of whitespace: "Ann Lee Tan" gives first_name "Ann"
     * and last_name "Lee Tan", while "Cher" gives an empty last_name. The new record has no
     * password and no social ids, and is_verified is 0.
     */
    private static JsonObject newCustomer(String name, String email) {
        String[] names = name.trim().split("\\s+", 2);
        JsonObject c = new JsonObject();
        c.addProperty("name", name.trim());
        c.addProperty("first_name", names[0]);
        c.addProperty("last_name", names.length > 1 ? names[1] : "");
        c.addProperty("email", email);
        c.add("password", JsonNull.INSTANCE);
        c.addProperty("phone", "");
        c.addProperty("phone_code", "65");
        c.addProperty("photo", "");
        c.add("facebook_id", JsonNull.INSTANCE);
        c.add("google_id", JsonNull.INSTANCE);
        c.addProperty("is_verified", 0);
        c.add("access_token", JsonNull.INSTANCE);
        c.addProperty("is_check", true);
        c.addProperty("setting_my_message", "1");
        c.addProperty("setting_my_review", "1");
        c.add("childrens", new JsonArray());
        c.addProperty("created_at", Store.now());
        c.addProperty("updated_at", Store.now());
        return c;
    }

    private static void sendVerification(Store st, JsonObject c) {
        st.sendEmail(text(c, "email"), "Verify your e-mail address",
                "Hi " + text(c, "name") + ", please open this link to verify your e-mail address:\n"
                        + st.host + "verify?email=" + Store.encode(text(c, "email")));
    }

    /**
     * Name, e-mail format and password are checked before the duplicate lookup. The password is
     * added after newCustomer, which stores it as null.
     */
    private static JsonObject register(Store st, Request r) throws ApiError {
        String name = r.str("name").trim();
        if (name.isEmpty()) {
            throw ApiError.bad("The name field is required.");
        }
        String email = email(r);
        if (r.str("password").isEmpty()) {
            throw ApiError.bad("The password field is required.");
        }
        if (st.find("customers", "email", email) != null) {
            throw ApiError.bad("The email has already been taken.");
        }
        JsonObject c = newCustomer(name, email);
        c.addProperty("password", r.str("password"));
        st.insert("customers", c);
        sendVerification(st, c);
        return Views.message("Thanks for signing up! Please check your e-mail to verify your account.");
    }

    private static JsonObject resendEmail(Store st, Request r) throws ApiError {
        JsonObject c = st.find("customers", "email", r.str("email").trim());
        if (c == null) {
            throw ApiError.bad("We can't find a user with that e-mail address.");
        }
        // Once the link has been opened, no further e-mail is sent.
        if (num(c, "is_verified") == 1) {
            throw ApiError.bad("This e-mail address is already verified. You can log in.");
        }
        sendVerification(st, c);
        return Views.message("We have sent the verification e-mail again. Please check your inbox.");
    }

    private static JsonObject verify(Store st, Request r) throws ApiError {
        JsonObject c = st.find("customers", "email", r.str("email").trim());
        if (c == null) {
            throw ApiError.bad("This verification link is not valid.");
        }
        // The flag is set on the stored record itself; opening the link again sets it to 1 again
        // and gives the same reply.
        c.addProperty("is_verified", 1);
        return Views.message("Your e-mail address " + text(c, "email") + " is verified. You can now log in.");
    }

    /** LoginModel / LoginSocialModel for a customer now signed in. */
    private static JsonObject signIn(Store st, JsonObject c, Request r) {
        // An existing token is kept, so repeated logins return the same token until logout clears
        // it.
        if (text(c, "access_token").isEmpty()) {
            c.addProperty("access_token", Store.newToken());
        }
        c.addProperty("device_token", r.str("device_token"));
        c.addProperty("device_type", r.str("device_type"));
        // This is recorded only on the first sign-in, with Store.now() as the fallback passed to
        // r.integer.
        if (!c.has("first_app_login")) {
            c.addProperty("first_app_login", r.integer("first_app_login", Store.now()));
        }
        JsonObject o = Views.message("Login successful.");
        o.addProperty("isCheck", Store.flag(c, "is_check"));
        o.add("customer", Views.customer(st, c));
        return o;
    }

    private static JsonObject login(Store st, Request r) throws ApiError {
        JsonObject c = st.find("customers", "email", r.str("email").trim());
        // Each case gets the same message, including accounts with no stored password, such as
        // ones created by social login.
        if (c == null || text(c, "password").isEmpty() || !text(c, "password").equalsIgnoreCase(r.str("password"))) {
            throw ApiError.bad("These credentials do not match our records.");
        }
        // Verification is checked only after the credentials match.
        if (num(c, "is_verified") != 1) {
            throw ApiError.bad("Please verify your e-mail address first. Check your inbox for the verification link.");
        }
        return signIn(st, c, r);
    }

    /**
     * A known facebook_id/google_id signs in. An unknown id without an e-mail answers 200 with a
     * message and no "customer": the app then asks for the e-mail (RegisterFragment's social
     * branch) and calls again with it, which links the id to the account of that e-mail or
     * creates a verified account.
     */
    private static JsonObject socialLogin(Store st, Request r) throws ApiError {
        // When both ids are sent, facebook_id is used.
        String key = !r.str("facebook_id").isEmpty() ? "facebook_id" : "google_id";
        String id = r.str(key);
        if (id.isEmpty()) {
            throw ApiError.bad("The facebook_id or google_id field is required.");
        }
        JsonObject c = st.find("customers", key, id);
        if (c == null) {
            if (r.str("email").trim().isEmpty()) {
                JsonObject o = Views.message("Please enter your e-mail address to finish signing up.");
                o.addProperty("isCheck", false);
                return o;
            }
            String email = email(r);
            c = st.find("customers", "email", email);
            if (c == null) {
                String name = r.str("name").trim();
                c = newCustomer(name.isEmpty() ? email.substring(0, email.indexOf('@')) : name, email);
                st.insert("customers", c);
            }
            // The id is linked, and the account marked verified, even when an unverified account
            // already had this e-mail.
            c.addProperty(key, id);
            c.addProperty("is_verified", 1);
        }
        return signIn(st, c, r);
    }

    private static JsonObject forgotPassword(Store st, Request r) throws ApiError {
        JsonObject c = st.find("customers", "email", r.str("email").trim());
        if (c == null) {
            throw ApiError.bad("We can't find a user with that e-mail address.");
        }
        String password = Store.newPassword();
        // The record stores the SHA-256 of the new password, while the e-mail carries the password
        // itself.
        c.addProperty("password", Store.sha256(password));
        st.sendEmail(text(c, "email"), "Your new password",
                "Hi " + text(c, "name") + ", your new password is: " + password);
        return Views.message("We have e-mailed you a new password.");
    }
}
