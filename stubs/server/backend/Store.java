// Stand-in replacement of the app's REST backend (loopback test server): the in-memory store. It
// starts from the data file (stubs/server/data.json) and changes as requests come; nothing is
// written back. Collections are JSON arrays of records in the stored form the data file shows.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final JsonObject data;
    /** Files served under /images/<name>. */
    public final File imagesDir;
    /** Images stored while running (e.g. uploaded avatars), served under /images/<name> too. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** "http://127.0.0.1:<port>/", set by the server once it listens. */
    public String host = "";

    public Store(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text).getAsJsonObject();
        imagesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "images");
    }

    public JsonArray list(String name) {
        JsonArray a = data.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            data.add(name, a);
        }
        return a;
    }

    public List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Records whose int field key equals value. */
    public List<JsonObject> where(String name, String key, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (num(o, key) == value) {
                out.add(o);
            }
        }
        return out;
    }

    public JsonObject byId(String name, int id) {
        for (JsonObject o : all(name)) {
            if (num(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /** The first record whose text field key equals value (ignoring case); null for "". */
    public JsonObject find(String name, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : all(name)) {
            if (value.equalsIgnoreCase(text(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** Adds o with the next free id and returns it. */
    public JsonObject insert(String name, JsonObject o) {
        int max = 0;
        for (JsonObject x : all(name)) {
            max = Math.max(max, num(x, "id"));
        }
        o.addProperty("id", max + 1);
        list(name).add(o);
        return o;
    }

    public void remove(String name, JsonObject o) {
        list(name).remove(o);
    }

    public JsonObject customerByToken(String token) {
        return find("customers", "access_token", token);
    }

    /** Absolute URL of a stored image ("images/x.png"); absolute URLs and "" stay as they are. */
    public String image(String stored) {
        if (stored == null || stored.isEmpty() || stored.startsWith("http")) {
            return stored == null ? "" : stored;
        }
        return host + stored;
    }

    /** Puts an e-mail in the outbox (collection "emails") and prints it. */
    public void sendEmail(String to, String subject, String body) {
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("subject", subject);
        mail.addProperty("body", body);
        mail.addProperty("created_at", now());
        insert("emails", mail);
        System.out.println("[backend e-mail] to " + to + ": " + subject + "\n" + body);
    }

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    /** Letters and digits, at least one of each. */
    public static String newPassword() {
        String letters = "abcdefghjkmnpqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        for (int i = 0; i < 4; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** Lowercase hex SHA-256 of the UTF-8 text, as the app sends passwords. */
    public static String sha256(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    public static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    public static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsInt());
            }
        }
        return out;
    }
}
