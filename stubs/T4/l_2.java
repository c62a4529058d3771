// Stand-in under the shrunk name T4.l_2: kotlin.jvm.internal.Ref.IntRef (a final class), field k = element.
package T4;

public final class l_2 implements java.io.Serializable {
    public int k;
}
