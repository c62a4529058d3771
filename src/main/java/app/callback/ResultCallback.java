package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import app.playlist.SpeechLauncher;

/**
 * Activity-result callback; kind picks what the result is for. Kind 1 is a SpeechLauncher's
 * speech-recognition result: the best match is written into the launcher's target field, with
 * the cursor after it. A cancelled result or an empty match list changes nothing.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (kind != 1) {
            return;
        }
        SpeechLauncher launcher = (SpeechLauncher) target;
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();
        if (activityResult.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");
        EditText field = launcher.targetField;
        if (matches == null || matches.isEmpty() || field == null) {
            return;
        }
        field.setText(matches.get(0));
        field.setSelection(field.getText().length());
    }
}
