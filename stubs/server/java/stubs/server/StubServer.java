/*
 * Stands in for the app's backend: a small HTTP server on loopback (JDK com.sun.net.httpserver) that
 * answers every endpoint of ZendefenApi, LPAuthApi, WeatherApi and the garbage calendar's GarbageApi and
 * AuthApi, and serves the parking CSV (/parking.csv) and generated images (/media/NAME.png). Content comes
 * from StubContent (stubs/server/data); partner requests, push devices and tokens live in memory.
 * Not the real backend. System properties: stub.port (8089), stub.data (stubs/server/data),
 * stub.apiPassword (stub-api-secret), stub.garbageUser (app@example.org), stub.garbagePassword
 * (stub-garbage-pass), stub.garbagePublicToken (stub-public-token).
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Year;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

import javax.imageio.ImageIO;

import static stubs.server.StubContent.*;

public final class StubServer {
    /** An answer other than 200, sent as {"success":false,"error":…,"message":…}. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static StubServer running;

    private final StubContent c = new StubContent(Paths.get(prop("data", "stubs/server/data")));
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    /** Path pattern ("*" = one segment) to the answer, from the segments and the query or form fields. */
    private final Map<String, BiFunction<String[], Map<String, String>, Object>> gets = new LinkedHashMap<>(), posts = new LinkedHashMap<>();
    private final Set<String> lpTokens = ConcurrentHashMap.newKeySet(), garbageTokens = ConcurrentHashMap.newKeySet();
    /** Push token to its os_type and, per feed_uid, "true"/"false". */
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final List<Map<String, String>> partnerRequests = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException, InterruptedException {
        routes();
        http = bind(port, System.currentTimeMillis() + 120_000);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // Started from a daemon thread, so that the dispatcher thread is a daemon too and keeps no JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private static HttpServer bind(int port, long deadline) throws IOException, InterruptedException {
        try {
            return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            if (System.currentTimeMillis() > deadline) throw e;
            Thread.sleep(500);
            return bind(port, deadline);
        }
    }

    /** The server running in this JVM, else a new one on stub.port (default 8089). */
    public static synchronized StubServer start() { return running != null ? running : start(Integer.getInteger("stub.port", 8089)); }

    /** Starts on the port (0: any free one), waiting up to 120 s while it is taken; the running one if any. */
    public static synchronized StubServer start(int port) {
        if (running != null && port != 0 && running.getPort() != port) throw new IllegalStateException("stand-in server runs on " + running.getPort());
        try {
            return running != null ? running : (running = new StubServer(port));
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public void stop() {
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + getPort() + "/"; }

    /** Forgets all issued tokens, so that the app's next calls go through its token refresh. */
    public void revokeTokens() {
        lpTokens.clear();
        garbageTokens.clear();
    }

    public synchronized List<Map<String, String>> partnerRequests() { return new ArrayList<>(partnerRequests); }

    /** "METHOD /path?query -> code" of the last 2000 requests. */
    public synchronized List<String> requests() { return new ArrayList<>(log); }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in backend on " + s.baseUrl() + " (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }

    // ---- routes

    private void get(String pattern, BiFunction<String[], Map<String, String>, Object> answer) { gets.put(pattern, answer); }

    private void post(String pattern, BiFunction<String[], Map<String, String>, Object> answer) { posts.put(pattern, answer); }

    private void routes() {
        get("/api/app/general/start/*", (a, q) -> c.dashboard());
        get("/api/app/general/map/*", (a, q) -> c.mapLocations());
        get("/api/gastro/category/list/*", (a, q) -> c.categories(GASTRO));
        get("/api/gastro/gastro/list/*/*", (a, q) -> arr(c.items(GASTRO, a[1])));
        get("/api/gastro/gastro/listall/*", (a, q) -> arr(c.items(GASTRO, null)));
        get("/api/gastro/gastro/detail/*/*", (a, q) -> c.details(GASTRO, a[1]));
        get("/api/gastro/menu/list/*/*", (a, q) -> c.gastroMenu(a[1]));
        get("/api/base/gallery/get/*/*", (a, q) -> c.gallery(a[1]));
        get("/api/news/category/list/*", (a, q) -> c.categories(NEWS));
        get("/api/news/news/listrecent/*", (a, q) -> arr(c.items(NEWS, null)));
        get("/api/news/news/listrecent/*/*/*", (a, q) -> arr(page(c.items(NEWS, null), num(a[1]), num(a[2]))));
        get("/api/news/news/list/*/*", (a, q) -> arr(c.items(NEWS, a[1])));
        get("/api/news/news/list/*/*/*/*", (a, q) -> arr(page(c.items(NEWS, a[1]), num(a[2]), num(a[3]))));
        get("/api/news/news/detail/*/*", (a, q) -> c.details(NEWS, a[1]));
        get("/api/news/facebook/feed/*", (a, q) -> c.social());
        get("/api/news/facebook/image/*/*", (a, q) -> c.socialImage(a[1]));
        get("/api/job/job/list/*/*", (a, q) -> arr(c.items(JOBS, a[1])));
        get("/api/job/job/detail/*/*", (a, q) -> c.details(JOBS, a[1]));
        get("/api/job/category/list/*", (a, q) -> c.categories(JOBS));
        get("/api/job/job/listrecent/*", (a, q) -> arr(c.items(JOBS, null)));
        get("/api/event/category/list/*", (a, q) -> c.categories(EVENTS));
        get("/api/event/location/list/*", (a, q) -> arr(c.list("events", "locations")));
        get("/api/event/event/list/*", (a, q) -> c.events(q.get("category_uid"), q.get("location_uid"), num(q.getOrDefault("from", "0")), num(q.getOrDefault("to", "0"))));
        get("/api/event/event/detail/*/*", (a, q) -> c.details(EVENTS, a[1]));
        get("/api/banner/advantage/listall/*", (a, q) -> c.advantages());
        get("/api/profile/category/tree/*", (a, q) -> c.profileTree());
        get("/api/profile/category/groupedlevel/*/*", (a, q) -> c.profilesGrouped(num(a[1])));
        get("/api/profile/profile/list/*/*", (a, q) -> c.profiles(a[1]));
        get("/api/profile/profile/detail/*/*", (a, q) -> c.details(PROFILES, a[1]));
        get("/api/base/opening-hours/getopeninghours/*", (a, q) -> c.businessHours(required(q, "entity_uid"), required(q, "entity_type")));
        get("/api/base/content/imprint/*", (a, q) -> pubObj(c.file("content")));
        get("/api/base/search/entitytitlelist/*", (a, q) -> c.keywords());
        get("/api/poi/category/list/*", (a, q) -> c.categories(POIS));
        get("/api/poi/poi/listall/*", (a, q) -> arr(c.items(POIS, null)));
        get("/api/poi/poi/list/*/*", (a, q) -> arr(c.items(POIS, a[1])));
        get("/api/poi/poi/detail/*/*", (a, q) -> c.details(POIS, a[1]));
        get("/api/app/push/feedlist/*", (a, q) -> arr(select(c.list("push", "feeds"), o -> true, o -> put(new JsonObject(), "feed_uid", o.get("feed_uid"), "label", o.get("label")))));
        get("/api/weather/forecast/byposition/*", (a, q) -> c.weather(parse(q.get("lat"), Double::valueOf), parse(q.get("lon"), Double::valueOf)));
        get("/api/stratmann/kalender/ort", (a, q) -> c.garbageRegions());
        get("/api/stratmann/kalender/strasse/*", (a, q) -> c.garbageStreets(num(a[0])));
        get("/api/stratmann/kalender/calendar/*/*/*/*/*/*", (a, q) -> garbageDays(a));
        post("/api/auth/api-auth/authenticate/*", (a, f) -> lpLogin(f));
        post("/api/user/login", (a, f) -> garbageLogin(f));
        post("/api/base/contact/partnerrequest/*", (a, f) -> partnerRequest(f));
        post("/api/app/push/register/*", (a, f) -> register(f));
        post("/api/app/push/updatetoken/*", (a, f) -> updateToken(f));
        post("/api/app/push/getfeeds/*", (a, f) -> settings(required(f, "os_type"), required(f, "token")));
        post("/api/app/push/setfeed/*", (a, f) -> setFeed(f));
        post("/api/app/push/unregister/*", (a, f) -> unregister(f));
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/garbage/", "/"), method = ex.getRequestMethod();
        if (path.equals("/")) return simple(true, "stand-in backend");
        if (path.matches("/media/[^/]+\\.png")) return image(path.substring(7));
        if (path.equals("/parking.csv")) return c.parkingCsv();
        if (path.equals("/special.html")) return c.file("content").get("special").getAsString();
        boolean isPost = method.equals("POST");
        Map<String, String> fields = params(isPost ? read(ex.getRequestBody()) : ex.getRequestURI().getRawQuery(), isPost);
        for (Map.Entry<String, BiFunction<String[], Map<String, String>, Object>> r : (isPost ? posts : gets).entrySet()) {
            String[] a = match(path, r.getKey());
            if (a == null) continue;
            if (path.startsWith("/api/stratmann/")) checkGarbageToken(ex);
            else if (!path.startsWith("/api/auth/") && !path.equals("/api/user/login") && bearers(ex).stream().noneMatch(lpTokens::contains)) {
                throw new HttpError(401, "bearer token missing or invalid");
            }
            return r.getValue().apply(a, fields);
        }
        for (String p : (isPost ? gets : posts).keySet()) if (match(path, p) != null) throw new HttpError(405, method + " not allowed");
        throw new HttpError(404, "no such endpoint " + path);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            answer = route(ex);
        } catch (HttpError e) {
            code = e.code;
            answer = put(simple(false, e.getMessage()), "error", e.getMessage().startsWith("token_") ? e.getMessage() : code == 401 ? "token_invalid" : "error_" + code);
            if (code == 401) ex.getResponseHeaders().add("WWW-Authenticate", "Bearer");
        } catch (RuntimeException e) {
            code = 500;
            answer = simple(false, e.toString());
        }
        byte[] body = answer instanceof byte[] ? (byte[]) answer : (answer instanceof String ? (String) answer
                : new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) answer)).getBytes(StandardCharsets.UTF_8);
        synchronized (this) {
            if (log.size() >= 2000) log.remove(0);
            log.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        }
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : answer instanceof String ? (((String) answer).startsWith("<") ? "text/html" : "text/csv") + "; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query (form = false) or form fields; empty values count as missing. */
    private static Map<String, String> params(String raw, boolean form) {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            String v = kv.length > 1 ? decode(form ? kv[1] : kv[1].replace("+", "%2B")) : "";
            if (!v.isEmpty()) out.put(decode(kv[0]), v);
        }
        return out;
    }

    /** The path segments at the pattern's "*", or null when the path does not match. */
    private static String[] match(String path, String pattern) {
        String[] ps = pattern.split("/"), xs = path.split("/", -1);
        if (ps.length != xs.length) return null;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ps.length; i++) {
            if (ps[i].equals("*") && !xs[i].isEmpty()) out.add(decode(xs[i].replace("+", "%2B")));
            else if (!ps[i].equals(xs[i])) return null;
        }
        return out.toArray(new String[0]);
    }

    private static <T> T parse(String s, Function<String, T> f) {
        try {
            return s == null ? null : f.apply(s.trim());
        } catch (RuntimeException e) {
            throw new HttpError(400, "not a number: " + s);
        }
    }

    private static int num(String s) { return parse(s, Integer::valueOf); }

    private static String required(Map<String, String> f, String key) {
        if (!f.containsKey(key) || f.get(key).trim().isEmpty()) throw new HttpError(400, "missing " + key);
        return f.get(key);
    }

    static String hex(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject simple(boolean success, String message) { return put(new JsonObject(), "success", success, "message", message); }

    private static String prop(String name, String fallback) { return System.getProperty("stub." + name, fallback); }

    // ---- authentication

    private static List<String> bearers(HttpExchange ex) {
        List<String> out = new ArrayList<>();
        for (String h : ex.getRequestHeaders().getOrDefault("Authorization", Collections.emptyList())) if (h.startsWith("Bearer ")) out.add(h.substring(7).trim());
        return out;
    }

    /** A bearer token when password = sha256 hex of client_uid + the app's apiPassword. */
    private JsonObject lpLogin(Map<String, String> f) {
        String client = required(f, "client_uid"), token = "lp-" + UUID.randomUUID();
        if (!hex("SHA-256", client + prop("apiPassword", "stub-api-secret")).equalsIgnoreCase(f.get("password"))) {
            throw new HttpError(401, "wrong client_uid or password");
        }
        lpTokens.add(token);
        return put(new JsonObject(), "bearer_token", token);
    }

    private JsonObject garbageLogin(Map<String, String> f) {
        if (!prop("garbageUser", "app@example.org").equals(f.get("email")) || !prop("garbagePassword", "stub-garbage-pass").equals(f.get("password"))) {
            throw new HttpError(401, "wrong email or password");
        }
        String token = "gb-" + UUID.randomUUID();
        garbageTokens.add(token);
        return put(new JsonObject(), "token", token);
    }

    /** No bearer token: 400 token_not_provided; a wrong one, or a wrong public "token" header: 401. */
    private void checkGarbageToken(HttpExchange ex) {
        String publicToken = ex.getRequestHeaders().getFirst("token");
        if (publicToken != null && !publicToken.equals(prop("garbagePublicToken", "stub-public-token"))) throw new HttpError(401, "wrong public token");
        if (bearers(ex).isEmpty()) throw new HttpError(400, "token_not_provided");
        if (bearers(ex).stream().noneMatch(garbageTokens::contains)) throw new HttpError(401, "garbage token invalid");
    }

    private JsonArray garbageDays(String[] a) {
        int year = num(a[1]);
        int[] flags = new int[4];
        for (int i = 0; i < 4; i++) if ((flags[i] = num(a[2 + i])) > 1 || flags[i] < 0) throw new HttpError(400, "waste type flags are 0 or 1");
        if (year < 1900 || year > 2200) throw new HttpError(400, "bad year " + year);
        return c.garbageDays(num(a[0]), year, flags);
    }

    // ---- requests kept in memory

    /** The checksum is md5 hex of email + name + the year, as the app computes it. */
    private synchronized JsonObject partnerRequest(Map<String, String> f) {
        String name = required(f, "name"), email = required(f, "email"), sum = required(f, "checksum"), company = required(f, "companyname");
        required(f, "phone");
        if (!sum.equalsIgnoreCase(hex("MD5", email + name + Year.now().getValue()))) return simple(false, "checksum does not match");
        partnerRequests.add(new LinkedHashMap<>(f));
        return simple(true, "partner request " + partnerRequests.size() + " received from " + company);
    }

    /** Registers (again) a device; a new one gets the feeds' default choices. */
    private synchronized JsonObject register(Map<String, String> f) {
        String token = required(f, "token");
        Map<String, String> d = devices.computeIfAbsent(token, t -> new HashMap<>());
        c.list("push", "feeds").forEach(feed -> d.putIfAbsent(str(feed, "feed_uid"), str(feed, "allowed")));
        d.put("os_type", required(f, "os_type"));
        return settings(d.get("os_type"), token);
    }

    private synchronized JsonObject updateToken(Map<String, String> f) {
        String oldToken = required(f, "token_old"), newToken = required(f, "token_new");
        boolean known = devices.containsKey(oldToken);
        Map<String, String> reg = new HashMap<>(f);
        reg.put("token", oldToken);
        register(reg);
        devices.put(newToken, devices.remove(oldToken));
        return simple(true, known ? "token updated" : "token registered");
    }

    /** The feeds with the device's choices; 404 for a token not registered with that os_type. */
    private synchronized JsonObject settings(String osType, String token) {
        Map<String, String> d = devices.get(token);
        if (d == null || !osType.equals(d.get("os_type"))) throw new HttpError(404, "token not registered");
        JsonArray feeds = new JsonArray();
        for (JsonObject feed : c.list("push", "feeds")) {
            feeds.add(put(new JsonObject(), "feed_uid", feed.get("feed_uid"), "feed_label", feed.get("label"),
                    "allowed", Boolean.parseBoolean(d.get(str(feed, "feed_uid"))), "token", token));
        }
        return put(new JsonObject(), "token", token, "os_type", osType, "feeds", feeds);
    }

    private synchronized JsonObject setFeed(Map<String, String> f) {
        String feed = required(f, "feed_uid"), allowed = required(f, "allowed");
        settings(required(f, "os_type"), required(f, "token"));
        if (find(c.list("push", "feeds"), "feed_uid", feed) == null) throw new HttpError(404, "unknown feed " + feed);
        boolean on = allowed.equalsIgnoreCase("true") || allowed.equals("1");
        devices.get(f.get("token")).put(feed, String.valueOf(on));
        return put(simple(true, "feed " + feed + (on ? " allowed" : " blocked")), "feed_uid", feed, "allowed", on);
    }

    private synchronized JsonObject unregister(Map<String, String> f) {
        settings(required(f, "os_type"), required(f, "token"));
        devices.remove(f.get("token"));
        return simple(true, "unregistered");
    }

    /** A striped PNG coloured by the name; "-thumb" names give a small one. */
    private byte[] image(String name) {
        return images.computeIfAbsent(name, n -> {
            int w = n.contains("-thumb") ? 96 : 480, h = w * 2 / 3, rgb = Color.HSBtoRGB((n.hashCode() & 0xffff) / 65535f, 0.4f, 0.9f);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, (x + y) % 32 < 16 ? rgb : rgb & 0xe0e0e0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
