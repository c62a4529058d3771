// Stand-in under the shrunk name viewcompat.ViewUtils: WindowInsetsAnimationCompat.Impl21.dispatchOnEnd (package-private,
// reached by reflection), which tells the view's insets-animation callbacks that the animation ended.
package viewcompat;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;

import java.lang.reflect.Method;

public final class ViewUtils {
    private ViewUtils() {}

    public static void dispatchEnd(View view, WindowInsetsAnimationCompat animation) {
        try {
            Method dispatch = Class.forName("androidx.core.view.WindowInsetsAnimationCompat$Impl21")
                    .getDeclaredMethod("dispatchOnEnd", View.class, WindowInsetsAnimationCompat.class);
            dispatch.setAccessible(true);
            dispatch.invoke(null, view, animation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
