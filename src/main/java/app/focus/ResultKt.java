package app.focus;

import android.view.View;

/** Focus helper of the list rows. */
public final class ResultKt {
    private ResultKt() {
    }

    /** Makes the row focusable (also in touch mode) for D-pad navigation, or not. */
    public static void setFocusable(View view, boolean focusable) {
        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
    }
}
