// Stand-in under the shrunk name T4.n_2: kotlin.jvm.internal.Ref.ObjectRef (a final class), field k = element.
package T4;

public final class n_2 implements java.io.Serializable {
    public Object k;

    public n_2() {
    }

    /** The int argument is unused. */
    public n_2(int unused) {
    }
}
