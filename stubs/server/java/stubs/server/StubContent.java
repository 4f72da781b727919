/*
 * Stands in for the app's backend (stubs/server): computes the stand-in server's answers from the JSON
 * files in stubs/server/data and the request. Not the real backend. In the data, "_" keys are not sent,
 * "/media/…" paths in arrays are sent as media objects, items get the image /media/UID.png, and _day
 * counts days from today.
 */
package stubs.server;

import com.google.gson.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;

final class StubContent {
    /** A list module: file, list key, uid key, category uid key, the item's category key, newest-first date key. */
    static final class Mod {
        final String file, items, uid, catUid, itemCat, sortDesc;

        Mod(String... k) {
            file = k[0]; items = k[1]; uid = k[2]; catUid = k[3]; itemCat = k[4]; sortDesc = k.length > 5 ? k[5] : null;
        }
    }

    static final Mod NEWS = new Mod("news", "items", "news_uid", "news_category_uid", "news_category_uid", "published"),
            EVENTS = new Mod("events", "events", "event_pres_uid", "event_category_uid", "_categories"),
            GASTRO = new Mod("gastro", "places", "member_uid", "gastro_category_uid", "_categories"),
            JOBS = new Mod("jobs", "jobs", "job_uid", "job_category_uid", "_category", "insert_date"),
            POIS = new Mod("pois", "pois", "poi_uid", "poi_category_uid", "_category"),
            PROFILES = new Mod("profiles", "profiles", "member_uid", "profile_category_uid", "_categories");
    static final String[] WASTE = {"restmull", "biobfall", "altpapier", "gelber"};
    private static final Gson GSON = new Gson();
    private static final String[] DAYS = {"Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag"};

    private final Map<String, JsonObject> files = new HashMap<>();

