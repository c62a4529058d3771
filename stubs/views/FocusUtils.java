// Stand-in under the name views.FocusUtils (R8 merged, like views.ViewUtils): the screens' root-view inset helper.
package views;

import android.view.View;

public final class FocusUtils {
    private FocusUtils() {
    }

    /** Pads the screen's root by the system bars, as ViewUtils.setup. */
    public static void install(View view) {
        ViewUtils.setup(view);
    }
}
