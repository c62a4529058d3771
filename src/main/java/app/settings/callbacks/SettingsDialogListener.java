/*
 * Runs the button choices of dialogs built by SettingsClickListener. 0 clears local data, 1 and 2
 * turn off favorites sync with and without deleting the cloud copy, 3 clears the cache, and any
 * other code calls finishAffinity on the activity.
 */
package app.settings.callbacks;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.ui.settings.SettingsFragment;
import kotlinx.coroutines.Dispatchers;

/**
 * Handles the buttons of the settings dialogs; {@code action} selects the dialog action.
 */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsDialogListener(final SettingsFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final SettingsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Local data clearing runs on the IO dispatcher in the lifecycle scope of
                // fragment.r(), unlike the cache clearing below, which uses the fragment's own
                // scope.
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.r()), Dispatchers.getIO(), null, new ClearLocalDataCoroutine(fragment, null), 2);
                break;
            case 1:
                fragment.startSync(false, true);
                break;
            case 2:
                fragment.startSync(false, false);
                break;
            case 3:
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new CacheClearer(fragment, null), 3);
                break;
            default:
                fragment.S().finishAffinity();
                break;
        }
    }
}
