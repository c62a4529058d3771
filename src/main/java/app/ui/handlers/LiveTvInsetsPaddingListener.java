/*
 * Applies window insets as padding to the view it is attached to, based on the fragment's state.
 * It returns the insets it was given without consuming them.
 */
package app.ui.handlers;

public final class LiveTvInsetsPaddingListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final com.beltaro.tv.ui.main.LiveTvFragment fragment;

    public LiveTvInsetsPaddingListener(com.beltaro.tv.ui.main.LiveTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View v, androidx.core.view.WindowInsetsCompat insets) {
        // 135: system bars together with the display cutout
        androidx.core.graphics.Insets bars = insets.getInsets(135);
        com.beltaro.tv.ui.main.LiveTvFragment liveTv = this.fragment;
        if (liveTv.isPreviewing) {
            // In preview mode all padding is removed, whatever the insets are.
            v.setPadding(0, 0, 0, 0);
        } else if (liveTv.i() instanceof com.beltaro.tv.ui.advanced.AdvancedMainActivity) {
            // Inside AdvancedMainActivity the left inset is ignored. For example, bars of left 48,
            // top 24, right 0 and bottom 32 give padding (0, 24, 0, 32).
            v.setPadding(0, bars.top, bars.right, bars.bottom);
        } else {
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
        return insets;
    }
}
