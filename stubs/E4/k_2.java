// Stand-in under the shrunk name E4.k_2: a kotlin.Lazy that hands on to kotlin.LazyKt.lazy(initializer).
package E4;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public class k_2 implements Lazy {
    private final Lazy delegate;

    public k_2(Function0 initializer) {
        this.delegate = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return this.delegate.isInitialized();
    }
}
