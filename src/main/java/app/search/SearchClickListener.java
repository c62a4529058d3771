/*
 * Handles clicks for SearchActivity controls, with an action code that picks the behavior. 0
 * closes the activity, 1 cycles the layout mode, 2 empties the search field, and any other value
 * starts voice input with a free-form speech model and a prompt.
 */
package app.search;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.beltaro.tv.ui.search.SearchActivity;

import app.binding.BrowseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        switch (action) {
            case 0: {
                int defaultIndex = SearchActivity.defaultIndex;
                activity.finish();
                break;
            }
            case 1:
                // Wraps through 0, 1 and 2, so mode 2 goes back to 0.
                activity.viewMode = (activity.viewMode + 1) % 3;
                activity.applyLayoutMode();
                break;
            case 2:
                BrowseBinding binding = activity.binding;
                if (binding != null) {
                    binding.searchField.setText("");
                    break;
                } else {
                    // A null binding means the lateinit property was read before being set; this
                    // call throws, so the throw below is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default: {
                int defaultIndex = SearchActivity.defaultIndex;
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.PROMPT", "Speak a channel, movie or series");
                try {
                    activity.resultLauncher.a(intent, null);
                } catch (Exception e) {
                    Toast.makeText(activity, "Voice search isn't available on this device", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
