/*
 * Runs one blocking fetch of an M3U URL through the activity's HTTP client and maps each outcome
 * to a (Boolean, String) pair, so network failures reach the caller as messages rather than
 * exceptions. create and d each build a fresh instance from the same URL and activity.
 * invokeSuspend then makes the request, checks the status and checks the body, in that order.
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
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import m5.H_2;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Checks that an M3U URL is reachable and returns a body starting with #EXTM3U.
 * Returns (true, null) if it looks like a valid M3U, (false, message) otherwise.
 */
public final class M3uUrlValidator extends j implements p_2 {
    public final String url;
    public final XtreamLoginActivity activity;

    public M3uUrlValidator(String str, XtreamLoginActivity xtreamloginactivity, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.activity = xtreamloginactivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new M3uUrlValidator(this.url, this.activity, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        Object result;

        result = (M3uUrlValidator) create((CoroutineScope) obj, (Continuation) obj2);
        return ((M3uUrlValidator) result).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;

        // A failed Result passed in is rethrown here, before any request is made and outside the
        // catches below.
        ResultKt.throwOnFailure(obj);

        try {

            H_2 builder = new H_2();

            builder.e(this.url);

            builder.b("User-Agent", "BeltaroTV/1.0 (Android)");

            builder.b("Accept", "application/vnd.apple.mpegurl, audio/mpegurl, */*");

            // execute() returns only when the response arrives or the call fails, so this blocks
            // whatever thread runs the coroutine.
            Response response = XtreamLoginActivity.createHttpClient(this.activity).newCall(builder.a()).execute();

            // the response is closed on every path, passing along any failure
            try {

                // isSuccessful covers codes 200 to 299; a 404 gives "Server returned HTTP 404".
                if (!response.isSuccessful()) {

                    result = new Pair(Boolean.FALSE, "Server returned HTTP " + response.code());
                } else {
                    ResponseBody body = response.body();
                    okio.BufferedSource source;
                    // peek() reads ahead without consuming, and readUtf8 loads the whole body into
                    // memory; a missing body becomes "" and so fails the check below.
                    String text = body != null && (source = body.source()) != null ? source.peek().readUtf8() : null;
                    String strTrim = StringsKt.trim(text != null ? text : "").toString();
                    // The match is case-sensitive after trimming: "  #EXTM3U" followed by entries
                    // passes, "#extm3u" does not.
                    result = StringsKt.startsWith(strTrim, "#EXTM3U", false) ? new Pair(Boolean.TRUE, null) : new Pair(Boolean.FALSE, "URL did not return a valid M3U playlist");
                }
            } catch (Throwable th) {
                // closeFinally closes the response and keeps any close failure as suppressed on th
                // before it is rethrown to the catches below.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
        } catch (UnknownHostException unused) {
            // Both specific exceptions are IOExceptions, so they are caught before the general
            // Exception to keep their own messages.
            result = new Pair(Boolean.FALSE, "Can't reach the server. Check your internet or the URL.");
        } catch (SocketTimeoutException unused) {
            result = new Pair(Boolean.FALSE, "Server is slow to respond. Try again.");
        } catch (Exception th) {
            String message = th.getMessage();
            String str = message != null ? message : "Unknown network error";
            result = new Pair(Boolean.FALSE, str);
        }

        return result;
    }
}
