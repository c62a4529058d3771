// Stand-in for an Xtream Codes panel: player_api.php (account info and the actions the app calls), get.php (M3U),
// xmltv.php, and the live/movie/series/timeshift stream paths, from the small data set below. Wrong credentials
// get what a panel answers: user_info.auth = 0 from player_api.php, 401 elsewhere.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Serves every stream from the same few bytes instead of each channel's or title's own media: a
 * bundled transport-stream clip for live and movie paths (an empty body when that resource is
 * absent), a generated Matroska header for .mkv movies, two seconds of silent WAV for episodes,
 * and one fixed two-second playlist for any .m3u8 or timeshift request.
 */
public final class PanelStandIn implements HttpHandler {
    static final long HOUR_S = 3600;

    private final Gson gson = new Gson();
    private final String user;
    private final String pass;
    /** Requests received, path and query, in order. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Live stream ids whose source is down: the panel answers them 503 (a test's own call sets it). */
    public final java.util.Set<String> offAir = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** False once the reseller turned catch-up off: no channel reports an archive. */
    public volatile boolean archive = true;
    /** While set, the live categories are answered only once it says so (up to 10 s), as a slow panel answers (a test's own call sets it). */
    public volatile java.util.function.BooleanSupplier liveCategoriesAfter;

    // category id, name
    static final String[][] LIVE_CATEGORIES = {{"1", "News"}, {"2", "Sports"}, {"3", "Adult 18+"}};
    // stream id, name, category id, epg channel id, archive days (0 = no catch-up)
    static final String[][] CHANNELS = {
            {"101", "Stand-in News", "1", "news.standin", "3"},
            {"102", "World Report", "1", "world.standin", "0"},
            {"201", "Sports One", "2", "sports1.standin", "2"},
            {"202", "Sports Two", "2", "sports2.standin", "0"},
            {"301", "Late Night", "3", "late.standin", "0"}};
    static final String[][] VOD_CATEGORIES = {{"10", "Drama"}, {"11", "Comedy"}};
    // stream id, name, category id, rating, year, extension
    static final String[][] MOVIES = {
            {"1001", "The Long Road", "10", "7.8", "2021", "mp4"},
            {"1002", "Quiet Harbour", "10", "6.4", "2019", "mkv"},
            {"1003", "Laugh Track", "11", "5.9", "2023", "mp4"},
            {"1004", "Office Party", "11", "7.1", "2020", "mp4"}};
    static final String[][] SERIES_CATEGORIES = {{"20", "Series"}};
    static final String SERIES_ID = "5001";

    public PanelStandIn(String user, String pass) { this.user = user; this.pass = pass; }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = BackendStandIn.query(ex.getRequestURI().getRawQuery());
        requests.add(path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
        boolean authed = user.equals(q.get("username")) && pass.equals(q.get("password"));
        try {
            if (path.endsWith("/player_api.php")) {
                BackendStandIn.send(ex, 200, gson.toJson(authed ? api(q) : Map.of("user_info", Map.of("auth", 0))));
            } else if (path.endsWith("/get.php")) {
                if (authed) BackendStandIn.send(ex, 200, m3u(base(ex))); else BackendStandIn.send(ex, 401, "");
            } else if (path.endsWith("/xmltv.php")) {
                if (authed) BackendStandIn.send(ex, 200, xmltv()); else BackendStandIn.send(ex, 401, "");
            } else if (path.startsWith("/images/")) {
                image(ex, path);
            } else if (path.endsWith("/streaming/timeshift.php")) {
                if (authed) stream(ex, "m3u8", base(ex)); else BackendStandIn.send(ex, 401, "");
            } else {
                stream(ex, path, base(ex));
            }
        } catch (RuntimeException e) {
            BackendStandIn.send(ex, 500, "");
        }
    }

