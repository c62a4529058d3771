/*
 * Recomputes padding from the base values captured at construction each time insets arrive, so
 * repeated dispatches never stack insets on top of earlier ones. The insets object is returned
 * unchanged, so child views still receive it.
 */
package app.player.tasks;

import Q.l0_2;

import android.view.View;
import android.widget.LinearLayout;

import com.beltaro.tv.ui.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

import player.PlayerCompanion;

/**
 * Applies window-inset padding: the top/bottom insets go to the view itself,
 * the left/right insets are added to the base padding of the two panels.
 */
public final class InsetsPaddingListener implements Q.p_2 {
    /**
     * These base paddings exclude any inset and are kept so that each call adds the insets to the
     * base, not to the current padding.
     */
    public final int otherPanelLeftPad;
    public final int otherPanelRightPad;
    public final LinearLayout otherPanel;
    public final int panelLeftPad;
    public final LinearLayout panel;
    public final int panelRightPad;

    public InsetsPaddingListener(LinearLayout linearLayout, int i, int i2, LinearLayout linearLayout2, int i3, int i4) {
        this.panel = linearLayout;
        this.panelLeftPad = i;
        this.panelRightPad = i2;
        this.otherPanel = linearLayout2;
        this.otherPanelLeftPad = i3;
        this.otherPanelRightPad = i4;
    }

    @Override // Q.p_2
    public final l0_2 j(View view, l0_2 insets) {
        PlayerCompanion companion = PlayerActivity.Companion;
        Intrinsics.checkNotNullParameter(view, "v");
        H.c_2 f = insets.a.f(135);
        Intrinsics.checkNotNullExpressionValue(f, "getInsets(...)");
        // This resets the view's left and right padding to 0, discarding any horizontal padding it
        // had before.
        view.setPadding(0, f.b, 0, f.d);
        LinearLayout linearLayout = this.panel;
        // Example: a base left padding of 16 and a left inset of 48 give a left padding of 64; the
        // panel's top and bottom padding are kept.
        linearLayout.setPadding(this.panelLeftPad + f.a, linearLayout.getPaddingTop(), this.panelRightPad + f.c, linearLayout.getPaddingBottom());
        LinearLayout linearLayout2 = this.otherPanel;
        linearLayout2.setPadding(this.otherPanelLeftPad + f.a, linearLayout2.getPaddingTop(), this.otherPanelRightPad + f.c, linearLayout2.getPaddingBottom());
        return insets;
    }
}
