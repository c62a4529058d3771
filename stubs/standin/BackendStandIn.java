// Stand-in for the app's backend (api/app/*, api/my/*, api/pay/play/verify on api.example and sync.example), the
// status, playback-error and crash-report hosts, the weather and IP-lookup hosts and the connectivity probe. State
// is kept in memory. A device's status and provider change only through a test's own call (setStatus,
// attachProvider); Play purchases are never verified as paid.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the public IP-lookup service, the Open-Meteo geocoding and forecast services and the
 * connectivity probe with fixed or computed bodies instead of live data, and keeps everything else
 * it answers in memory, so each new handler starts with no devices, tokens or playlists.
 */
public final class BackendStandIn implements HttpHandler {
    static final long HOUR = 3_600_000L;
    static final int TRIAL_HOURS = 72;
    static final int SLOTS_MAX = 3;
    static final int CLAIM_TTL_SECONDS = 300;
    static final int CLAIM_COOLDOWN_SECONDS = 60;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private long nextId = 1;
    private String latestVersion = "437";
    private boolean forceUpdate = false;
    /** Every report received on the status, playback-error and crash hosts, every FCM token and Play verification, in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public static final class Device {
        public final String id;
        public String status = "trial";
        public final long firstSeen = System.currentTimeMillis();
        public long expiry = firstSeen + TRIAL_HOURS * HOUR;
        public final String shortCode;
        public final String pin;
        public boolean canClaimNewReseller = false;
        public long lastClaim = 0;
        public boolean backupEnabled = true;
        public final List<Map<String, Object>> playlists = new ArrayList<>();
        public final List<Map<String, Object>> notifications = new ArrayList<>();
        public final Map<String, Object> favorites = new HashMap<>();

        Device(String id, String shortCode, String pin) { this.id = id; this.shortCode = shortCode; this.pin = pin; }

        Map<String, Object> active() {
            for (Map<String, Object> p : playlists) if (Boolean.TRUE.equals(p.get("is_active"))) return p;
            return null;
        }
    }

    // ---- calls a test makes ----

    /** Sets a device's status (active, trial, expired, blocked) and how many hours it has left. */
    public synchronized Device setStatus(String deviceId, String status, int hoursLeft) {
        Device d = device(deviceId);
        d.status = status;
        d.expiry = System.currentTimeMillis() + hoursLeft * HOUR;
        return d;
    }

    /** Attaches a provider playlist to a device, as the web portal does after the short code is entered. */
    public synchronized Map<String, Object> attachProvider(String deviceId, String portalUrl, String user, String pass) {
        Device d = device(deviceId);
        Map<String, Object> p = playlist(d, "Provider", "xtream", portalUrl, user, pass, null, null);
        p.put("is_reseller", true);
        p.put("reseller_name", "Stand-in TV");
        activate(d, ((Number) p.get("id")).longValue());
        return p;
    }

