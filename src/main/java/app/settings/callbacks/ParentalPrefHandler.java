/*
 * Handles actions and picks on the parental settings screen. Kind 0 starts a PIN change: it asks
 * for the current PIN only when a PIN is enabled and a non-blank hash exists, otherwise it goes
 * straight to "Set new 4-digit PIN". That new-PIN dialog calls back into this class with the
 * default kind. The default kind checks the entry and passes it to a confirm dialog. Kind 1 hands
 * the chip to a ParentalChipCoroutine, and kinds 2 and 3 store the threshold and the auto-lock
 * minutes.
 */
package app.settings.callbacks;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.events.ActionCallback;
import com.beltaro.tv.ui.settings.ParentalSettingsFragment;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalPrefHandler implements kotlin.jvm.functions.Function1 {
    /**
     * 0 change PIN, 1 chip coroutine, 2 rating threshold, 3 auto-lock minutes; any other value
     * validates a new PIN.
     */
    public final int kind;
    public final ParentalSettingsFragment fragment;

    public ParentalPrefHandler(ParentalSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // The argument is only cast and null-checked; nothing else uses it.
                Intrinsics.checkNotNullParameter((TextView) obj, "<unused var>");
                ParentalSettingsFragment parentalFragment = fragment;
                Context context = parentalFragment.T();
                // an existing PIN must be confirmed before it can be replaced
                if (parentalFragment.getPrefs().getPreferences().getBoolean("parental_pin_enabled", false)) {
                    String pinHash = parentalFragment.getPrefs().getPinPreferences().getString("parental_pin_hash", "");
                    // A blank or null hash counts as no PIN even when parental_pin_enabled is
                    // true, so the user goes straight to setting a new PIN.
                    if (!StringsKt.isBlank(pinHash != null ? pinHash : "")) {
                        // Checking the current PIN is left to ActionCallback kind 17, which gets
                        // the fragment and context.
                        parentalFragment.showPinDialog("Enter current PIN", new ActionCallback(parentalFragment, context, 17));
                        return Unit.INSTANCE;
                    }
                }
                parentalFragment.showPinDialog("Set new 4-digit PIN", new ParentalPrefHandler(parentalFragment, 4));
                return Unit.INSTANCE;
            }
            case 1: {
                TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                ParentalSettingsFragment parentalFragment = fragment;
                Context context = parentalFragment.T();
                // The chip and context are carried into ParentalChipCoroutine, which is started
                // with the lifecycle scope of r().
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(parentalFragment.r()), null, null, new ParentalChipCoroutine(context, parentalFragment, chip, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                String threshold = (String) obj;
                Intrinsics.checkNotNullParameter(threshold, "it");
                fragment.getPrefs().getPreferences().edit().putString("parental_rating_threshold", threshold).apply();
                return Unit.INSTANCE;
            }
            case 3: {
                int intValue = ((Integer) obj).intValue();
                fragment.getPrefs().getPreferences().edit().putInt("parental_auto_lock_min", intValue).apply();
                return Unit.INSTANCE;
            }
            default: {
                String newPin = (String) obj;
                Intrinsics.checkNotNullParameter(newPin, "newPin");
                ParentalSettingsFragment parentalFragment = fragment;
                // The entry must be exactly four characters, each passing Character.isDigit:
                // "1234" reaches the confirm step, while "123" and "12a4" both end at the toast.
                if (newPin.length() == 4) {
                    int index = 0;
                    while (true) {
                        if (index >= newPin.length()) {
                            // The first entry is carried into ActionCallback kind 16 to be
                            // compared at confirmation; nothing is stored here.
                            parentalFragment.showPinDialog("Confirm PIN", new ActionCallback(newPin, parentalFragment, 16));
                            return Unit.INSTANCE;
                        } else if (!Character.isDigit(newPin.charAt(index))) {
                            break;
                        } else {
                            index = index + 1;
                        }
                    }
                }
                Toast.makeText(parentalFragment.T(), "Must be 4 digits", 0).show();
                return Unit.INSTANCE;
            }
        }
    }
}
