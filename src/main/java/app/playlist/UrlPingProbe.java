/*
 * Coroutine body that pings the root path of a captured url. create copies url into a fresh
 * instance, d runs that instance with Unit, and invokeSuspend measures the round trip through
 * LatencyProbe.
 */
package app.playlist;

import kotlin.ResultKt;
import kotlin.Unit;

/** Measures the latency to the root of [url]; yields null when no url is given. */
public final class UrlPingProbe extends K4.j implements S4.p_2 {
    public final String url;

    public UrlPingProbe(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.url = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new UrlPingProbe(url, completion);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return ((UrlPingProbe) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.url;
        // A null url returns null without any request. Otherwise "/" is appended, and the result
        // is milliseconds, or null when the request fails.
        if (str != null) {
            return LatencyProbe.measureLatency(str + "/");
        }
        return null;
    }
}
