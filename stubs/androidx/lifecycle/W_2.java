// Stand-in under the shrunk name androidx.lifecycle.W_2: hands on to LifecycleOwnerKt.getLifecycleScope.
package androidx.lifecycle;

public final class W_2 {
    private W_2() {
    }

    // owner.lifecycleScope
    public static LifecycleCoroutineScope g(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
