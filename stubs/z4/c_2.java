// Stand-in under the shrunk name z4.c_2: the no-op onCancellation handler (a kotlin.jvm.functions.Function1) that is
// passed to CancellableContinuation.resume.
package z4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class c_2 {
    public static final Function1<Throwable, Unit> m = cause -> Unit.INSTANCE;
}
