/*
 * Handles the search action from three search fields on the live TV screen, chosen by variant: 0
 * the category search, 1 the channel search and any other value the EPG search. On a search action
 * it takes focus off the field and reports the event as handled. Other actions return false, so
 * the editor's default handling runs.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.RecordingsBinding;

import com.beltaro.tv.ui.main.LiveTvFragment;

public final class LiveTvEditorActionListener implements TextView.OnEditorActionListener {
    public final int variant;
    public final LiveTvFragment fragment;

    public LiveTvEditorActionListener(LiveTvFragment liveTvFragment, int variant) {
        this.variant = variant;
        this.fragment = liveTvFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean z;
        switch (this.variant) {
            case 0:
                z = false;
                // 3 is EditorInfo.IME_ACTION_SEARCH
                if (actionId == 3) {
                    RecordingsBinding recordingsBinding = this.fragment.binding;
                    // The binding field is held as a View and cast here; a null field skips
                    // clearFocus, but the action still counts as handled.
                    View editText = (EditText) recordingsBinding.categorySearchInput;
                    if (editText != null) {
                        editText.clearFocus();
                    }
                    // Returning true consumes the action, so the editor does not apply its own
                    // handling to it.
                    z = true;
                }
                break;
            case 1:
                z = false;
                if (actionId == 3) {
                    RecordingsBinding recordingsBinding2 = this.fragment.binding;
                    ((EditText) recordingsBinding2.channelSearchInput).clearFocus();
                    z = true;
                }
                break;
            default:
                z = false;
                if (actionId == 3) {
                    RecordingsBinding recordingsBinding3 = this.fragment.binding;
                    View view = recordingsBinding3.epgSearchInput;
                    if (view != null) {
                        view.clearFocus();
                    }
                    z = true;
                }
                break;
        }
        return z;
    }
}
