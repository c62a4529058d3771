// Stand-in under the shrunk name app.util.ResultUtils: hands on to kotlin.ResultKt and kotlin.io.CloseableKt.
package app.util;

import java.io.Closeable;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
