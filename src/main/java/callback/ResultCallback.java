/*
 * Takes an activity result and, when it is a successful recogniser result with at least one
 * phrase, writes the first phrase into the search field. Any other output type, a non-OK result
 * code, missing data, an empty list or an activity with no binding leaves the field unchanged.
 */
package callback;

import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.beltaro.tv.ui.search.SearchActivity;

import java.util.ArrayList;

/**
 * Activity results handed back to a screen (kind 23: the voice search of SearchActivity): the first
 * text the recogniser heard becomes the search query.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final int kind;
    public final SearchActivity activity;

    public ResultCallback(int kind, SearchActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object output) {
        if (!(output instanceof ActivityResult)) return;
        ActivityResult result = (ActivityResult) output;
        Intent data = result.getData();
        if (result.getResultCode() != android.app.Activity.RESULT_OK || data == null) return;
        ArrayList<String> heard = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (heard == null || heard.isEmpty() || activity.binding == null) return;
        activity.binding.searchField.setText(heard.get(0));
        // Puts the cursor after the last character so typing continues at the end; for the phrase
        // "news" the selection is 4.
        activity.binding.searchField.setSelection(heard.get(0).length());
    }
}
