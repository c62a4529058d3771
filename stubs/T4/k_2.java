// Stand-in under the shrunk name T4.k_2: kotlin.jvm.internal.Ref.BooleanRef (a final class), field k = element.
package T4;

public final class k_2 implements java.io.Serializable {
    public boolean k;
}