    StubContent(Path dir) throws IOException {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
            for (Path p : ds) files.put(p.getFileName().toString().replace(".json", ""), JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        if (!files.containsKey("dashboard")) throw new IOException("no stand-in data in " + dir.toAbsolutePath());
    }

    // ---- helpers

    JsonObject file(String name) { return files.get(name); }

    List<JsonObject> list(String file, String key) {
        List<JsonObject> out = new ArrayList<>();
        files.get(file).getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** Adds key, value pairs (null values skipped) and returns o. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String str(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    /** The key's string, or one of its array's strings, is the value. */
    static boolean has(JsonObject o, String key, String value) {
        if (o.has(key) && o.get(key).isJsonArray()) return o.getAsJsonArray(key).contains(new JsonPrimitive(value));
        return value.equals(str(o, key));
    }

    static JsonObject find(List<JsonObject> items, String key, String value) {
        return items.stream().filter(o -> value != null && value.equals(str(o, key))).findFirst().orElse(null);
    }

    static JsonObject need(JsonObject o, String what) {
        if (o == null) throw new StubServer.HttpError(404, "unknown " + what);
        return o;
    }

    static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static List<JsonObject> select(List<JsonObject> in, Predicate<JsonObject> p, Function<JsonObject, JsonObject> f) {
        return in.stream().filter(p).map(f).collect(Collectors.toList());
    }

    static JsonObject media(String path) {
        return put(new JsonObject(), "src", path, "static_image_url", path, "mime_type", "image/png", "title", path.substring(path.lastIndexOf('/') + 1));
    }

    /** A copy as sent: without "_" keys, "/media/…" strings in arrays made media objects. */
    static JsonElement pub(JsonElement e) {
        JsonElement out = e.isJsonArray() ? new JsonArray() : e.isJsonObject() ? new JsonObject() : e;
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.getAsJsonArray().add(x.isJsonPrimitive() && x.getAsString().startsWith("/media/") ? media(x.getAsString()) : pub(x)));
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> { if (!en.getKey().startsWith("_")) out.getAsJsonObject().add(en.getKey(), pub(en.getValue())); });
        return out;
    }

    static JsonObject pubObj(JsonObject o) { return pub(o).getAsJsonObject(); }

    static String link(String module, String uid) { return "https://app.example.org/" + module + "/" + uid; }

    /** Items [from, to); to &lt;= 0 means to the end, 0 &lt; to &lt;= from makes to a count. */
    static List<JsonObject> page(List<JsonObject> in, int from, int to) {
        if (from < 0) throw new StubServer.HttpError(400, "from < 0");
        if (to > 0 && to <= from) to += from;
        int end = to <= 0 ? in.size() : Math.min(to, in.size());
        return from >= end ? new ArrayList<>() : new ArrayList<>(in.subList(from, end));
    }

    // ---- list modules: one view per item serves lists, details and the dashboard

    /** Categories; category_order is their position. */
    JsonArray categories(Mod m) {
        List<JsonObject> cats = list(m.file, "categories");
        return arr(select(cats, o -> true, o -> put(pubObj(o), "category_order", m == JOBS ? "" + (cats.indexOf(o) + 1) : cats.indexOf(o) + 1)));
    }

    /** The items of a category (all for null). */
    List<JsonObject> items(Mod m, String cat) {
        if (cat != null) need(find(list(m.file, "categories"), m.catUid, cat), m.file + " category " + cat);
        List<JsonObject> raw = list(m.file, m.items);
        if (m.sortDesc != null) raw.sort(Comparator.comparing((JsonObject o) -> str(o, m.sortDesc)).reversed());
        return select(raw, o -> cat == null || has(o, m.itemCat, cat), o -> view(m, o));
    }

    JsonObject details(Mod m, String uid) { return view(m, need(find(list(m.file, m.items), m.uid, uid), m.file + " item " + uid)); }

    JsonObject view(Mod m, JsonObject raw) {
        String uid = str(raw, m.uid);
        JsonObject img = media("/media/" + uid + ".png"), v = put(pubObj(raw), "uid", uid, "deeplink", link(m.file, uid), "image", img, "media", m == NEWS ? img : null);
        if (m != NEWS && m != EVENTS && m != JOBS) {
            put(v, "is_open", openNow(uid), "type", m == POIS ? "poi" : m == GASTRO ? "gastro" : "profile", "member_uid", uid);
        }
        if (m == NEWS) {
            JsonObject cat = find(list("news", "categories"), "news_category_uid", str(raw, "news_category_uid"));
            put(v, "created", raw.get("published"), "category", str(cat, "category_name"), "news_category", cat, "gallery_available", file("galleries").has(uid));
        } else if (m == EVENTS) {
            eventDates(raw, v);
        } else if (m == GASTRO) {
            put(v, "menu_available", menus(uid).isEmpty() ? 0 : 1, "gastro_lat", raw.get("lat"), "gastro_lon", raw.get("lon"));
        } else if (m == POIS) {
            JsonObject cat = find(list("pois", "categories"), "poi_category_uid", str(raw, "_category"));
            put(v, "poi_category", cat, "poi_category_name", cat.get("category_name"), "Floatlon", raw.get("lon"));
        } else if (m == PROFILES) {
            JsonObject adv = find(list("advantages", "advantages"), "member_uid", uid);
            put(v, "advantage", adv == null ? null : advantageView(adv), "profile_lat", raw.get("lat"), "profile_lon", raw.get("lon"),
                    "title", raw.get("name"), "url", raw.get("internet_url"));
        }
        return v;
    }

    private void eventDates(JsonObject raw, JsonObject v) {
        String tf = str(raw, "event_time_from"), tt = str(raw, "event_time_to");
        int days = raw.has("_days") ? raw.get("_days").getAsInt() : 1;
        LocalDate from = LocalDate.now().plusDays(raw.get("_day").getAsInt()), to = from.plusDays(days - 1);
        DateTimeFormatter d = DateTimeFormatter.ofPattern("EEE, dd.MM.yyyy", Locale.GERMAN);
        String date = from.format(d) + (days > 1 ? " - " + to.format(d) : ""), time = tf.substring(0, 5) + (tt != null ? " - " + tt.substring(0, 5) : "") + " Uhr";
        JsonArray cats = new JsonArray();
        raw.getAsJsonArray("_categories").forEach(c -> cats.add(find(list("events", "categories"), "event_category_uid", c.getAsString())));
        JsonObject loc = find(list("events", "locations"), "event_location_uid", str(raw, "_location")), first = cats.get(0).getAsJsonObject();
        put(v, "event_date_from", from.toString(), "event_date_to", days > 1 ? to.toString() : null, "event_date_day", from.getDayOfMonth(),
                "event_date_month", from.getMonthValue(), "event_date_year", from.getYear(),
                "dayname", from.format(DateTimeFormatter.ofPattern("EEEE", Locale.GERMAN)), "monthname", from.format(DateTimeFormatter.ofPattern("MMMM", Locale.GERMAN)),
                "event_date_formatted", date, "event_time_formatted", time, "date", date, "time", time, "url", v.get("deeplink"),
                "event_categories", cats, "event_category_uid", first.get("event_category_uid"), "categoryName", first.get("category_name"),
                "event_location", loc, "place", loc.get("location_name"), "location_name", loc.get("location_name"));
    }

    /** Start and end of an event in epoch seconds. */
    private static long[] span(JsonObject v) {
        LocalDate f = LocalDate.parse(str(v, "event_date_from")), t = v.has("event_date_to") ? LocalDate.parse(str(v, "event_date_to")) : f;
        String tt = str(v, "event_time_to");
        ZoneId z = ZoneId.systemDefault();
        return new long[]{f.atTime(LocalTime.parse(str(v, "event_time_from"))).atZone(z).toEpochSecond(),
                t.atTime(tt == null ? LocalTime.of(23, 59, 59) : LocalTime.parse(tt)).atZone(z).toEpochSecond()};
    }

    /** By start; from/to of 1000000 and more are a time range in epoch seconds (events overlapping it), else a page. */
    JsonArray events(String cat, String location, int from, int to) {
        if (location != null) need(find(list("events", "locations"), "event_location_uid", location), "event location " + location);
        List<JsonObject> items = items(EVENTS, cat);
        items.removeIf(o -> location != null && !location.equals(str(o.getAsJsonObject("event_location"), "event_location_uid")));
        items.sort(Comparator.comparingLong((JsonObject o) -> span(o)[0]));
        if (from < 1_000_000 && to < 1_000_000) return arr(page(items, from, to));
        long end = to > 0 ? to : Long.MAX_VALUE;
        return arr(select(items, o -> span(o)[0] <= end && span(o)[1] >= from, o -> o));
    }

    List<JsonObject> menus(String memberUid) {
        List<JsonObject> out = select(list("gastro", "menus"), m -> memberUid.equals(str(m, "member_uid")), m -> put(pubObj(m), "memberUid", memberUid,
                "menu_date", LocalDate.now().plusDays(m.get("_day").getAsInt()).atTime(12, 0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "menu_date")));
        return out;
    }

    JsonArray gastroMenu(String uid) { return arr(menus(str(details(GASTRO, uid), "member_uid"))); }

    JsonObject advantageView(JsonObject raw) {
        JsonObject p = find(list("profiles", "profiles"), "member_uid", str(raw, "member_uid"));
        return put(pubObj(raw), "lat", p.get("lat"), "lon", p.get("lon"), "uid", raw.get("box_uid"), "image", media("/media/" + str(raw, "box_uid") + ".png"));
    }

    JsonArray advantages() { return arr(select(list("advantages", "advantages"), o -> true, this::advantageView)); }

    JsonArray social() { return arr(list("news", "social")); }

    JsonObject socialImage(String id) {
        return put(new JsonObject(), "image_url", str(need(find(list("news", "social"), "object_id", id), "object " + id), "full_picture"));
    }

    // ---- profile category tree

    /** Nodes with level (roots 1), parent_uid, subcategories and their own profiles; all nodes also in flat. */
    private JsonArray tree(JsonArray cats, String parent, int level, List<JsonObject> flat) {
        JsonArray nodes = new JsonArray();
        for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject();
            String uid = str(c, "profile_category_uid");
            JsonObject v = put(pubObj(c), "image", media("/media/" + uid + ".png"), "category_order", nodes.size() + 1, "level", level, "parent_uid", parent,
                    "subcategories", tree(c.has("subcategories") ? c.getAsJsonArray("subcategories") : new JsonArray(), uid, level + 1, flat),
                    "profiles", arr(select(list("profiles", "profiles"), p -> has(p, "_categories", uid), p -> view(PROFILES, p))));
            flat.add(v);
            nodes.add(v);
        }
        return nodes;
    }

