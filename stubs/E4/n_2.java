// Stand-in under the shrunk name E4.n_2: hands on to kotlin.Unit (field a = Unit.INSTANCE).
package E4;

public final class n_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private n_2() {
    }
}
