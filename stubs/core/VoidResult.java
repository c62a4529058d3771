// Stand-in under the shrunk name core.VoidResult: hands on to kotlin.Unit (field INSTANCE = Unit.INSTANCE).
package core;

public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }
}
