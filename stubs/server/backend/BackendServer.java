// Stand-in replacement of the app's REST backend (https://api.shopworld.example/api/v1/, which
// cannot be had): a small working HTTP server on loopback (JDK com.sun.net.httpserver, Gson) that
// serves the paths network/api/*.java declare, computed from an in-memory store (Store) that
// starts from stubs/server/data.json and changes as requests come. Nothing is written back.
//
// Start: BackendServer.start(0) (a free port) or start(port, dataPath); baseUrl() gives
// "http://127.0.0.1:<port>/api/v1/"; stop(). From a shell in the project root:
//   java -cp <classes>:<gson jar> backend.BackendServer [port [data.json]]
//
// Seeded customers (data.json), all with password "secret123" (stored as its lowercase hex
// SHA-256, fcf730b6...592e4, which is what the app sends):
//   1 anna@example.com  verified, access_token "anna-token", feedback popup pending (isCheck),
//                       favourites, saved vendors, reviews, messages, two children
//   2 ben@example.com   verified, access_token "ben-token", google_id "g-200002"
//   3 chloe@example.com verified, facebook_id "fb-100003", no password, access_token "chloe-token"
//   4 dan@example.com   NOT verified (login answers 400 until verified)
// E-mail verification: postRegister and postResendEmail "send" a mail (printed to stdout and kept
// in the store's "emails" collection) holding the link GET http://127.0.0.1:<port>/verify?email=<e-mail>;
// opening it verifies the account. postForgotPassword mails a new password.
// Images named by the data (images/x.png) are served from stubs/server/images under /images/<name>
// and replies carry them as absolute URLs to this server.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    public static final String API = "/api/v1/";

    /** Answers one request with the JSON of a 200 reply, or throws ApiError for a 4xx. */
    public interface Handler {
        JsonElement handle(Request req) throws ApiError;
    }

    private static class Route {
        final String method;
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public BackendServer(Store store) {
        this.store = store;
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        VendorRoutes.register(this);
        ReviewRoutes.register(this);
        MessageRoutes.register(this);
        ProfileRoutes.register(this);
    }

    /** GET under /api/v1/, e.g. get("homes/getHome", handler). */
    public void get(String path, Handler handler) {
        route("GET", API + path, handler);
    }

    /** POST under /api/v1/. */
    public void post(String path, Handler handler) {
        route("POST", API + path, handler);
    }

    /** Any absolute path, e.g. route("GET", "/verify", handler). */
    public void route(String method, String fullPath, Handler handler) {
        routes.put(fullPath, new Route(method, handler));
    }

    public static BackendServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    /** A running server on 127.0.0.1:port (0 = a free port) with fresh data from dataPath. */
    public static BackendServer start(int port, String dataPath) {
        try {
            BackendServer server = new BackendServer(new Store(new File(dataPath)));
            server.listen(port);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        store.host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String baseUrl() {
        return store.host + "api/v1/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println(server.baseUrl());
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(ex, path.substring("/images/".length()));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, Views.message("Not found: " + path));
                return;
            }
            if (!route.method.equals(ex.getRequestMethod())) {
                send(ex, 405, Views.message("Method not allowed"));
                return;
            }
            JsonElement reply;
            try {
                reply = route.handler.handle(parse(ex, path));
            } catch (ApiError e) {
                send(ex, e.status, Views.message(e.getMessage()));
                return;
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Views.message("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private Request parse(HttpExchange ex, String path) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        byte[] bytes = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        Map<String, Request.Part> parts = new LinkedHashMap<>();
        if (type != null && type.startsWith("multipart/")) {
            parts = Multipart.parse(bytes, type);
        } else if (bytes.length > 0) {
            JsonElement e;
            try {
                e = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
            } catch (RuntimeException bad) {
                e = null;
            }
            if (e != null && e.isJsonObject()) {
                body = e.getAsJsonObject();
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        return new Request(ex.getRequestMethod(), path, query, body, parts, token, store.customerByToken(token));
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        byte[] bytes = store.uploads.get(name);
        File file = new File(store.imagesDir, name);
        if (bytes == null && !name.contains("/") && !name.contains("..") && file.isFile()) {
            bytes = Files.readAllBytes(file.toPath());
        }
        if (bytes == null) {
            send(ex, 404, Views.message("No such image: " + name));
            return;
        }
        String lower = name.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
