package app.playlist;

/**
 * The stream and server URL helpers under the name the repositories and screens call:
 * ServerUrlHelper's members, plus the base-URL form the Xtream API client is built on.
 */
public final class StreamUrls extends ServerUrlHelper {
    private StreamUrls() {
    }

    /**
     * The server as typed, with surrounding blanks and trailing slashes dropped and http:// added
     * when no scheme is given, e.g. "panel.example:8080/" gives "http://panel.example:8080".
     */
    public static String normalizeBaseUrl(String url) {
        String trimmed = url.trim();
        while (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        if (trimmed.length() > 0 && !trimmed.contains("://")) trimmed = "http://" + trimmed;
        return normalizeUrl(trimmed);
    }

    /** The live stream URL of streamId, as liveUrl builds it. */
    public static String buildLiveUrl(String baseUrl, String username, String password, int streamId) {
        return liveUrl(baseUrl, username, password, streamId);
    }
}
