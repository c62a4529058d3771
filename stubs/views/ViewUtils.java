// Stand-in under the name views.ViewUtils (R8 merged): androidx.viewbinding.ViewBindings.findChildViewById and the
// screens' root-view inset helper.
package views;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBindings;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The view with this id among the root's children, or null; the id comes first here. */
    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void setUpRootView(View view) {
        padBySystemBars(view);
    }

    public static void prepare(View view) {
        padBySystemBars(view);
    }

    public static void prepareRoot(View view) {
        padBySystemBars(view);
    }

    public static void setup(View view) {
        padBySystemBars(view);
    }

    /** Adds the system bar insets to the view's own padding, taken once, so repeated passes do not add up. */
    private static void padBySystemBars(View view) {
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            return insets;
        });
    }
}