    JsonArray profileTree() { return tree(file("profiles").getAsJsonArray("categories"), null, 1, new ArrayList<>()); }

    private List<JsonObject> flatTree() {
        List<JsonObject> flat = new ArrayList<>();
        tree(file("profiles").getAsJsonArray("categories"), null, 1, flat);
        return flat;
    }

    /** Profiles of the node and its subcategories, by name. */
    private static JsonArray profilesUnder(JsonObject node) {
        Map<String, JsonObject> found = new TreeMap<>();
        collect(node, found);
        return arr(new ArrayList<>(found.values()));
    }

    private static void collect(JsonObject node, Map<String, JsonObject> found) {
        node.getAsJsonArray("profiles").forEach(p -> found.put(str(p.getAsJsonObject(), "name"), p.getAsJsonObject()));
        node.getAsJsonArray("subcategories").forEach(s -> collect(s.getAsJsonObject(), found));
    }

    JsonArray profilesGrouped(int level) {
        return arr(select(flatTree(), c -> c.get("level").getAsInt() == level, c -> {
            JsonObject v = put(c.deepCopy(), "profiles", profilesUnder(c));
            v.remove("subcategories");
            return v;
        }));
    }

    JsonArray profiles(String cat) { return profilesUnder(need(find(flatTree(), "profile_category_uid", cat), "profile category " + cat)); }

