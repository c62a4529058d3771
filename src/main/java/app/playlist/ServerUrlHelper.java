/*
 * Builds provider stream URLs from a panel base URL and a login. Every builder first reduces the
 * base to scheme, host and port with originOf. originOf then passes it through normalizeUrl, which
 * turns https on port 80 or 8080 into http. rebuildFromSaved takes a saved stream URL and
 * re-issues it against the current base URL and credentials.
 */
package app.playlist;

import java.net.URL;
import java.util.Locale;
import kotlin.text.StringsKt;

public class ServerUrlHelper {

    /**
     * Group 1 is the stream type and group 2 the final path segment up to any query. For example,
     * /movie/a/b/123.mkv gives movie and 123.mkv.
     */
    public static final a5.h_2 urlPattern = new a5.h_2(
            "^https?://[^/]+/(live|movie|series)/[^/]+/[^/]+/([^/?]+)$", 0);

    public static String liveUrl(String baseUrl, String username, String password, int streamId) {
        return originOf(baseUrl) + "/live/" + username + "/" + password + "/" + streamId + ".ts";
    }

    public static String seriesUrl(String baseUrl, String username, String password, String episodeId, String containerExtension) {
        return originOf(baseUrl) + "/series/" + username + "/" + password + "/" + episodeId + "." + containerExtension;
    }

    public static String timeshiftUrl(int streamId, int duration, String baseUrl, String username, String password, String start) {
        return originOf(baseUrl) + "/timeshift/" + username + "/" + password + "/" + duration + "/" + start + "/" + streamId + ".m3u8";
    }

    public static String movieUrl(String baseUrl, String username, String password, String containerExtension, int streamId) {
        return originOf(baseUrl) + "/movie/" + username + "/" + password + "/" + streamId + "." + containerExtension;
    }

    public static String normalizeUrl(String url) {
        if (!StringsKt.startsWith(url, "https://", true)) return url;
        try {
            URL parsed = new URL(url);
            // With no explicit port the https default 443 is assumed, so such a URL comes back
            // unchanged; so does one that fails to parse.
            int port = parsed.getPort() != -1 ? parsed.getPort() : 443;
            if (port == 80 || port == 8080) return StringsKt.replaceFirst(url, "https://", "http://", true);
        } catch (Exception ignored) {}
        return url;
    }

    public static String originOf(String baseUrl) {
        // Whitespace and trailing slashes are removed first, so an empty or all-slash base returns
        // an empty string without normalization.
        String trimmed = StringsKt.trimEnd(StringsKt.trim(baseUrl).toString(), '/');
        if (trimmed.length() == 0) return trimmed;
        try {
            URL parsed = new URL(trimmed);
            String portPart = parsed.getPort() != -1 ? ":" + parsed.getPort() : "";
            // Any path, query or user info is dropped; if parsing fails, the trimmed text is kept
            // as it is.
            trimmed = parsed.getProtocol() + "://" + parsed.getHost() + portPart;
        } catch (Exception ignored) {}
        return normalizeUrl(trimmed);
    }

    /** The stream URL of a saved download: its source rebuilt on the current panel login. */
    public static String buildStreamUrl(String sourceUrl, String baseUrl, String username, String password) {
        return rebuildFromSaved(sourceUrl, baseUrl, username, password);
    }

    public static String rebuildFromSaved(String savedUrl, String baseUrl, String username, String password) {
        String savedTrimmed = StringsKt.trim(savedUrl).toString();
        a5.e_2 match = urlPattern.b(0, savedTrimmed);
        // A saved URL that does not match, or a blank base, username or password, falls back to
        // the untrimmed saved URL passed through normalizeUrl.
        if (match == null || baseUrl == null || StringsKt.isBlank(baseUrl)
                || username == null || StringsKt.isBlank(username)
                || password == null || StringsKt.isBlank(password)) {
            return normalizeUrl(savedUrl);
        }
        String type = ((String) ((F4.A_2) match.a()).get(1)).toLowerCase(Locale.ROOT);
        String id = (String) ((F4.A_2) match.a()).get(2);
        // The id keeps its extension, so only the origin and the login change; the type and the
        // final segment stay as saved.
        return originOf(baseUrl) + "/" + type + "/" + username + "/" + password + "/" + id;
    }
}
