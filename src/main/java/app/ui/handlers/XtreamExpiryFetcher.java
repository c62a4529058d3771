/*
 * Coroutine body that fetches an account expiry value for a playlist from a JSON endpoint. It
 * sends a request to the given url with a shared OkHttp client, reads user_info.exp_date from the
 * response and returns it as a Long. It returns null when the status is not successful, the body
 * is absent, user_info is missing or the value is not a whole number. The response is closed on
 * every path, and any exception from the network call or the JSON parsing reaches the caller.
 */
package app.ui.handlers;

import android.util.Log;

import app.playlist.AppUtils;

import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.ui.main.HomeFragment;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class XtreamExpiryFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final HomeFragment this$0;
    public final String $url;
    public final Playlist $playlist;

    public XtreamExpiryFetcher(HomeFragment homeFragment, String url, Playlist playlist, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
        this.$url = url;
        this.$playlist = playlist;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        XtreamExpiryFetcher xtreamExpiryFetcher = new XtreamExpiryFetcher(this.this$0, this.$url, this.$playlist, completion);
        xtreamExpiryFetcher.scope = value;
        return xtreamExpiryFetcher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Unlike the count updaters, this returns the body's result, so the caller receives the
        // expiry value.
        return ((XtreamExpiryFetcher) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            OkHttpClient client = AppUtils.secondary.getClient();
            Request.Builder builder = new Request.Builder();
            String url = this.$url;
            builder.url(url);
            // execute blocks the calling thread until the response arrives, so this body has to
            // run off the main thread.
            Response response = client.newCall(builder.build()).execute();
            Playlist playlist = this.$playlist;
            Long expiry;
            try {
                // A status outside the 2xx range is logged with its code and the playlist id and
                // yields null instead of an error.
                if (!response.isSuccessful()) {
                    Log.w("HomeFragment", "fetchXtreamExpiry HTTP " + response.code() + " for playlist=" + playlist.getId());
                    expiry = null;
                } else {
                    ResponseBody body = response.body();
                    if (body == null) {
                        expiry = null;
                    } else {
                        // string reads the whole body into memory and can be called only once.
                        String text = body.string();
                        if (text == null) {
                            expiry = null;
                        } else {
                            // A body that is not valid JSON throws JSONException, which is
                            // rethrown after the response is closed.
                            JSONObject userInfo = new JSONObject(text).optJSONObject("user_info");
                            if (userInfo == null) {
                                Log.w("HomeFragment", "fetchXtreamExpiry: no user_info in response");
                                expiry = null;
                            } else {
                                String expDate = userInfo.optString("exp_date", "");
                                Log.i("HomeFragment", "fetchXtreamExpiry exp_date=" + expDate + " playlist=" + playlist.getId());
                                // toLongOrNull gives null for a missing exp_date and for
                                // non-numeric text: "12345" becomes 12345 and "abc" becomes null.
                                expiry = StringsKt.toLongOrNull(expDate);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the response and attaches any failure from closing to
                    // the original exception as suppressed.
                    CloseableKt.closeFinally(response, e);
                }
            }
            CloseableKt.closeFinally(response, null);
            return expiry;
        } catch (Throwable thrown) {
            // An IOException from execute, or any other failure, leaves invokeSuspend as thrown,
            // without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
