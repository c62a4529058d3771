// Stand-in under the shrunk name E4.j: a boxed kotlin.Result (Java source can't call Result.box-impl), a = exceptionOrNull.
package E4;

import kotlin.Result;

public final class j {
    public final Object value;

    public j(Object value) {
        this.value = value;
    }

    /** Result.exceptionOrNull(result) */
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
