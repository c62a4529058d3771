/*
 * Inflates activity_login and looks up twelve child views by ID in a fixed order, failing on the
 * first one that is absent. It then passes them to the constructor. serverUrlInput and
 * connectButton are assigned from the same constructor parameters as serverInput and btnLogin, so
 * each pair always refers to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for the provider setup screen (activity_login): playlist type buttons, server / M3U URL,
 * username and password rows, connect button, progress and status. serverUrlInput and
 * connectButton are the names the connect handler (app.xtream.LoginClickListener) reads for
 * serverInput and btnLogin.
 */
public final class ActivityLoginBinding {
    public final LinearLayout root;
    public final MaterialButton backButton;
    public final MaterialButton btnTypeXtream;
    public final MaterialButton btnTypeM3u;
    public final TextView urlLabel;
    public final LinearLayout serverRow;
    public final EditText serverInput;
    public final LinearLayout usernameRow;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final MaterialButton btnLogin;
    public final ProgressBar progressBar;
    public final TextView statusText;
    /**
     * Same object as serverInput, taken from the same parameter, so a URL typed through either
     * name is the same text.
     */
    public final EditText serverUrlInput;
    /**
     * Same object as btnLogin. A click listener set through one name replaces any set through the
     * other.
     */
    public final MaterialButton connectButton;

    /**
     * Stores every argument as given and checks none of them, so a caller other than inflate must
     * supply non-null views itself.
     */
    public ActivityLoginBinding(LinearLayout root, MaterialButton backButton, MaterialButton btnTypeXtream,
            MaterialButton btnTypeM3u, TextView urlLabel, LinearLayout serverRow, EditText serverInput,
            LinearLayout usernameRow, EditText usernameInput, EditText passwordInput, MaterialButton btnLogin,
            ProgressBar progressBar, TextView statusText) {
        this.root = root;
        this.backButton = backButton;
        this.btnTypeXtream = btnTypeXtream;
        this.btnTypeM3u = btnTypeM3u;
        this.urlLabel = urlLabel;
        this.serverRow = serverRow;
        this.serverInput = serverInput;
        this.usernameRow = usernameRow;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.btnLogin = btnLogin;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.serverUrlInput = serverInput;
        this.connectButton = btnLogin;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the returned root sits in no container
        // until the caller places it.
        View root = inflater.inflate(com.beltaro.tv.R.layout.activity_login, null, false);
        // The order here is the order the constructor takes its views: index 0 is the back button,
        // 9 the login button and 11 the status text. Adding or moving an ID means changing the
        // cast list below to match.
        int[] ids = {com.beltaro.tv.R.id.login_back_button, com.beltaro.tv.R.id.btn_type_xtream,
                com.beltaro.tv.R.id.btn_type_m3u, com.beltaro.tv.R.id.login_url_label,
                com.beltaro.tv.R.id.login_server_row, com.beltaro.tv.R.id.login_server_input,
                com.beltaro.tv.R.id.login_username_row, com.beltaro.tv.R.id.login_username_input,
                com.beltaro.tv.R.id.login_password_input, com.beltaro.tv.R.id.btn_login,
                com.beltaro.tv.R.id.login_progress, com.beltaro.tv.R.id.login_status_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            // Stops at the first missing ID. getResourceName turns the number into its
            // package:type/name form, so the message names the view.
            if (views[i] == null) {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast to LinearLayout, so activity_login must have a LinearLayout at its top
        // or a ClassCastException follows.
        return new ActivityLoginBinding((LinearLayout) root, (MaterialButton) views[0], (MaterialButton) views[1],
                (MaterialButton) views[2], (TextView) views[3], (LinearLayout) views[4], (EditText) views[5],
                (LinearLayout) views[6], (EditText) views[7], (EditText) views[8], (MaterialButton) views[9],
                (ProgressBar) views[10], (TextView) views[11]);
    }
}
