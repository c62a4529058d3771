/*
 * Coroutine body that measures one round trip to a fixed connectivity-check URL. create makes a
 * fresh instance per run, d creates one and runs it with Unit, and invokeSuspend rethrows a failed
 * resume before calling LatencyProbe.measureLatency. The result is milliseconds, or null when the
 * request fails.
 */
package app.playlist;

import kotlin.ResultKt;
import kotlin.Unit;

/** Measures the latency to a public connectivity-check endpoint. */
public final class Generate204Probe extends K4.j implements S4.p_2 {
    public Generate204Probe(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new Generate204Probe(2, completion);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return ((Generate204Probe) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return LatencyProbe.measureLatency("https://www.gstatic.com/generate_204");
    }
}
