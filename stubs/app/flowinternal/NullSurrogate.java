// Stand-in under the name app.flowinternal.NullSurrogate: hands on to kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL.
package app.flowinternal;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class NullSurrogate {
    public static final Object NULL = NullSurrogateKt.NULL;

    private NullSurrogate() {
    }
}