    // ---- across modules

    JsonArray hours(String uid) {
        JsonArray out = new JsonArray();
        JsonObject h = file("hours").getAsJsonObject(uid);
        for (int day = 1; h != null && day <= 7; day++) {
            String spec = null;
            for (String k : h.keySet()) if (day >= (k.charAt(0) - '0') && day <= (k.charAt(k.length() - 1) - '0')) spec = str(h, k);
            if (spec == null) continue;
            JsonArray blocks = new JsonArray();
            for (String b : spec.split(",")) blocks.add(put(new JsonObject(), "from", b.split("-")[0] + ":00", "to", b.split("-")[1] + ":00"));
            out.add(put(new JsonObject(), "weekday", day, "weekday_label", DAYS[day - 1], "opening_hours_exception", false, "opening_hours_blocks", blocks));
        }
        return out;
    }

    /** Open now by the opening hours; null without any. */
    Boolean openNow(String uid) {
        if (!file("hours").has(uid)) return null;
        LocalDateTime now = LocalDateTime.now();
        String n = now.toLocalTime().withNano(0).toString();
        for (JsonElement d : hours(uid)) {
            if (d.getAsJsonObject().get("weekday").getAsInt() != now.getDayOfWeek().getValue()) continue;
            for (JsonElement b : d.getAsJsonObject().getAsJsonArray("opening_hours_blocks")) {
                if (n.compareTo(str(b.getAsJsonObject(), "from")) >= 0 && n.compareTo(str(b.getAsJsonObject(), "to")) < 0) return true;
            }
        }
        return false;
    }

    JsonArray businessHours(String uid, String entityType) {
        String t = entityType.toLowerCase(Locale.ROOT);
        Mod m = t.contains("profile") ? PROFILES : t.contains("gastro") ? GASTRO : t.contains("poi") ? POIS : null;
        if (m == null) throw new StubServer.HttpError(400, "unknown entity_type " + entityType);
        details(m, uid);
        return hours(uid);
    }

    JsonArray mapLocations() {
        List<JsonObject> out = items(PROFILES, null);
        out.addAll(items(GASTRO, null));
        out.addAll(items(POIS, null));
        return arr(out);
    }

    JsonArray keywords() {
        JsonArray out = new JsonArray();
        String[] types = {"profile", "gastro", "poi", "job", "news", "event"};
        Mod[] mods = {PROFILES, GASTRO, POIS, JOBS, NEWS, EVENTS};
        for (int i = 0; i < mods.length; i++) {
            for (JsonObject o : list(mods[i].file, mods[i].items)) {
                out.add(put(new JsonObject(), "uid", o.get(mods[i].uid), "title", o.has("name") ? o.get("name") : o.get("title"),
                        "type", types[i], "keywords", o.get("keywords")));
            }
        }
        return out;
    }

    JsonArray gallery(String uid) {
        if (!keywords().toString().contains("\"uid\":\"" + uid + "\"")) need(null, "entity " + uid);
        JsonArray out = new JsonArray(), g = file("galleries").getAsJsonArray(uid);
        for (JsonElement e : g == null ? new JsonArray() : g) out.add(put(new JsonObject(), "thumb_url", e.getAsString().replace(".png", "-thumb.png"), "url", e));
        return out;
    }

