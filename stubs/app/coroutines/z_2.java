// Stand-in under the shrunk name app.coroutines.z_2: hands on to kotlinx.coroutines.BuildersKt.launch (through c5.z_2).
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class z_2 {

    private z_2() {
    }

    /**
     * launch with the default mask: bit 1 leaves the context, bit 2 the start at its default.
     */
    public static Job t(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return c5.z_2.t(scope, context, start, block, mask);
    }
}
