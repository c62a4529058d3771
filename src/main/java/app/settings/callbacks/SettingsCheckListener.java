/*
 * Persists a settings switch as soon as its checked state changes. Action 0 stores
 * crystal_shield_enabled and updates the status label's text and color to match. Any other action
 * stores hw_decoder_enabled with no UI change.
 */
package app.settings.callbacks;

import android.widget.CompoundButton;

import com.beltaro.tv.ui.settings.SettingsFragment;

import app.binding.SettingsBinding2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the state of a settings switch; {@code action} selects which switch.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsCheckListener(final SettingsFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        switch (action) {
            case 0:
                final SettingsFragment fragment = this.fragment;
                // The preference is written before the binding is checked, so the value is kept
                // even if the binding is null and the check throws.
                fragment.getPrefsManager().getSettings().edit().putBoolean("crystal_shield_enabled", b).apply();
                final SettingsBinding2 binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                final String s = b ? "Active" : "Disabled";
                binding.crystalShieldStatus.setText(s);
                final SettingsBinding2 binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                // The color is resolved through the fragment's context, picking one resource for
                // on and another for off.
                final int color = fragment.T().getColor(b ? 2131100535 : 2131100552);
                binding2.crystalShieldStatus.setTextColor(color);
                break;
            default:
                this.fragment.getPrefsManager().getSettings().edit().putBoolean("hw_decoder_enabled", b).apply();
                break;
        }
    }
}
