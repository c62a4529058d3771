/*
 * Handles the login screen's clicks by the code given at construction. Code 0 reads the URL,
 * username and password, trims them and checks them, then either shows a short toast or starts a
 * login. Code 1 closes the activity, while 2 and every other code set the activity's m3uMode to
 * false or true and call updateTypeUi. The listener reads and writes the activity's binding and
 * m3uMode directly, so binding must be assigned before any click arrives.
 */
package app.xtream;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.binding.ActivityLoginBinding;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.z_2;

import com.beltaro.tv.ui.login.XtreamLoginActivity;

/** Click listener for the login screen's buttons; {@code action} selects which button was pressed. */
public final class LoginClickListener implements View.OnClickListener {
    /**
     * Read on every click; codes other than 0, 1 and 2 all fall to the default branch and select
     * M3U mode.
     */
    public final int action;
    public final XtreamLoginActivity activity;

    /**
     * Takes the activity before the code, the reverse of the field order.
     */
    public LoginClickListener(XtreamLoginActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        XtreamLoginActivity xtreamloginactivity = this.activity;
        switch (action) {
            case 0:
                ActivityLoginBinding activitylogin = xtreamloginactivity.binding;

                // binding is re-read and re-checked before every use; if it is null, Kotlin's
                // UninitializedPropertyAccessException naming it is thrown, so the throw null
                // after it never runs.
                if (activitylogin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Trimming makes whitespace-only input count as empty: a URL of three spaces
                // becomes "" and gets "Please enter a URL".
                String serverUrl = StringsKt.trim(activitylogin.serverUrlInput.getText().toString()).toString();
                ActivityLoginBinding activitylogin1 = xtreamloginactivity.binding;

                if (activitylogin1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                String username = StringsKt.trim(activitylogin1.usernameInput.getText().toString()).toString();
                ActivityLoginBinding activitylogin2 = xtreamloginactivity.binding;

                if (activitylogin2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                String password = StringsKt.trim(activitylogin2.passwordInput.getText().toString()).toString();
                String message;

                // The URL is checked first, then the mode: in Xtream mode a URL with an empty
                // password gives "Please fill all fields", while in M3U mode the same input goes
                // ahead.
                if (serverUrl.length() == 0) {
                    message = "Please enter a URL";
                } else if (xtreamloginactivity.m3uMode || (username.length() != 0 && password.length() != 0)) {
                    // M3U mode needs only the URL; Xtream mode also needs the credentials
                    ActivityLoginBinding activitylogin3 = xtreamloginactivity.binding;

                    if (activitylogin3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // The connect button is disabled and the progress bar and status text are
                    // shown (0 is View.VISIBLE) before the work starts; nothing in this listener
                    // turns them back.
                    activitylogin3.connectButton.setEnabled(false);
                    ActivityLoginBinding activitylogin4 = xtreamloginactivity.binding;

                    if (activitylogin4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    activitylogin4.progressBar.setVisibility(0);
                    ActivityLoginBinding activitylogin5 = xtreamloginactivity.binding;

                    if (activitylogin5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    activitylogin5.statusText.setVisibility(0);
                    ActivityLoginBinding activitylogin6 = xtreamloginactivity.binding;

                    if (activitylogin6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    activitylogin6.statusText.setText("Connecting to server...");
                    // The trimmed values, not the raw field text, go into XtreamLoginCoroutine,
                    // which is passed to z_2.t with the activity's lifecycle scope; the break
                    // skips the toast, so a toast appears only for the two validation failures.
                    z_2.t(LifecycleOwnerKt.getLifecycleScope(xtreamloginactivity), null, null, new XtreamLoginCoroutine(null, xtreamloginactivity, serverUrl, username, password), 3);
                    break;
                } else {
                    message = "Please fill all fields";
                }

                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(xtreamloginactivity, message, 0).show();
                break;
            case 1:
                xtreamloginactivity.finish();
                break;
            case 2:
                // The mode is set before updateTypeUi so the refresh reads the new value.
                xtreamloginactivity.m3uMode = false;
                xtreamloginactivity.updateTypeUi();
                break;
            default:
                xtreamloginactivity.m3uMode = true;
                xtreamloginactivity.updateTypeUi();
                break;
        }
    }
}
