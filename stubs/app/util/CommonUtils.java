// Stand-in under the shrunk name app.util.CommonUtils: hands on to kotlin.ResultKt, kotlin.io.CloseableKt and androidx.core.view.ViewKt.
package app.util;

import android.view.View;
import java.io.Closeable;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import androidx.core.view.ViewKt;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void setVisible(View view, boolean visible) {
        ViewKt.setVisible(view, visible);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
