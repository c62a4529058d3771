/*
 * When the dialog is shown, finds its design_bottom_sheet container, clears that container's
 * background and opens it fully expanded with the collapsed state skipped. On displays wider than
 * 480dp it also narrows the container's width to that limit. The fragment is used only to reach
 * display metrics through its resources.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beltaro.tv.R;
import com.beltaro.tv.ui.main.PlaylistFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final m2.e_2 dialog;
    public final PlaylistFragment fragment;

    public BottomSheetShowListener(m2.e_2 dialog, PlaylistFragment playlistFragment) {
        this.dialog = dialog;
        this.fragment = playlistFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        List list = PlaylistFragment.cachedSlots;
        View highlightOuterView = this.dialog.findViewById(R.id.design_bottom_sheet);
        // Without the bottom-sheet container there is nothing to style or size, so the listener
        // returns before touching the behavior or the width.
        if (highlightOuterView == null) {
            return;
        }
        highlightOuterView.setBackgroundColor(0);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(highlightOuterView);
        Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
        behavior.setSkipCollapsed(true);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED; with skipCollapsed set, hiding the sheet
        // goes straight from expanded to hidden with no collapsed stop.
        behavior.setState(3);
        PlaylistFragment playlistFragment = this.fragment;
        DisplayMetrics displayMetrics = playlistFragment.getResources().getDisplayMetrics();
        // Cap the sheet width at 480dp on wide screens
        int maxWidth = (int) (480 * displayMetrics.density);
        // Example: density 2.0 gives a 960px cap, so a 1920px-wide display is narrowed to 960px,
        // while a 720px-wide one keeps its layout width untouched.
        if (displayMetrics.widthPixels > maxWidth) {
            ViewGroup.LayoutParams layoutParams = highlightOuterView.getLayoutParams();
            layoutParams.width = maxWidth;
            highlightOuterView.setLayoutParams(layoutParams);
            highlightOuterView.requestLayout();
        }
    }
}
