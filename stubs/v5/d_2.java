// Stand-in under the shrunk name v5.d_2 (an R8-merged class): hands on to kotlin.ResultKt, kotlin.io.CloseableKt,
// kotlin.collections.CollectionsKt.build, androidx.core.graphics.ColorUtils.blendARGB and MaterialColors.getColor.
package v5;

import android.content.Context;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import java.io.Closeable;
import java.util.List;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

public final class d_2 {
    private d_2() {
    }

    /** ColorUtils.blendARGB(color1, color2, ratio) */
    public static int B(int color1, int color2, float ratio) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }

    /** View.setFocusableInTouchMode(flag): list rows take focus in touch mode only on TV (CategoryAdapter, MovieAdapter). */
    public static void b(android.view.View view, boolean focusableInTouchMode) {
        view.setFocusableInTouchMode(focusableInTouchMode);
    }

    /** ResultKt.throwOnFailure(result) */
    public static void I(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** CollectionsKt.build(listBuilder) */
    public static List c(List builder) {
        return CollectionsKt.build(builder);
    }

    /** CloseableKt.closeFinally(closeable, cause) */
    public static void g(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** ResultKt.createFailure(exception) */
    public static Object j(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** MaterialColors.getColor(context, attr, defaultValue) */
    public static int r(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }
}
