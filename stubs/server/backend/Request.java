// Stand-in replacement of the app's REST backend (loopback test server): one incoming request,
// with its method, path, query parameters, JSON body, multipart parts and the customer its
// "Authorization: Bearer <access_token>" header names.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Request {

    /** One part of a multipart/form-data body. */
    public static class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] data;
    }

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final JsonObject body;
    public final Map<String, Part> parts;
    /** The bearer token sent, "" when none. */
    public final String token;
    /** The stored customer the token belongs to, null when there is none. */
    public final JsonObject customer;

    public Request(String method, String path, Map<String, String> query, JsonObject body,
                   Map<String, Part> parts, String token, JsonObject customer) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        this.parts = parts;
        this.token = token;
        this.customer = customer;
    }

    /** The signed-in customer; a missing or unknown token is a 401. */
    public JsonObject customer() throws ApiError {
        if (customer == null) {
            throw ApiError.unauthorized();
        }
        return customer;
    }

    /** A parameter from the JSON body, else from the query; null when absent. */
    public JsonElement get(String key) {
        JsonElement e = body.get(key);
        if (e != null && !e.isJsonNull()) {
            return e;
        }
        String q = query.get(key);
        return q != null ? new com.google.gson.JsonPrimitive(q) : null;
    }

    public String str(String key) {
        JsonElement e = get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    public int integer(String key, int def) {
        JsonElement e = get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /** A required positive id; otherwise a 400 naming the field. */
    public int id(String key) throws ApiError {
        int v = integer(key, 0);
        if (v <= 0) {
            throw ApiError.bad("The " + key + " field is required.");
        }
        return v;
    }

    /**
     * The ids of a list parameter (a JSON array of numbers or numeric strings, one value, or text
     * such as "[1, 2]"). 0 stands for "all" and is left out, so an empty list means no filter.
     */
    public List<Integer> ids(String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = get(key);
        if (e == null) {
            return out;
        }
        List<String> raw = new ArrayList<>();
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                if (x.isJsonPrimitive()) {
                    raw.add(x.getAsString());
                }
            }
        } else if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().replace("[", "").replace("]", "").split(",")) {
                raw.add(s);
            }
        }
        for (String s : raw) {
            try {
                int v = (int) Double.parseDouble(s.trim());
                if (v != 0) {
                    out.add(v);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }
}
