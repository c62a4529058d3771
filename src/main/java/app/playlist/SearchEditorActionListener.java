/*
 * Forwards every editor action from the search field to ParentalPinGuard.submitPin. It passes
 * along the host, the function and the two callbacks captured at construction.
 */
package app.playlist;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final PrefsManager host;
    public final EditText searchField;
    public final Context context;
    public final T4.k_2 onSearch;
    public final T4.n_2 onClear;
    public final kotlin.jvm.functions.Function0 scope;

    public SearchEditorActionListener(PrefsManager host, kotlin.jvm.functions.Function0 scope, T4.k_2 onSearch, T4.n_2 onClear, Context context, EditText searchField) {
        this.host = host;
        this.searchField = searchField;
        this.context = context;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.scope = scope;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        EditText titleInput = searchField;
        Context context = this.context;
        T4.k_2 titleGate = onSearch;
        T4.n_2 getPin = onClear;
        // actionId and event are ignored, so Done, Go, Search or an Enter key event all submit the
        // same way. Returning true consumes the action, so the IME's default handling does not
        // run.
        ParentalPinGuard.submitPin(host, scope, titleGate, getPin, context, titleInput);
        return true;
    }
}
