// Stand-in under the shrunk name T4.m_2: kotlin.jvm.internal.Ref.LongRef (a final class), field k = element.
package T4;

public final class m_2 implements java.io.Serializable {
    public long k;
}
