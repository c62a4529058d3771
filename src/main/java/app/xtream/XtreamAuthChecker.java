/*
 * Checks Xtream credentials with one blocking GET to the server's player_api.php through the
 * activity's HTTP client, and maps each outcome to a (Boolean, String) pair. The query URL is
 * built from the server and the encoded credentials. The reply body is searched with regular
 * expressions for an "auth" value of 1 or 0 instead of being parsed as JSON. A failing status, any
 * other body and each caught network exception become false with a reason.
 */
package app.xtream;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import K4.j;

import S4.p_2;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import com.beltaro.tv.ui.login.XtreamLoginActivity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import android.net.Uri;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import m5.H_2;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asks the Xtream player_api.php endpoint whether the username/password pair
 * actually logs in, returning (true, null) on success or (false, message)
 * otherwise.
 */
public final class XtreamAuthChecker extends j implements p_2 {
    public final String server;
    public final String username;
    public final String password;

    public final XtreamLoginActivity activity;

    /**
     * Arguments come in the order continuation, activity, server, username, password; create
     * passes them back in the same order.
     */
    public XtreamAuthChecker(Continuation continuation, XtreamLoginActivity xtreamloginactivity, String str, String str2, String str3) {
        super(2, continuation);
        this.server = str;
        this.username = str2;
        this.password = str3;
        this.activity = xtreamloginactivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new XtreamAuthChecker(continuation, this.activity, this.server, this.username, this.password);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        Object result;

        result = (XtreamAuthChecker) create((CoroutineScope) obj, (Continuation) obj2);
        return ((XtreamAuthChecker) result).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;

        ResultKt.throwOnFailure(obj);
        String url = StringsKt.trimEnd(this.server, new char[]{'/'}) + "/player_api.php?username=" + Uri.encode(this.username) + "&password=" + Uri.encode(this.password);

        try {

            H_2 builder = new H_2();

            builder.e(url);

            builder.b("User-Agent", "BeltaroTV/1.0 (Android)");

            builder.b("Accept", "application/json, */*");

            // Blocks the running thread until the server answers or the call fails.
            Response response = XtreamLoginActivity.createHttpClient(this.activity).newCall(builder.a()).execute();

            // the response is closed on every path, passing along any failure
            try {

                if (!response.isSuccessful()) {

                    result = new Pair(Boolean.FALSE, "Server returned HTTP " + response.code());
                } else {
                    ResponseBody body = response.body();
                    // string() reads the whole body into memory; a missing body becomes "" and
                    // ends in the last branch.
                    String text = body != null ? body.string() : null;
                    String strTrim = StringsKt.trim(text != null ? text : "").toString();

                    // The 1 check runs first, so a body holding both values counts as success;
                    // {"user_info":{"auth":1}} and {"auth":"1"} both match here, while {"auth":0}
                    // falls to the next check.
                    if (Pattern.compile("\"auth\"\\s*:\\s*\"?1").matcher(strTrim).find()) {
                        result = new Pair(Boolean.TRUE, null);
                    } else if (Pattern.compile("\"auth\"\\s*:\\s*\"?0").matcher(strTrim).find()) {
                        result = new Pair(Boolean.FALSE, "Invalid username or password");
                    } else {

                        // any other JSON object carries no auth status, so the login is not confirmed
                        if (StringsKt.startsWith(strTrim, "{", false)) {
                            result = new Pair(Boolean.FALSE, "Server did not confirm the login");
                        } else {
                            // Reached by bodies not starting with "{", such as an HTML page or an
                            // empty reply.
                            result = new Pair(Boolean.FALSE, "Server did not return a valid Xtream response");
                        }
                    }
                }
            } catch (Throwable th) {
                // Closes the response, keeping any close failure as suppressed, then rethrows into
                // the catches below.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
        } catch (UnknownHostException unused) {
            // These IOException subtypes are caught before the general Exception so each keeps its
            // own message.
            result = new Pair(Boolean.FALSE, "Can't reach the server. Check your internet or the URL.");
        } catch (SocketTimeoutException unused) {
            result = new Pair(Boolean.FALSE, "Server is slow to respond. Try again.");
        } catch (Exception th) {
            // An exception with no message falls back to "Unknown network error".
            String message = th.getMessage();
            String str = message != null ? message : "Unknown network error";
            result = new Pair(Boolean.FALSE, str);
        }

        return result;
    }
}
