package app.playlist;

import android.view.View;

/** Pads the view by its base padding plus the system bar and display cutout insets. */
public final class InsetsPaddingListener implements Q.p_2 {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsPaddingListener(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final Q.l0_2 j(View view, Q.l0_2 insets) {
        // 135 = system bars (1 | 2 | 4) | display cutout (128)
        H.c_2 bars = insets.a.f(135);
        // Padding is built from the fixed base values each time, so repeated inset passes never
        // add up, e.g. top 16 + bar 24 = 40.
        view.setPadding(
                this.left + bars.a,
                this.top + bars.b,
                this.right + bars.c,
                this.bottom + bars.d);
        // The same insets are returned, so they stay available to the rest of the hierarchy.
        return insets;
    }
}
