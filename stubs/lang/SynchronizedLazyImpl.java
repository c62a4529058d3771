// Stand-in under the shrunk name lang.SynchronizedLazyImpl: a kotlin.Lazy, as E4.k_2 (kotlin.SynchronizedLazyImpl is internal).
package lang;

import kotlin.jvm.functions.Function0;

public final class SynchronizedLazyImpl extends E4.k_2 {
    public SynchronizedLazyImpl(Function0 initializer) {
        super(initializer);
    }
}