    JsonArray dashboard() {
        JsonArray out = new JsonArray();
        for (JsonObject m : list("dashboard", "modules")) {
            String mod = str(m, "module"), today = LocalDate.now().toString();
            List<JsonObject> info = new ArrayList<>();
            if (m.has("information")) {
                m.getAsJsonArray("information").forEach(e -> info.add(put(pubObj(e.getAsJsonObject()), "image", media("/media/" + str(e.getAsJsonObject(), "uid") + ".png"))));
            } else if (mod.equals("gastro-menu")) {
                info.addAll(select(items(GASTRO, null), g -> menus(str(g, "member_uid")).stream().anyMatch(x -> str(x, "menu_date").startsWith(today)), g -> g));
            } else {
                Mod mm = mod.equals("news") ? NEWS : mod.equals("event") ? EVENTS : mod.equals("job") ? JOBS : mod.equals("poi") ? POIS : PROFILES;
                for (JsonElement u : m.getAsJsonArray("uids")) {
                    info.add(!mod.startsWith("banner") ? details(mm, u.getAsString())
                            : advantageView(need(find(list("advantages", "advantages"), "box_uid", u.getAsString()), "advantage " + u)));
                }
            }
            out.add(put(new JsonObject(), "module", mod, "order", m.get("order"), "information", arr(info)));
        }
        return out;
    }

    // ---- weather, garbage, parking

    /** The location nearest to lat/lon (the first one without them). */
    JsonObject weather(Double lat, Double lon) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject l : list("weather", "locations")) {
            JsonObject at = l.getAsJsonObject("forecast").getAsJsonObject("coord");
            double km = lat == null || lon == null ? 0 : 111.2 * Math.hypot(at.get("lat").getAsDouble() - lat,
                    (at.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat)));
            if (best == null || km < bestKm) { best = l; bestKm = km; }
        }
        return put(best.deepCopy(), "distance", lat != null && lon != null ? String.format(Locale.ROOT, "%.1f km", bestKm) : null,
                "dtFetchDate", System.currentTimeMillis());
    }

    JsonArray garbageRegions() {
        return arr(select(list("garbage", "regions"), r -> true, r -> put(new JsonObject(), "id", r.get("id"), "title", r.get("title"))));
    }

    JsonArray garbageStreets(long regionId) {
        JsonObject r = need(find(list("garbage", "regions"), "id", "" + regionId), "region " + regionId);
        JsonArray out = new JsonArray();
        r.getAsJsonArray("streets").forEach(s -> out.add(put(new JsonObject(), "id", s.getAsJsonObject().get("id"), "title", s.getAsJsonObject().get("title"), "regionId", regionId)));
        return out;
    }

    /** Collection days of a street in a year for the waste types flagged 1 (in the order of WASTE). */
    JsonArray garbageDays(long streetId, int year, int[] flags) {
        JsonObject street = null;
        for (JsonObject r : list("garbage", "regions")) {
            for (JsonElement s : r.getAsJsonArray("streets")) if (s.getAsJsonObject().get("id").getAsLong() == streetId) street = s.getAsJsonObject();
        }
        JsonObject plan = file("garbage").getAsJsonObject("plans").getAsJsonObject(str(need(street, "street " + streetId), "plan"));
        JsonArray out = new JsonArray();
        for (LocalDate d = LocalDate.of(year, 1, 1); d.getYear() == year; d = d.plusDays(1)) {
            for (int i = 0; i < WASTE.length; i++) {
                JsonArray rule = plan.getAsJsonArray(WASTE[i]);
                if (flags[i] != 1 || rule == null || d.getDayOfWeek().getValue() != rule.get(0).getAsInt()
                        || d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) % rule.get(1).getAsInt() != rule.get(2).getAsInt()) continue;
                out.add(put(new JsonObject(), "id", streetId * 10000 + d.getDayOfYear() * 10 + i, "streetId", streetId,
                        "date", d.format(DateTimeFormatter.ofPattern("MM-dd")), "year", year, "type", WASTE[i]));
            }
        }
        return out;
    }

    /** Header line, then marker, uid, title, total, free, FREI/BESETZT, time stamp. */
    String parkingCsv() {
        StringBuilder sb = new StringBuilder("Kennung,ID,Name,Kapazitaet,Frei,Status,Stand\n");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HH.mm.ss"));
        for (JsonObject l : list("parking", "lots")) {
            sb.append(String.join(",", "P", str(l, "uid"), str(l, "title"), str(l, "total"), str(l, "free"),
                    l.get("free").getAsInt() > 0 ? "FREI" : "BESETZT", now)).append('\n');
        }
        return sb.toString();
    }
}
