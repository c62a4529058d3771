package callbacks;

import androidx.activity.OnBackPressedCallback;

import com.beltaro.tv.ui.advanced.AdvancedMainActivity;

/**
 * Back-press callback registered by the advanced activity (kind 1). Back from the content moves
 * focus to the rail tab of the current page; back on that tab goes on to the default handling.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressCallback(int kind, Object target, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        AdvancedMainActivity activity = (AdvancedMainActivity) this.target;
        if (!activity.isRailItemFocused()) {
            activity.railController.restoreFocus();
            return;
        }
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
