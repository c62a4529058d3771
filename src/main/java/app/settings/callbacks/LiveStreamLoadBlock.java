package app.settings.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import app.playlist.AppUtils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.beltaro.tv.ui.settings.SettingsFragment;

/**
 * Save button of the custom proxy dialog: stores the switch, the type (HTTP when its button is
 * checked, SOCKS5 otherwise), host, port, user and password, then rebuilds the shared HTTP client
 * so the next request goes through the new proxy.
 */
public final class LiveStreamLoadBlock implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final SwitchMaterial enabledSwitch;
    public final RadioButton httpButton;
    public final EditText hostInput;
    public final EditText portInput;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final Context context;

    public LiveStreamLoadBlock(SettingsFragment fragment, SwitchMaterial enabledSwitch, RadioButton httpButton,
            EditText hostInput, EditText portInput, EditText usernameInput, EditText passwordInput, Context context) {
        this.fragment = fragment;
        this.enabledSwitch = enabledSwitch;
        this.httpButton = httpButton;
        this.hostInput = hostInput;
        this.portInput = portInput;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int port;
        try {
            port = Integer.parseInt(portInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            port = 0;
        }
        fragment.getPrefsManager().getSettings().edit()
                .putBoolean("custom_proxy_enabled", enabledSwitch.isChecked())
                .putString("custom_proxy_type", httpButton.isChecked() ? "HTTP" : "SOCKS5")
                .putString("custom_proxy_host", hostInput.getText().toString().trim())
                .putInt("custom_proxy_port", port)
                .putString("custom_proxy_user", usernameInput.getText().toString().trim())
                .apply();
        fragment.getPrefsManager().getSecurePrefs().edit()
                .putString("custom_proxy_pass", passwordInput.getText().toString())
                .apply();
        AppUtils.primary.rebuildClient();
        fragment.updateProxyStatus();
        Toast.makeText(context, "Proxy settings saved", Toast.LENGTH_SHORT).show();
    }
}
