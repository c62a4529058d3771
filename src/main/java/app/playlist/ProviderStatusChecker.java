/*
 * Checks whether the provider behind the saved playlist answers properly, stores the outcome in
 * preferences and turns it into text for the user. check is the entry point. It either trusts a
 * positive item count or calls probe, which fetches the playlist link or a player_api.php account
 * query and passes the reply to classify. save writes the status, the HTTP code and the playlist
 * key and bumps statusVersion; loadSaved reads that back only for the same playlist. When the
 * saved link's host matches the provider's, check also posts the result as JSON.
 */
package app.playlist;

import android.content.Context;

import com.beltaro.tv.data.model.ActivePlaylistInfo;
import com.beltaro.tv.data.model.DeviceCheckResponse;
import com.beltaro.tv.data.model.ProviderInfo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.RequestBody;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public abstract class ProviderStatusChecker {

    // Incremented every time a new provider status is saved
    public static final f5.L statusVersion = f5.H_2.b(0);

    /**
     * Trusts the caller's count without any network access when items exist and skipProbe is set.
     * Otherwise it probes, and if the probe is OK it downgrades the result to EMPTY when itemCount
     * is zero or less. For example, itemCount 0 with a reachable provider gives EMPTY, while
     * itemCount 50 with skipProbe true gives OK without a request.
     */
    public static ProviderResult check(Context context, PrefsManager prefs, NetworkChecker networkUtils, int itemCount, boolean skipProbe) {
        try {
            ProviderStatus ok = ProviderStatus.OK;
            ProviderResult result;
            if (itemCount > 0 && skipProbe) {
                result = new ProviderResult(ok);
            } else {
                result = probe(prefs, networkUtils);
                if (result.status == ok) {
                    result = itemCount > 0 ? new ProviderResult(ok) : new ProviderResult(ProviderStatus.EMPTY);
                }
            }
            // The result is saved before any report, NO_INTERNET included, so loadSaved sees it
            // even when reporting is skipped or fails.
            save(prefs, result);
            ProviderStatus status = result.status;
            // Offline results are saved but not reported. Negative counts are reported as 0.
            if (status != ProviderStatus.NO_INTERNET) {
                if (itemCount < 0) {
                    itemCount = 0;
                }
                Context applicationContext = context.getApplicationContext();
                // A report needs a device check response with an active playlist. Without either,
                // the result is returned unreported.
                DeviceCheckResponse response = prefs.getDeviceCheckResponse();
                if (response != null) {
                    ActivePlaylistInfo activePlaylist = response.getActivePlaylist();
                    if (activePlaylist != null) {
                        // Prefer the provider's M3U link, fall back to its portal address
                        ProviderInfo provider = response.getProvider();
                        String providerUrl = provider != null ? provider.getM3uUrl() : null;
                        // A blank M3U link counts as missing, so the portal address is tried next.
                        if (providerUrl != null && StringsKt.isBlank(providerUrl)) {
                            providerUrl = null;
                        }
                        if (providerUrl == null) {
                            ProviderInfo provider1 = response.getProvider();
                            providerUrl = provider1 != null ? provider1.getPortalUrl() : null;
                        }
                        String savedUrl = prefs.getPlaylistUrl();
                        // hostOf lowercases, so hosts that differ only in case still match. A null
                        // or unparsable URL gives null and no report is sent.
                        String providerHost = hostOf(providerUrl);
                        String savedHost = hostOf(savedUrl);
                        // Only report when the saved playlist points at the provider's host
                        if (providerHost != null && providerHost.equals(savedHost)) {
                            JSONObject object = new JSONObject();
                            Object deviceId;
                            try {
                                // A failure reading the device id does not stop the report.
                                deviceId = AppUtils.Companion.getDeviceId(applicationContext);
                            } catch (Throwable e) {
                                deviceId = "";
                            }
                            object.put("device_id", deviceId);
                            object.put("playlist_id", activePlaylist.getId());
                            object.put("status", status.code);
                            int httpCode = result.httpCode;
                            // http_code is left out when it is 0, as for OK and for network
                            // errors.
                            if (httpCode > 0) {
                                object.put("http_code", httpCode);
                            }
                            object.put("items", itemCount);
                            object.put("app_version", "437");
                            String body = object.toString();
                            try {
                                // Any failure while building, sending or closing the request is
                                // swallowed, so reporting never changes the returned result.
                                m5.H_2 builder = new m5.H_2();
                                builder.e("https://status.example/api/app/playlist-status");
                                okhttp3.MediaType mediaType = okhttp3.MediaType.get("application/json");
                                builder.c("POST", RequestBody.create(body, mediaType));
                                okhttp3.Request request = builder.a();
                                // A new client with a 10 s connect timeout and a 15 s read timeout
                                // is built for each report.
                                okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                                TimeUnit unit = TimeUnit.SECONDS;
                                clientBuilder.connectTimeout(10L, unit);
                                clientBuilder.readTimeout(15L, unit);
                                clientBuilder.followRedirects(true);
                                // execute blocks the calling thread, so check must not run on
                                // Android's main thread. The response body is never read and is
                                // closed straight away.
                                new okhttp3.OkHttpClient(clientBuilder).newCall(request).execute().close();
                            } catch (Throwable e) {
                                // Reporting is best effort
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Throwable undeclared) {
            // Checked exceptions are rethrown unchanged through sneakyThrow without being
            // declared.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Maps one request outcome to a status. An error takes precedence over any code. Then 401, 403
     * and 451 give REJECTED, 500 and above give SERVER_DOWN, any other code outside 2xx gives
     * SERVER_DOWN, and 2xx bodies are inspected. nowSeconds is epoch time in seconds and is
     * compared with the account's exp_date.
     */
    public static ProviderResult classify(int httpCode, String body, Throwable error, boolean isM3u, long nowSeconds) {
        if (error != null) {
            ProviderResult result;
            // UnknownHostException gives HOST_NOT_FOUND. Every other error, timeouts included,
            // gives UNREACHABLE with no code.
            if (error instanceof UnknownHostException) {
                result = new ProviderResult(ProviderStatus.HOST_NOT_FOUND);
            } else {
                boolean timeout = error instanceof SocketTimeoutException;
                ProviderStatus unreachable = ProviderStatus.UNREACHABLE;
                result = !timeout && !(error instanceof ConnectException) && !(error instanceof SSLException) ? new ProviderResult(unreachable)
                        : new ProviderResult(unreachable);
            }
            return result;
        }
        if (httpCode != 401 && httpCode != 403 && httpCode != 451) {
            ProviderStatus serverDown = ProviderStatus.SERVER_DOWN;
            // For example 503 returns SERVER_DOWN with 503, while 404 falls through to SERVER_DOWN
            // with 404 at the end.
            if (httpCode >= 500) {
                return new ProviderResult(serverDown, httpCode);
            }
            if (200 <= httpCode && httpCode < 300) {
                String text = a5.j.c1(body == null ? "" : body).toString();
                ProviderStatus notIptv = ProviderStatus.NOT_IPTV;
                // An HTML page instead of playlist data
                if (a5.s_2.x0(text, "<", false)) {
                    return new ProviderResult(notIptv, httpCode);
                }
                ProviderStatus ok = ProviderStatus.OK;
                // M3U links end as OK or NOT_IPTV only; login and expiry are not examined for
                // them.
                if (isM3u) {
                    return !a5.j.B0(text, "", true) && !a5.j.B0(text, "#EXTINF", true) ? new ProviderResult(notIptv, httpCode)
                            : new ProviderResult(ok);
                }
                JSONObject userInfo;
                try {
                    // Malformed JSON is treated like a missing user_info object.
                    userInfo = new JSONObject(text).optJSONObject("user_info");
                } catch (Throwable e) {
                    userInfo = null;
                }
                if (userInfo == null) {
                    // Without user_info, any remaining text gives NOT_IPTV and empty text gives
                    // SERVER_DOWN, both keeping the 2xx code.
                    return new ProviderResult(text.length() != 0 ? notIptv : serverDown, httpCode);
                }
                // From here on, results use the one-argument constructor, so BAD_LOGIN, EXPIRED,
                // DISABLED and OK all carry code 0.
                if (T4.h_2.a(userInfo.optString("auth"), "0")) {
                    return new ProviderResult(ProviderStatus.BAD_LOGIN);
                }
                // Lowercasing with Locale.ROOT makes the match case-insensitive, so "Banned" and
                // "DISABLED" both give DISABLED.
                String accountStatus = userInfo.optString("status").toLowerCase(Locale.ROOT);
                if (!accountStatus.equals("banned") && !accountStatus.equals("disabled")) {
                    Long expiry = a5.r_2.q0(userInfo.optString("exp_date"));
                    if (accountStatus.equals("expired")) {
                        return new ProviderResult(ProviderStatus.EXPIRED);
                    }
                    if (expiry != null) {
                        // Expired when the expiry lies in [1, now)
                        long expiresAt = expiry;
                        // With nowSeconds 1000, an expiry of 999 gives EXPIRED, while an expiry of
                        // 0 or 1000 falls through to OK.
                        if (1L <= expiresAt && expiresAt < nowSeconds) {
                            return new ProviderResult(ProviderStatus.EXPIRED);
                        }
                    }
                    return new ProviderResult(ok);
                }
                return new ProviderResult(ProviderStatus.DISABLED);
            }
            // Other codes below 500 that are not 2xx, such as 404, are SERVER_DOWN with their
            // code.
            return new ProviderResult(serverDown, httpCode);
        }
        // 401, 403 and 451 end here as REJECTED with their code.
        return new ProviderResult(ProviderStatus.REJECTED, httpCode);
    }

    /**
     * Builds one request from the saved preferences and returns its classified result. Being
     * offline gives NO_INTERNET, and a blank link gives NOT_IPTV, before any request is made. With
     * both username and password it queries player_api.php; otherwise it fetches the link itself.
     */
    public static ProviderResult probe(PrefsManager prefs, NetworkChecker networkUtils) {
        try {
            boolean isM3u = false;
            if (!networkUtils.isOnline()) {
                return new ProviderResult(ProviderStatus.NO_INTERNET);
            }
            String savedUrl = prefs.getPlaylistUrl();
            String password = "";
            // Trims first, then strips trailing slashes; for example " host/list// " becomes
            // "host/list".
            String url = StringsKt.trimEnd(StringsKt.trim(savedUrl == null ? "" : savedUrl).toString(), '/');
            if (url.length() == 0) {
                return new ProviderResult(ProviderStatus.NOT_IPTV);
            }
            String username = prefs.getUsername();
            if (username == null) {
                username = "";
            }
            String storedPassword = prefs.getPassword();
            if (storedPassword != null) {
                password = storedPassword;
            }
            // Without credentials the link is treated as a plain M3U playlist
            if (username.length() == 0 || password.length() == 0) {
                isM3u = true;
            }
            if (!isM3u) {
                // Credentials are URL-encoded as UTF-8, so characters such as & or spaces cannot
                // break the query string.
                url = StreamUrls.originOf(url) + "/player_api.php?username=" + URLEncoder.encode(username, "UTF-8") + "&password="
                        + URLEncoder.encode(password, "UTF-8");
            }
            okhttp3.Response response;
            try {
                m5.H_2 builder = new m5.H_2();
                builder.e(url);
                builder.b("User-Agent", "");
                okhttp3.Request request = builder.a();
                okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(10L, unit);
                clientBuilder.readTimeout(15L, unit);
                clientBuilder.followRedirects(true);
                // Each probe builds its own client with a 10 s connect timeout and a 15 s read
                // timeout, and follows redirects. execute blocks the calling thread.
                response = new okhttp3.OkHttpClient(clientBuilder).newCall(request).execute();
            } catch (Throwable e) {
                // A failure before any response is classified by its exception type alone, with
                // code 0.
                return classify(0, null, e, isM3u, System.currentTimeMillis() / 1000);
            }
            try (okhttp3.Response closeable = response) {
                // Look only at the first buffered part of the body
                okhttp3.ResponseBody responseBody = closeable.body();
                okio.BufferedSource source;
                String peek;
                if (responseBody != null && (source = responseBody.source()) != null) {
                    // request tries to buffer 8192 bytes, and a shorter body simply yields less.
                    // Reading a clone of the buffer decodes what is buffered without consuming the
                    // source.
                    source.request(8192L);
                    peek = source.getBuffer().clone().readUtf8();
                } else {
                    peek = null;
                }
                return classify(closeable.code(), peek, null, isM3u, System.currentTimeMillis() / 1000);
            } catch (Throwable e) {
                // Errors while reading the body or closing the response also become an error
                // result with no code.
                return classify(0, null, e, isM3u, System.currentTimeMillis() / 1000);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns null when nothing is saved, when the entry does not split into exactly three parts,
     * when it belongs to another playlist, or when the status name is unknown. For example, a
     * saved SERVER_DOWN entry with code 503 and the current key comes back as that pair.
     */
    public static ProviderResult loadSaved(PrefsManager prefs) {
        String saved = prefs.getPreferences().getString("provider_status", "");
        List parts = StringsKt.split(saved != null ? saved : "", new char[]{}, false, 0);
        // Saved as status|httpCode|playlistKey, valid only for the current playlist
        if (parts.size() == 3 && T4.h_2.a(parts.get(2), prefs.getPlaylistKey())) {
            ProviderStatus status;
            try {
                // valueOf throws for names that are not in the enum, and that case is turned into
                // null.
                status = ProviderStatus.valueOf((String) parts.get(0));
            } catch (Throwable e) {
                status = null;
            }
            if (status == null) {
                return null;
            }
            // toIntOrNull gives null for text that is not a number, so such a code part reads as
            // 0.
            Integer code = StringsKt.toIntOrNull((String) parts.get(1));
            return new ProviderResult(status, code != null ? code.intValue() : 0);
        }
        return null;
    }

    /**
     * Maps a result to a pair of title and message for the user, or null for OK. The cases follow
     * the ordinals of ProviderStatus, so reordering its constants would attach the wrong messages.
     */
    public static kotlin.Pair describe(ProviderResult result) {
        int ordinal = result.status.ordinal();
        String empty = "";
        int httpCode = result.httpCode;
        kotlin.Pair message;
        switch (ordinal) {
            case 0:
                message = null;
                break;
            case 1:
                message = new kotlin.Pair("No channels from your provider",
                        "Your IPTV provider answered but sent no channels for this playlist. Please contact your provider.");
                break;
            case 2:
                // A code above 0 is inserted before the first full stop; for example 503 yields
                // "...not responding (error 503). This is...".
                message = new kotlin.Pair("Provider server is down",
                        "Your IPTV provider's server is not responding"
                                + (httpCode > 0 ? " (error " + httpCode + ")" : empty)
                                + ". This is a problem on the provider's side, not with the app. Please try again later or contact your provider.");
                break;
            case 3:
                message = new kotlin.Pair("Provider not reachable",
                        "Your IPTV provider's server did not respond in time. It may be down or blocked on your network. Please try again later or contact your provider.");
                break;
            case 4:
                message = new kotlin.Pair("Provider address not found",
                        "The server address in your playlist could not be found. The link may be wrong or no longer in use. Please ask your provider for a working link.");
                break;
            case 5:
                message = new kotlin.Pair("Wrong username or password",
                        "Your IPTV provider rejected the username or password in this playlist. Please check them with your provider.");
                break;
            case 6:
                message = new kotlin.Pair("Provider subscription expired",
                        "Your IPTV provider account has expired. Please renew it with your provider.");
                break;
            case 7:
                message = new kotlin.Pair("Provider account disabled",
                        "Your IPTV provider has disabled this account. Please contact your provider.");
                break;
            case 8:
                message = new kotlin.Pair("Provider refused access",
                        "Your IPTV provider refused the connection"
                                + (httpCode > 0 ? " (error " + httpCode + ")" : empty)
                                + ". The account may be expired or blocked. Please contact your provider.");
                break;
            case 9:
                message = new kotlin.Pair("This link is not a playlist",
                        "The playlist link did not return IPTV data. Please ask your provider for the correct link.");
                break;
            case 10:
                message = new kotlin.Pair("No internet connection",
                        "Your device is offline. Connect to the internet and try again.");
                break;
            default:
                throw new E4.b_2();
        }
        return message;
    }

    /**
     * Returns the lowercased host of the trimmed URL. A null input gives null, and so does text
     * that fails to parse or has no authority part; for example "host/list" has no scheme and
     * gives null.
     */
    public static final String hostOf(String url) {
        String host;
        try {
            String rawHost = new URI(StringsKt.trim(url == null ? "" : url).toString()).getHost();
            host = rawHost != null ? rawHost.toLowerCase(Locale.ROOT) : null;
        } catch (Throwable e) {
            host = null;
        }
        return host;
    }

    /**
     * Stores the status name, the HTTP code and the current playlist key joined by "|". apply
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void save(PrefsManager prefs, ProviderResult result) {
        String value = result.status.name() + "|" + result.httpCode + "|" + prefs.getPlaylistKey();
        prefs.getPreferences().edit().putString("provider_status", value).apply();
        f5.L version = ProviderStatusChecker.statusVersion;
        version.i(null, ((Number) version.getValue()).intValue() + 1);
    }

    /** probe under the name the status checkers call. */
    public static ProviderResult fetchStatus(PrefsManager prefs, NetworkChecker networkUtils) {
        return probe(prefs, networkUtils);
    }

    /** save under the name the status checkers call. */
    public static void saveStatus(PrefsManager prefs, ProviderResult result) {
        save(prefs, result);
    }

    /** loadSaved under the name the status checkers call. */
    public static ProviderResult loadCachedStatus(PrefsManager prefs) {
        return loadSaved(prefs);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
