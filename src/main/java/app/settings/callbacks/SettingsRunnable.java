/*
 * Deferred actions posted for the settings screen: 0 moves focus to initialFocusView, 1 opens the
 * Account section, and any other code performs a click on deferredClickView.
 */
package app.settings.callbacks;

import com.beltaro.tv.ui.settings.SettingsFragment;

import app.binding.SettingsBinding2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred UI actions of the settings screen; {@code action} selects which one runs.
 */
public final class SettingsRunnable implements Runnable {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsRunnable(final SettingsFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                final SettingsBinding2 binding = fragment.binding;
                // The binding must still exist when this runs; if the view has been torn down the
                // check throws.
                Intrinsics.checkNotNull(binding);
                binding.initialFocusView.requestFocus();
                break;
            case 1:
                fragment.showSection(2131428444, "Account");
                break;
            default:
                final SettingsBinding2 binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                // The click runs that view's own listener as if the user had pressed it.
                binding2.deferredClickView.performClick();
                break;
        }
    }
}
