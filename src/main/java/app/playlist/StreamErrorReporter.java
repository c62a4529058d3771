/*
 * Builds a JSON error report for a failed stream and hands it to a background coroutine. Before
 * the stream URL goes into the report, maskUrl reduces it: scheme and host stay, user info is
 * dropped by the pattern, path segments become bullets and any query collapses to "?•".
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;
import org.json.JSONException;
import org.json.JSONObject;

import app.coroutines.Coroutines;
import kotlin.text.StringsKt;
import app.ranges.RangeUtils;
import app.util.ArrayUtils2;
import app.util.CollectionUtils;
import app.util.ListUtils;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;

public abstract class StreamErrorReporter {
    /**
     * Group 1 is the scheme with "://", group 2 the host and port, group 3 the path and group 4
     * the query with "?". The non-capturing "user@" part and any fragment are excluded.
     */
    public static final a5.h_2 urlPattern = new a5.h_2("^([a-zA-Z][a-zA-Z0-9+.-]*://)(?:[^@/?#]*@)?([^/?#]*)([^?#]*)(\\?[^#]*)?");
    /**
     * Matches Xtream-style /kind/user/password/ prefixes for live, movie, series and timeshift
     * paths.
     */
    public static final a5.h_2 pathPattern = new a5.h_2("/(live|movie|series|timeshift)/[^/]+/[^/]+/");

    /**
     * Null or blank input gives an empty string. Text not starting with a scheme gives a single
     * bullet.
     */
    public static String maskUrl(String rawUrl) {
        if (rawUrl == null) {
            return "";
        }
        String trimmed = StringsKt.trim(rawUrl).toString();
        if (StringsKt.isBlank(trimmed)) {
            trimmed = null;
        }
        if (trimmed == null) {
            return "";
        }
        a5.e_2 urlMatch = urlPattern.b(0, trimmed);
        if (urlMatch == null) {
            return "\u2022";
        }
        F4.A_2 groups = (F4.A_2) urlMatch.a();
        String scheme = (String) groups.get(1);
        String host = (String) groups.get(2);
        String path = (String) groups.get(3);
        String query = (String) groups.get(4);
        boolean containsMatchIn = pathPattern.a(path);
        String maskedPath = path.toString();
        if (containsMatchIn) {
            // hide the credential segments of Xtream-style paths, keep the stream kind
            a5.e_2 pathMatch = pathPattern.b(0, path);
            if (pathMatch != null) {
                int length = path.length();
                StringBuilder builder = new StringBuilder(length);
                int position = 0;
                // Copies the text between matches and rewrites each match. The tail after the last
                // match is appended afterwards.
                do {
                    Matcher matcher = pathMatch.a;
                    builder.append(path, position, RangeUtils.until(matcher.start(), matcher.end()).first);
                    builder.append((CharSequence) ("/" + ((F4.A_2) pathMatch.a()).get(1) + "/\u2022/\u2022/"));
                    position = RangeUtils.until(matcher.start(), matcher.end()).last + 1;
                    pathMatch = pathMatch.b();
                } while (position < length && pathMatch != null);
                if (position < length) {
                    builder.append(path, position, length);
                }
                maskedPath = builder.toString();
            }
        } else {
            Iterable segments = StringsKt.split(maskedPath, new char[]{'/'}, false, 0);
            ArrayList nonEmptySegments = new ArrayList();
            for (Object segment : segments) {
                if (((String) segment).length() > 0) {
                    nonEmptySegments.add(segment);
                }
            }
            ArrayList maskedSegments = new ArrayList(CollectionUtils.collectionSizeOrDefault(nonEmptySegments, 10));
            int index = 0;
            for (Object element : nonEmptySegments) {
                int nextIndex = index + 1;
                if (index < 0) {
                    ArrayUtils2.throwIndexOverflow();
                    throw null;
                }
                String part = (String) element;
                String bullet = "\u2022";
                keep:
                {
                    // In other paths, every segment but the last becomes a bullet.
                    if (index < CollectionsKt.getLastIndex(nonEmptySegments)) {
                        part = bullet;
                    } else {
                        // base is the text before the first dot and extension is the rest. For
                        // example, "a.b.ts" gives "a" and ".b.ts".
                        String base = StringsKt.substringBefore(part, '.', part);
                        String extension = part.substring(base.length());
                        if (base.length() > 0) {
                            int pos = 0;
                            while (true) {
                                if (pos >= base.length()) {
                                    // purely numeric names stay visible
                                    break keep;
                                } else if (!Character.isDigit(base.charAt(pos))) {
                                    break;
                                } else {
                                    pos++;
                                }
                            }
                        }
                        // A non-numeric last segment keeps its name only with an extension and a
                        // base of at most 12 characters. So "stream.m3u8" stays, "token" becomes
                        // "•", and a 16-letter base with ".ts" becomes "•.ts".
                        if (extension.length() <= 0 || base.length() > 12) {
                            part = bullet.concat(extension);
                        }
                    }
                }
                maskedSegments.add(part);
                index = nextIndex;
            }
            maskedPath = ListUtils.joinToString(maskedSegments, "", null, null, new LiveStreamLoadBlock(2), 30);
        }
        // A non-empty query is replaced by one bullet, so its values are not included.
        return scheme + host + maskedPath + (query.length() > 0 ? "?\u2022" : "");
    }

    /**
     * Collects the device id, a fixed app version, kind, optional HTTP code, error code and masked
     * URL into JSON. It then hands the string to PlaybackErrorReporter on the IO dispatcher
     * without waiting for it.
     */
    public static void sendErrorReport(Context context, String kind, int httpCode, String errorCode, String streamUrl) throws JSONException {
        Object result;
        Context applicationContext = context.getApplicationContext();
        try {
            result = AppUtils.getShortCode(applicationContext);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // If the short code cannot be read, the report goes out with an empty device_id.
        if (result instanceof kotlin.Result.Failure) {
            result = "";
        }
        String deviceId = (String) result;
        JSONObject report = new JSONObject();
        report.put("device_id", deviceId);
        report.put("app_version", "437");
        report.put("kind", kind);
        // http_code is omitted when it is zero or negative.
        if (httpCode > 0) {
            report.put("http_code", httpCode);
        }
        // A null error code is sent as an empty string.
        if (errorCode == null) {
            errorCode = "";
        }
        report.put("error_code", errorCode);
        report.put("stream_url", maskUrl(streamUrl));
        String payload = report.toString();
        Coroutines.launch(Coroutines.createScope(Dispatchers.getIO()), null, null, new PlaybackErrorReporter(payload, null), 3);
    }
}
