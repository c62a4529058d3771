// Stand-in under the shrunk name results.ResultKt: hands on to kotlin.ResultKt (I = throwOnFailure).
package results;

public final class ResultKt {
    private ResultKt() {
    }

    public static void I(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
