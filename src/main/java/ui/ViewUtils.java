package ui;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.playlist.InsetsPaddingListener;

/**
 * Root-view helper of the screens: pads the view by its own padding plus the system bar and
 * display cutout insets (InsetsPaddingListener).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void applyInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(
                view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }

    public static void setupView(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(
                view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }
}
