// Stand-in under the shrunk name E4.Unit: hands on to kotlin.Unit (field a = Unit.INSTANCE).
package E4;

public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
