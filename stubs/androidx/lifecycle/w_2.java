// Stand-in under the shrunk name androidx.lifecycle.w_2: androidx.lifecycle.Lifecycle (d = getCurrentState).
package androidx.lifecycle;

public abstract class w_2 extends Lifecycle {
    public final State d() {
        return getCurrentState();
    }
}
