// Stand-in under the name app.coroutines.Coroutines: hands on to kotlinx.coroutines.BuildersKt.launch (through c5.z_2) and CoroutineScopeKt.CoroutineScope.
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Coroutines {

    private Coroutines() {
    }

    /**
     * launch with the default mask: bit 1 leaves the context, bit 2 the start at its default.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return c5.z_2.t(scope, context, start, block, mask);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return c5.z_2.t(scope, context, start, block, mask);
    }

    /**
     * launch without a start argument, which stays at its default.
     */
    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return c5.z_2.t(scope, context, null, block, mask);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
