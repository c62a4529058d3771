/*
 * Click handler for the PIN dialog's positive button: it holds everything submitPin needs and
 * forwards each click there. submitPin checks the typed PIN and either accepts it through the
 * shared flag and dialog holder, or shows a wrong-PIN message and clears the field.
 */
package app.playlist;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public final class PinSubmitClickListener implements View.OnClickListener {
    public final PrefsManager prefs;
    public final EditText input;
    public final Context context;
    public final T4.k_2 unlocked;
    public final T4.n_2 dialog;
    public final kotlin.jvm.functions.Function0 onAllowed;

    public PinSubmitClickListener(PrefsManager prefsManager, kotlin.jvm.functions.Function0 action, T4.k_2 booleanFlag, T4.n_2 dialogHolder, Context context, EditText editText) {
        this.prefs = prefsManager;
        this.input = editText;
        this.context = context;
        this.unlocked = booleanFlag;
        this.dialog = dialogHolder;
        this.onAllowed = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParentalPinGuard.submitPin(this.prefs, this.onAllowed, this.unlocked, this.dialog, this.context, this.input);
    }
}
