// Stand-in under the shrunk name Q2.k0_2: a Guava collection class whose static field m the shrunk code reads only to initialise the class.
package Q2;

public final class k0_2 {
    public static final int m = 0;

    private k0_2() {
    }
}
