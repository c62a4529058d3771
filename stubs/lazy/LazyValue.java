// Stand-in under the shrunk name lazy.LazyValue: a kotlin.Lazy, as E4.k_2.
package lazy;

import kotlin.jvm.functions.Function0;

public final class LazyValue extends E4.k_2 {
    public LazyValue(Function0 initializer) {
        super(initializer);
    }
}