    public synchronized void addNotification(String deviceId, String title, String message) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", nextId++);
        n.put("type", "info");
        n.put("title", title);
        n.put("message", message);
        n.put("is_read", 0);
        n.put("created_at", iso(System.currentTimeMillis()));
        device(deviceId).notifications.add(n);
    }

    public synchronized void setLatestVersion(String version, boolean force) { latestVersion = version; forceUpdate = force; }

    /** While down, the backend's own hosts (api.example, sync.example) answer 503, as in an outage. */
    public volatile boolean down;

    public synchronized Device device(String deviceId) {
        Device d = devices.get(deviceId);
        if (d == null) {
            d = new Device(deviceId, code(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"), code(4, "0123456789"));
            devices.put(deviceId, d);
        }
        return d;
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Object[] reply;
            if (down && (host.equals("api.example") || host.equals("sync.example"))) reply = new Object[]{503, Map.of("error", "unavailable")};
            else synchronized (this) { reply = route(ex, host, path, body, query); }
            send(ex, (Integer) reply[0], reply[1] == null ? "" : reply[1] instanceof String ? (String) reply[1] : gson.toJson(reply[1]));
        } catch (RuntimeException e) {
            send(ex, 500, "{\"error\":\"" + e + "\"}");
        }
    }

    private Object[] route(HttpExchange ex, String host, String path, String body, Map<String, String> q) {
        String method = ex.getRequestMethod();
        switch (host) {
            case "status.example": case "service.example": case "crash.example":
                reports.add(path + " " + body);
                return ok(Map.of("success", true));
            // Any path on the connectivity probe host gets an empty 204 here, while the real host
            // answers 204 only on its probe path.
            case "www.gstatic.com":
                return new Object[]{204, null};
            // The real IP-lookup service locates the address the request comes from; this one
            // places every caller in the same city with the same coordinates, whatever is sent.
            case "ipapi.co":
                return ok(Map.of("city", "Lisbon", "latitude", 38.7223, "longitude", -9.1393, "country_name", "Portugal"));
            // Open-Meteo's geocoding search returns the places that match the name; here a
            // non-blank name always gives exactly one result that echoes that name with fixed
            // coordinates, so any place typed in is accepted and none is ever ambiguous.
            case "geocoding-api.open-meteo.com": {
                String name = q.getOrDefault("name", "");
                if (name.isBlank()) return ok(Map.of("results", List.of()));
                return ok(Map.of("results", List.of(Map.of("name", name, "latitude", 48.8566, "longitude", 2.3522))));
            }
            // Open-Meteo reports the weather actually observed; here the weather code, day flag
            // and wind are fixed and the temperature comes from latitude alone, for example
            // latitude 38.7223 gives 200 - 77.4446 = 122.5554, rounded to 123 and shown as 12.3,
            // while a missing latitude gives 20.0.
            case "api.open-meteo.com": {
                Map<String, Object> cur = new LinkedHashMap<>();
                double lat = Double.parseDouble(q.getOrDefault("latitude", "0"));
                cur.put("temperature_2m", Math.round(200 - Math.abs(lat) * 2) / 10.0);
                cur.put("weather_code", 2);
                cur.put("is_day", 1);
                cur.put("wind_speed_10m", 11.5);
                return ok(Map.of("current", cur));
            }
            default:
                break;
        }
        int at = path.indexOf("/api/");
        String p = at < 0 ? path : path.substring(at + 1);
        JsonObject in = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
        if (p.startsWith("api/app/")) return app(p.substring(8), method, in, q);
        if (p.equals("api/pay/play/verify")) {
            // Purchases can't be verified here: nothing is ever granted.
            reports.add("verify " + str(in, "productId"));
            Map<String, Object> r = new HashMap<>();
            r.put("ok", false);
            r.put("months", 0);
            r.put("product_id", str(in, "productId"));
            r.put("already_processed", false);
            return ok(r);
        }
        if (p.equals("api/my/login")) {
            for (Device d : devices.values()) {
                if (d.shortCode.equals(str(in, "short_code")) && d.pin.equals(str(in, "pin"))) {
                    String token = code(32, "abcdefghijklmnopqrstuvwxyz0123456789");
                    tokens.put(token, d.id);
                    return ok(Map.of("token", token));
                }
            }
            return new Object[]{401, Map.of("error", "invalid short code or pin")};
        }
        if (p.startsWith("api/my/")) {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String id = auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            if (id == null) return new Object[]{401, Map.of("error", "unauthorized")};
            return my(devices.get(id), p.substring(7), method, in, q);
        }
        return new Object[]{404, Map.of("error", "not found")};
    }

    private Object[] app(String p, String method, JsonObject in, Map<String, String> q) {
        switch (p) {
            case "version":
                return ok(Map.of("version", latestVersion, "version_code", parseInt(latestVersion), "force_update", forceUpdate,
                        "download_url", "https://service.example/apk/latest.apk", "changelog", ""));
            case "register-fcm-token":
                reports.add("fcm " + str(in, "device_id") + " " + str(in, "fcm_token"));
                return ok(Map.of("success", true));
            case "check-device":
                return ok(check(device(str(in, "device_id"))));
            case "notifications":
                return ok(notifications(device(q.get("device_id"))));
            case "notifications/mark-read":
            case "notifications/clear": {
                Device d = device(str(in, "device_id"));
                List<Long> ids = new ArrayList<>();
                if (in.has("ids")) in.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsLong()));
                d.notifications.removeIf(n -> p.endsWith("clear") && (ids.isEmpty() || ids.contains((Long) n.get("id"))));
                for (Map<String, Object> n : d.notifications) if (ids.isEmpty() || ids.contains((Long) n.get("id"))) n.put("is_read", 1);
                return ok(Map.of("success", true));
            }
            case "claim-code/generate": {
                Device d = device(str(in, "device_id"));
                long now = System.currentTimeMillis();
                long wait = d.lastClaim + CLAIM_COOLDOWN_SECONDS * 1000L - now;
                if (wait > 0) {
                    return new Object[]{429, Map.of("error", "too many requests", "retry_after_seconds", (int) ((wait + 999) / 1000))};
                }
                d.lastClaim = now;
                return ok(Map.of("code", code(6, "0123456789"), "expires_at", iso(now + CLAIM_TTL_SECONDS * 1000L),
                        "ttl_seconds", CLAIM_TTL_SECONDS, "short_code", d.shortCode));
            }
            case "playlists": {
                Device d = device(q.get("device_id"));
                List<Map<String, Object>> slots = new ArrayList<>();
                int slot = 1;
                for (Map<String, Object> pl : d.playlists) {
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("id", pl.get("id"));
                    s.put("slot", slot++);
                    s.put("name", pl.get("name"));
                    s.put("type", pl.get("type"));
                    s.put("is_active", pl.get("is_active"));
                    s.put("reseller_display_name", pl.get("reseller_name"));
                    slots.add(s);
                }
                return ok(Map.of("playlists", slots, "slots_used", slots.size(), "slots_max", SLOTS_MAX));
            }
            case "playlists/activate": {
                Device d = device(str(in, "device_id"));
                long id = in.has("playlist_id") ? in.get("playlist_id").getAsLong() : -1;
                boolean done = activate(d, id);
                return new Object[]{done ? 200 : 404, done ? Map.of("success", true, "active", d.active()) : Map.of("success", false)};
            }
            case "playlists/delete": {
                Device d = device(str(in, "device_id"));
                long id = in.has("playlist_id") ? in.get("playlist_id").getAsLong() : -1;
                boolean done = d.playlists.removeIf(pl -> ((Number) pl.get("id")).longValue() == id);
                return new Object[]{done ? 200 : 404, Map.of("success", done)};
            }
            default:
                return new Object[]{404, Map.of("error", "not found")};
        }
    }

    private Object[] my(Device d, String p, String method, JsonObject in, Map<String, String> q) {
        if (p.equals("playlists")) {
            if (method.equals("GET")) return ok(Map.of("playlists", d.playlists));
            if (d.playlists.size() >= SLOTS_MAX) return new Object[]{409, Map.of("error", "no free slot")};
            return ok(Map.of("playlist", playlist(d, str(in, "name"), str(in, "type"), str(in, "portal_url"),
                    str(in, "username"), str(in, "password"), str(in, "m3u_url"), str(in, "epg_url"))));
        }
        if (p.startsWith("playlists/")) {
            String[] parts = p.split("/");
            long id = Long.parseLong(parts[1]);
            Map<String, Object> pl = null;
            for (Map<String, Object> x : d.playlists) if (((Number) x.get("id")).longValue() == id) pl = x;
            if (pl == null) return new Object[]{404, Map.of("error", "not found")};
            if (parts.length == 3 && parts[2].equals("activate")) { activate(d, id); return ok(Map.of("success", true)); }
            if (method.equals("DELETE")) { d.playlists.remove(pl); return ok(Map.of("success", true)); }
            for (String k : new String[]{"name", "type", "portal_url", "username", "password", "m3u_url", "epg_url"}) {
                if (in.has(k)) pl.put(k, str(in, k));
            }
            return ok(Map.of("playlist", pl));
        }
        switch (p) {
            case "manage-url":
                return ok(Map.of("url", "https://tv-portal.example/manage/?code=" + d.shortCode));
            case "library-backup":
                if (method.equals("PUT")) {
                    d.backupEnabled = in.has("enabled") && in.get("enabled").getAsBoolean();
                    if (in.has("purge") && in.get("purge").getAsBoolean()) d.favorites.clear();
                }
                return ok(Map.of("enabled", d.backupEnabled));
            case "favorites": {
                if (method.equals("GET")) {
                    Object items = d.favorites.get(q.getOrDefault("playlist_id", ""));
                    if (items == null) return new Object[]{404, Map.of("error", "nothing saved")};
                    return ok(Map.of("playlist_id", q.get("playlist_id"), "items", items));
                }
                if (!d.backupEnabled) return new Object[]{409, Map.of("error", "backup is off")};
                d.favorites.put(str(in, "playlist_id"), gson.fromJson(in.get("items"), List.class));
                return ok(Map.of("success", true));
            }
            default:
                return new Object[]{404, Map.of("error", "not found")};
        }
    }

    private Map<String, Object> check(Device d) {
        long now = System.currentTimeMillis();
        if ((d.status.equals("trial") || d.status.equals("active")) && now >= d.expiry) d.status = "expired";
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", d.status);
        r.put("message", d.status.equals("blocked") ? "This device is suspended." : d.status.equals("expired") ? "Your subscription has expired." : null);
        Map<String, Object> active = d.active();
        if (active != null) {
            Map<String, Object> prov = new LinkedHashMap<>();
            prov.put("portal_url", active.get("portal_url"));
            prov.put("username", active.get("username"));
            prov.put("password", active.get("password"));
            prov.put("playlist_type", active.get("type"));
            prov.put("m3u_url", active.get("m3u_url"));
            r.put("provider", prov);
            r.put("active_playlist", Map.of("id", active.get("id"), "name", String.valueOf(active.get("name"))));
            r.put("reseller_display_name", active.get("reseller_name"));
        }
        long left = Math.max(0, d.expiry - now);
        r.put("expiry_date", iso(d.expiry));
        r.put("days_remaining", (int) (left / (24 * HOUR)));
        r.put("short_code", d.shortCode);
        r.put("pairing_pin", d.pin);
        r.put("manage_url", "https://tv-portal.example/manage/?code=" + d.shortCode);
        r.put("plan_months", d.status.equals("active") ? 12 : 0);
        if (d.status.equals("trial")) {
            r.put("trial_end", iso(d.expiry));
            r.put("hours_remaining", (int) (left / HOUR));
        }
        boolean update = parseInt(latestVersion) > 437;
        r.put("update_available", update);
        r.put("latest_version", latestVersion);
        r.put("apk_url", "https://service.example/apk/latest.apk");
        r.put("force_update", update && forceUpdate);
        r.put("server_time", now / 1000);
        r.put("can_claim_new_reseller", d.canClaimNewReseller);
        return r;
    }

    private Map<String, Object> notifications(Device d) {
        int unread = 0;
        for (Map<String, Object> n : d.notifications) if (((Number) n.get("is_read")).intValue() == 0) unread++;
        return Map.of("notifications", d.notifications, "unread", unread);
    }

    private Map<String, Object> playlist(Device d, String name, String type, String portal, String user, String pass,
                                         String m3u, String epg) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", nextId++);
        p.put("name", name);
        p.put("type", type == null ? "xtream" : type);
        p.put("portal_url", portal);
        p.put("username", user);
        p.put("password", pass);
        p.put("m3u_url", m3u);
        p.put("epg_url", epg);
        p.put("is_active", false);
        p.put("is_reseller", false);
        p.put("reseller_name", null);
        d.playlists.add(p);
        return p;
    }

    private static boolean activate(Device d, long id) {
        boolean found = false;
        for (Map<String, Object> p : d.playlists) if (((Number) p.get("id")).longValue() == id) found = true;
        if (!found) return false;
        for (Map<String, Object> p : d.playlists) p.put("is_active", ((Number) p.get("id")).longValue() == id);
        return true;
    }

    private static Object[] ok(Object body) { return new Object[]{200, body}; }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static int parseInt(String s) {
        try { return Integer.parseInt(s.replaceAll("[^0-9]", "")); } catch (NumberFormatException e) { return 0; }
    }

    private String code(int n, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json" : "text/plain");
        ex.sendResponseHeaders(code, code == 204 || bytes.length == 0 ? -1 : bytes.length);
        if (code != 204 && bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        ex.close();
    }
}