    private Object api(Map<String, String> q) {
        String action = q.getOrDefault("action", "");
        long now = System.currentTimeMillis() / 1000;
        switch (action) {
            case "":
                return account(now);
            case "get_live_categories":
                java.util.function.BooleanSupplier after = liveCategoriesAfter;
                for (int i = 0; i < 500 && after != null && !after.getAsBoolean(); i++) java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
                return categories(LIVE_CATEGORIES);
            case "get_vod_categories":
                return categories(VOD_CATEGORIES);
            case "get_series_categories":
                return categories(SERIES_CATEGORIES);
            case "get_live_streams": {
                List<Object> out = new ArrayList<>();
                int num = 1;
                for (String[] c : CHANNELS) {
                    if (q.containsKey("category_id") && !q.get("category_id").equals(c[2])) { num++; continue; }
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("num", num++);
                    s.put("name", c[1]);
                    s.put("stream_type", "live");
                    s.put("stream_id", Integer.parseInt(c[0]));
                    s.put("stream_icon", "");
                    s.put("epg_channel_id", c[3]);
                    s.put("added", String.valueOf(now - 86400));
                    s.put("category_id", c[2]);
                    s.put("tv_archive", c[4].equals("0") || !archive ? 0 : 1);
                    s.put("tv_archive_duration", archive ? Integer.parseInt(c[4]) : 0);
                    out.add(s);
                }
                return out;
            }
            case "get_vod_streams": {
                List<Object> out = new ArrayList<>();
                for (String[] m : MOVIES) {
                    if (q.containsKey("category_id") && !q.get("category_id").equals(m[2])) continue;
                    out.add(movie(m, now));
                }
                return out;
            }
            case "get_vod_info": {
                for (String[] m : MOVIES) {
                    if (m[0].equals(q.get("vod_id"))) {
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("name", m[1]);
                        info.put("plot", "A stand-in film: " + m[1] + ".");
                        info.put("genre", m[2].equals("10") ? "Drama" : "Comedy");
                        info.put("releasedate", m[4] + "-05-01");
                        info.put("rating", m[3]);
                        info.put("duration_secs", 5400);
                        info.put("duration", "01:30:00");
                        info.put("cast", "A. Actor, B. Actor");
                        info.put("director", "C. Director");
                        info.put("movie_image", "");
                        info.put("backdrop_path", List.of());
                        info.put("youtube_trailer", "");
                        return Map.of("info", info, "movie_data", movie(m, now));
                    }
                }
                return List.of();
            }
            case "get_series": {
                if (q.containsKey("category_id") && !q.get("category_id").equals("20")) return List.of();
                return List.of(seriesInfo());
            }
            case "get_series_info": {
                if (!SERIES_ID.equals(q.get("series_id"))) return List.of();
                List<Object> seasons = new ArrayList<>();
                Map<String, Object> episodes = new LinkedHashMap<>();
                int id = 6001;
                for (int s = 1; s <= 2; s++) {
                    seasons.add(Map.of("season_number", s, "name", "Season " + s, "episode_count", 2, "cover", ""));
                    List<Object> list = new ArrayList<>();
                    for (int e = 1; e <= 2; e++) {
                        Map<String, Object> ep = new LinkedHashMap<>();
                        ep.put("id", String.valueOf(id++));
                        ep.put("episode_num", e);
                        ep.put("title", "Harbour Lights S0" + s + "E0" + e);
                        ep.put("container_extension", "mp4");
                        ep.put("season", s);
                        ep.put("info", Map.of("movie_image", "", "plot", "Episode " + e + " of season " + s + ".",
                                "releasedate", "2022-0" + s + "-0" + e, "rating", "7.0", "duration_secs", 2700, "duration", "00:45:00"));
                        list.add(ep);
                    }
                    episodes.put(String.valueOf(s), list);
                }
                return Map.of("seasons", seasons, "info", seriesInfo(), "episodes", episodes);
            }
            // Guide entries are made up on each request rather than read from guide data: one-hour
            // slots aligned to the hour, with titles rotating through four names by hour and epg
            // id length; get_short_epg starts at the current hour and gives limit slots (4 when
            // limit is absent), while the data table covers 12 hours back and 11 ahead.
            case "get_short_epg":
            case "get_simple_data_table": {
                String epgId = null;
                for (String[] c : CHANNELS) if (c[0].equals(q.get("stream_id"))) epgId = c[3];
                List<Object> listings = new ArrayList<>();
                if (epgId != null) {
                    long hour = now - now % HOUR_S;
                    int limit = action.equals("get_short_epg") ? Integer.parseInt(q.getOrDefault("limit", "4")) : 24;
                    long from = action.equals("get_short_epg") ? hour : hour - 12 * HOUR_S;
                    for (int i = 0; i < limit; i++) {
                        long start = from + i * HOUR_S;
                        Map<String, Object> l = new LinkedHashMap<>();
                        l.put("id", String.valueOf(start));
                        l.put("epg_id", epgId);
                        l.put("title", title(epgId, start));
                        l.put("description", "Programme at " + time(start, "HH:mm") + ".");
                        l.put("lang", "en");
                        l.put("start", time(start, "yyyy-MM-dd HH:mm:ss"));
                        l.put("end", time(start + HOUR_S, "yyyy-MM-dd HH:mm:ss"));
                        l.put("channel_id", epgId);
                        l.put("start_timestamp", String.valueOf(start));
                        l.put("stop_timestamp", String.valueOf(start + HOUR_S));
                        l.put("now_playing", start <= now && now < start + HOUR_S ? 1 : 0);
                        l.put("has_archive", start + HOUR_S <= now ? 1 : 0);
                        listings.add(l);
                    }
                }
                return Map.of("epg_listings", listings);
            }
            default:
                return List.of();
        }
    }

