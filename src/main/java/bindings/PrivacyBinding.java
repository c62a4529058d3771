/*
 * Carries the privacy screen's views as final fields for PrivacyFragment to use. The constructor
 * only stores what it is given, with no lookup or null check, so a view that was not found stays
 * null until it is first used.
 */
package bindings;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Views of the privacy screen (layout fragment_privacy), looked up by PrivacyFragment.
 */
public final class PrivacyBinding {
    public final CoordinatorLayout root;
    public final ImageView backButton;
    public final SwitchMaterial analyticsSwitch;
    public final TextView statusText;

    public PrivacyBinding(CoordinatorLayout root, ImageView backButton, SwitchMaterial analyticsSwitch, TextView statusText) {
        this.root = root;
        this.backButton = backButton;
        this.analyticsSwitch = analyticsSwitch;
        this.statusText = statusText;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
