/*
 * Runs when the PIN dialog's confirm button is pressed. It checks the entered current PIN, then
 * the new PIN's length, then that the confirmation matches, and shows a toast naming the first
 * check that fails. Only when all three pass is the PIN written to secure preferences and the
 * settings screen's PIN status set to Enabled.
 */
package app.settings.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.beltaro.tv.ui.settings.SettingsFragment;

import app.binding.SettingsBinding2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Validates and stores a new parental PIN entered in the PIN dialog.
 */
public final class PinChangeListener implements DialogInterface.OnClickListener {
    /**
     * Stored PIN at the time the dialog was built; null means none is set, which skips the
     * current-PIN check.
     */
    public final String currentPin;
    public final EditText currentPinInput;
    public final SettingsFragment fragment;
    public final EditText newPinInput;
    public final EditText confirmPinInput;

    public PinChangeListener(final String currentPin, final EditText currentPinInput, final SettingsFragment fragment, final EditText newPinInput, final EditText confirmPinInput) {
        this.currentPin = currentPin;
        this.currentPinInput = currentPinInput;
        this.fragment = fragment;
        this.newPinInput = newPinInput;
        this.confirmPinInput = confirmPinInput;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Example: stored 1234 with 1243 typed fails here with "Current PIN is incorrect" before
        // the new PIN is even read.
        if (currentPin == null || Intrinsics.areEqual(currentPinInput.getText().toString(), currentPin)) {
            final String string = newPinInput.getText().toString();
            final String string2 = confirmPinInput.getText().toString();
            // Exactly four characters are required; 123 or 12345 gives "PIN must be 4 digits".
            if (string.length() == 4) {
                if (string.equals(string2)) {
                    // Saved under parental_pin, the key SettingsClickListener reads to decide
                    // whether the current PIN is asked for, and as the SHA-256 under
                    // parental_pin_hash, which ParentalPinGuard checks. Nothing is saved unless
                    // every check passes.
                    fragment.getPrefsManager().getSecurePrefs().edit().putString("parental_pin", string)
                            .putString("parental_pin_hash", app.playlist.ParentalPinGuard.sha256(string)).apply();
                    final SettingsBinding2 binding = fragment.binding;
                    // Throws if the fragment's binding is gone, which happens after the PIN has
                    // already been saved.
                    Intrinsics.checkNotNull(binding);
                    binding.parentalPinStatus.setText("Enabled");
                    Toast.makeText(fragment.T(), "PIN set successfully", 0).show();
                }
                else {
                    Toast.makeText(fragment.T(), "PINs do not match", 0).show();
                }
            }
            else {
                Toast.makeText(fragment.T(), "PIN must be 4 digits", 0).show();
            }
        }
        else {
            Toast.makeText(fragment.T(), "Current PIN is incorrect", 0).show();
        }
    }
}