    private Map<String, Object> account(long now) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("username", user);
        u.put("password", pass);
        u.put("message", "");
        u.put("auth", 1);
        u.put("status", "Active");
        u.put("exp_date", String.valueOf(now + 30 * 86400));
        u.put("is_trial", "0");
        u.put("active_cons", "0");
        u.put("created_at", String.valueOf(now - 100 * 86400));
        u.put("max_connections", "2");
        u.put("allowed_output_formats", List.of("m3u8", "ts"));
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("url", "panel.example");
        s.put("port", "8080");
        s.put("https_port", "8443");
        s.put("server_protocol", "http");
        s.put("timezone", "UTC");
        s.put("timestamp_now", now);
        s.put("time_now", time(now, "yyyy-MM-dd HH:mm:ss"));
        return Map.of("user_info", u, "server_info", s);
    }

    private static List<Object> categories(String[][] cats) {
        List<Object> out = new ArrayList<>();
        for (String[] c : cats) out.add(Map.of("category_id", c[0], "category_name", c[1], "parent_id", 0));
        return out;
    }

    private static Map<String, Object> movie(String[] m, long now) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("num", Integer.parseInt(m[0]) - 1000);
        s.put("name", m[1]);
        s.put("stream_type", "movie");
        s.put("stream_id", Integer.parseInt(m[0]));
        s.put("stream_icon", StandIns.PANEL_URL + "/images/" + m[0] + ".png");
        s.put("rating", m[3]);
        s.put("rating_5based", Double.parseDouble(m[3]) / 2);
        s.put("added", String.valueOf(now - Integer.parseInt(m[0]) % 10 * 86400));
        s.put("category_id", m[2]);
        s.put("container_extension", m[5]);
        s.put("year", m[4]);
        return s;
    }

    private static Map<String, Object> seriesInfo() {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("num", 1);
        s.put("name", "Harbour Lights");
        s.put("series_id", Integer.parseInt(SERIES_ID));
        s.put("cover", "");
        s.put("plot", "Two seasons of a stand-in drama.");
        s.put("cast", "D. Actor");
        s.put("director", "E. Director");
        s.put("genre", "Drama");
        s.put("releaseDate", "2022-01-01");
        s.put("release_date", "2022-01-01");
        s.put("rating", "7.0");
        s.put("backdrop_path", List.of());
        s.put("category_id", "20");
        return s;
    }

    private String m3u(String base) {
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        for (String[] c : CHANNELS) {
            String group = "";
            for (String[] cat : LIVE_CATEGORIES) if (cat[0].equals(c[2])) group = cat[1];
            b.append("#EXTINF:-1 tvg-id=\"").append(c[3]).append("\" tvg-name=\"").append(c[1])
                    .append("\" tvg-logo=\"\" group-title=\"").append(group).append("\",").append(c[1]).append('\n')
                    .append(base).append("/live/").append(user).append('/').append(pass).append('/').append(c[0]).append(".ts\n");
        }
        for (String[] m : MOVIES) {
            b.append("#EXTINF:-1 tvg-id=\"\" tvg-name=\"").append(m[1]).append("\" tvg-logo=\"\" group-title=\"Movies\",")
                    .append(m[1]).append('\n').append(base).append("/movie/").append(user).append('/').append(pass)
                    .append('/').append(m[0]).append('.').append(m[5]).append('\n');
        }
        return b.toString();
    }

    /**
     * The XMLTV guide is made up the same way as the short EPG, giving 24 one-hour programmes per
     * channel from 12 hours before the current hour, so it always matches what player_api.php
     * reports for the same hour.
     */
    private static String xmltv() {
        long now = System.currentTimeMillis() / 1000;
        long from = now - now % HOUR_S - 12 * HOUR_S;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stand-in\">\n");
        for (String[] c : CHANNELS) {
            b.append("  <channel id=\"").append(c[3]).append("\"><display-name>").append(c[1]).append("</display-name></channel>\n");
        }
        for (String[] c : CHANNELS) {
            for (int i = 0; i < 24; i++) {
                long start = from + i * HOUR_S;
                b.append("  <programme start=\"").append(time(start, "yyyyMMddHHmmss")).append(" +0000\" stop=\"")
                        .append(time(start + HOUR_S, "yyyyMMddHHmmss")).append(" +0000\" channel=\"").append(c[3]).append("\">")
                        .append("<title>").append(title(c[3], start)).append("</title><desc>Programme at ")
                        .append(time(start, "HH:mm")).append(".</desc></programme>\n");
            }
        }
        return b.append("</tv>\n").toString();
    }

    /** The stream paths: /live|movie|series/<user>/<pass>/<id>.<ext> and /timeshift/<user>/<pass>/<min>/<start>/<id>.m3u8 */
    private void stream(HttpExchange ex, String path, String base) throws IOException {
        String[] p = path.split("/");
        if (!path.equals("m3u8") && !path.startsWith("/segment/")) {
            boolean known = p.length >= 5 && (p[1].equals("live") || p[1].equals("movie") || p[1].equals("series") || p[1].equals("timeshift"));
            if (!known) { BackendStandIn.send(ex, 404, ""); return; }
            if (!user.equals(p[2]) || !pass.equals(p[3])) { BackendStandIn.send(ex, 401, ""); return; }
            if (p[1].equals("live") && offAir.contains(p[p.length - 1].replaceAll("\\..*$", ""))) { BackendStandIn.send(ex, 503, ""); return; }
        }
        // Timeshift requests ignore the start and duration they ask for: every one gets the same
        // one-segment playlist pointing at /segment/clip.ts, so no archive window is ever actually
        // served.
        if (path.endsWith(".m3u8") || path.equals("m3u8")) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:2.0,\n" + base + "/segment/clip.ts\n#EXT-X-ENDLIST\n";
            ex.getResponseHeaders().set("Content-Type", "application/vnd.apple.mpegurl");
            byte[] bytes = playlist.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
            ex.close();
            return;
        }
        try (InputStream clip = PanelStandIn.class.getResourceAsStream("/standin/clip.ts")) {
            // An episode is two seconds of silence, so it plays to its end; a .mkv movie is a 2160-line video track.
            boolean episode = p[1].equals("series"), mkv = path.endsWith(".mkv");
            byte[] bytes = episode ? wav() : mkv ? matroska(3840, 2160) : clip == null ? new byte[0] : clip.readAllBytes();
            ex.getResponseHeaders().set("Content-Type", episode ? "audio/wav" : mkv ? "video/x-matroska" : "video/mp2t");
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
            ex.close();
        }
    }

    /** Two seconds of silence as a WAV file (8 kHz, 16-bit mono). */
    static byte[] wav() {
        int data = 8000 * 2 * 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }

    /** A Matroska file of one VP9 video track of width x height, two seconds long, holding one key frame that is no real picture. */
    static byte[] matroska(int width, int height) {
        byte[] info = el(0x1549A966, el(0x2AD7B1, 0x0F, 0x42, 0x40), el(0x4489, 0x44, 0xFA, 0, 0)); // 1 ms ticks, 2000.0 ticks
        byte[] video = el(0xE0, el(0xB0, width >> 8, width & 0xFF), el(0xBA, height >> 8, height & 0xFF));
        byte[] track = el(0x1654AE6B, el(0xAE, el(0xD7, 1), el(0x83, 1), el(0x86, "V_VP9".getBytes()), video));
        byte[] cluster = el(0x1F43B675, el(0xE7, 0), el(0xA3, new byte[]{(byte) 0x81, 0, 0, (byte) 0x80, 0, 0, 0, 0}));
        return cat(el(0x1A45DFA3, el(0x4282, "matroska".getBytes())), el(0x18538067, info, track, cluster));
    }

    /** An EBML element: its id, its size as an eight-byte number, then its content. */
    private static byte[] el(int id, byte[]... content) {
        byte[] body = cat(content);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int s = 24; s >= 0; s -= 8) if (id >>> s != 0) out.write(id >>> s);
        out.write(1);
        for (int s = 48; s >= 0; s -= 8) out.write((int) ((long) body.length >>> s));
        out.writeBytes(body);
        return out.toByteArray();
    }

    private static byte[] el(int id, int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) bytes[i];
        return el(id, b);
    }

    private static byte[] cat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    /** A poster: /images/<name>.png, one solid colour drawn from its name. */
    private static void image(HttpExchange ex, String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(60, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0x7f7f7f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) { png.writeTo(out); }
        ex.close();
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "panel.example:8080" : host);
    }

    private static String title(String epgId, long start) {
        String[] shows = {"Morning Update", "Midday Magazine", "Evening Edition", "Late Review"};
        return shows[(int) ((start / HOUR_S + epgId.length()) % shows.length)];
    }

    private static String time(long seconds, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000));
    }
}
