/*
 * Coroutine body that posts a JSON payload to a fixed playback-error endpoint and always completes
 * with Unit. create builds a fresh instance for the same payload and keeps the scope in L$0, and d
 * creates one and runs its body directly. invokeSuspend makes one blocking call with no suspension
 * point, so the whole body runs in a single step.
 */
package app.playlist;

import java.util.concurrent.TimeUnit;
import okhttp3.RequestBody;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class PlaybackErrorReporter extends K4.j implements S4.p_2 {
    public Object L$0;
    public final String $payload;

    public PlaybackErrorReporter(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$payload = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PlaybackErrorReporter playbackErrorReporter = new PlaybackErrorReporter(this.$payload, continuation);
        playbackErrorReporter.L$0 = obj;
        return playbackErrorReporter;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        PlaybackErrorReporter playbackErrorReporter = (PlaybackErrorReporter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = Unit.INSTANCE;
        playbackErrorReporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any request is made.
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        String str = this.$payload;
        try {
            okhttp3.OkHttpClient.Builder okHttpClientBuilder = new okhttp3.OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Connecting may take up to 10 seconds and each read up to 15.
            okHttpClientBuilder.connectTimeout(10L, timeUnit);
            okHttpClientBuilder.readTimeout(15L, timeUnit);
            okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient(okHttpClientBuilder);
            m5.H_2 requestBuilder = new m5.H_2();
            requestBuilder.e("https://service.example/api/app/playback-error");
            okhttp3.MediaType mediaType = okhttp3.MediaType.get("application/json");
            // The payload string is sent as the body as it is, typed application/json.
            requestBuilder.c("POST", RequestBody.create(str, mediaType));
            // The response is only closed; failures are swallowed
            CloseableKt.closeFinally(okHttpClient.newCall(requestBuilder.a()).execute(), null);
        } catch (Throwable th) {
            // The wrapped failure is discarded, so a network or HTTP error never reaches the
            // caller.
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
