/*
 * Coroutine body that sends a JSON crash report in one blocking HTTP POST and gives the outcome to
 * an optional callback as a Boolean. Everything from building the client to reading the status
 * sits inside a catch-all, so a timeout or I/O error becomes false rather than an exception.
 * Because execute() blocks, the coroutine has to run on a background dispatcher. On Android's main
 * thread the network call would throw, and that is also reported as false.
 */
package app.playlist;

import java.util.concurrent.TimeUnit;

import app.net.HttpHelpers;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts a crash report as JSON and passes whether the upload succeeded to the callback. */
public final class CrashReportUploadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives true only when the server answered with a 2xx status. It may be null, in which case
     * the result is dropped.
     */
    public final Function1 onResult;
    public final String reportJson;

    public CrashReportUploadLambda(String reportJson, Function1 onResult, Continuation completion) {
        super(2, completion);
        this.reportJson = reportJson;
        this.onResult = onResult;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CrashReportUploadLambda(reportJson, onResult, completion);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // Builds a fresh instance bound to the given continuation and runs its body directly,
        // returning Unit whatever the upload produced.
        CrashReportUploadLambda lambda = (CrashReportUploadLambda) create((CoroutineScope) value, (Continuation) value2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean success;
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            // A new client is built for each upload. It allows up to 10 s to connect and 15 s to
            // read the reply before the call throws and counts as a failure.
            builder.connectTimeout(10L, unit);
            builder.readTimeout(15L, unit);
            OkHttpClient client = new OkHttpClient(builder);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://crash.example/api/crash-report");
            RequestBody.Companion companion = RequestBody.Companion;
            String str = reportJson;
            MediaType mediaType = HttpHelpers.toMediaType("application/json");
            companion.getClass();
            requestBuilder.method("POST", companion.create(str, mediaType));
            Response response = client.newCall(requestBuilder.build()).execute();
            boolean ok;
            try {
                ok = response.isSuccessful();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(response, th);
                }
            }
            // Closes the response on the success path. On an error the inner handler closes it
            // with the error attached, then rethrows to the outer catch, which yields false.
            CloseableKt.closeFinally(response, null);
            success = ok;
        } catch (Throwable th2) {
            success = false;
        }
        Function1 action = onResult;
        if (action != null) {
            action.invoke(success);
        }
        return Unit.INSTANCE;
    }
}
