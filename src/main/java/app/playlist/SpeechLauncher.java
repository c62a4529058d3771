package app.playlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.callback.ResultCallback;

/**
 * Registers a speech-recognition result launcher on a fragment and wires a
 * mic button to start it for a given text field.
 */
public final class SpeechLauncher {

    public final androidx.fragment.app.Fragment fragment;
    public EditText targetField;

    public final d0.s_2 launcher;

    public SpeechLauncher(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
        this.launcher = new d0.s_2(fragment.registerForActivityResult(
                new d0.N_2(4),
                new ResultCallback(1, this)));
    }

    public final void launch(View micButton, EditText searchInput, String prompt) {
        Context ctx = fragment.getContext();
        // With no context, returns early and the mic button is left as it was.
        if (ctx == null) return;
        // A null micButton means no click wiring and no visibility change.
        if (micButton != null) {
            // Hide the mic button when no speech recognizer is installed.
            Intent test = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            test.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            if (test.resolveActivity(ctx.getPackageManager()) == null) {
                micButton.setVisibility(View.GONE);
                return;
            }
            micButton.setVisibility(View.VISIBLE);
            // A new listener is attached on every call and replaces the previous one.
            micButton.setOnClickListener(new ActionClickListener(this, searchInput, micButton, prompt));
        }
    }
}
