/*
 * Accepts the PIN as soon as the typed text matches, with no button press, through acceptPin and
 * the flag and holder it shares with the other PIN dialog handlers.
 */
package app.playlist;

import android.text.Editable;
import android.text.TextWatcher;

public final class PinTextWatcher implements TextWatcher {
    public final PrefsManager prefs;
    public final T4.k_2 unlocked;
    public final T4.n_2 dialog;
    public final kotlin.jvm.functions.Function0 onAllowed;

    public PinTextWatcher(PrefsManager prefsManager, T4.k_2 booleanFlag, T4.n_2 dialogHolder, kotlin.jvm.functions.Function0 action) {
        this.prefs = prefsManager;
        this.unlocked = booleanFlag;
        this.dialog = dialogHolder;
        this.onAllowed = action;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Empty text is skipped; every other edit checks the whole text, so with PIN 1234 typing
        // 1, 12 and 123 fails, and 1234 accepts at once.
        if (!(editable == null || editable.length() == 0) && ParentalPinGuard.checkPin(this.prefs, editable.toString())) {
            ParentalPinGuard.acceptPin(this.unlocked, this.dialog, this.onAllowed);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i7, int i8, int i9) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i7, int i8, int i9) {
    }
}
