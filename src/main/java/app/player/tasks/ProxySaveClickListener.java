/*
 * Saves the proxy form from the player settings sheet in one tap: each field's value is written to
 * preferences, AppUtils.secondary.reset is called, and the sheet then closes its sub-screen and
 * rebuilds its root content.
 */
package app.player.tasks;

import kotlin.text.StringsKt;
import app.playlist.AppUtils;
import app.playlist.PrefsManager;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.material.switchmaterial.SwitchMaterial;
import kotlin.jvm.internal.Intrinsics;

public final class ProxySaveClickListener implements View.OnClickListener {
    public final Context context;
    public final RadioButton httpRadio;
    public final EditText hostField;
    public final EditText passField;
    public final EditText portField;
    public final SwitchMaterial proxyEnabledSwitch;
    public final PlayerSettingsSheet owner;
    public final EditText userField;

    public ProxySaveClickListener(PlayerSettingsSheet owner, SwitchMaterial proxyEnabledSwitch, RadioButton httpRadio, EditText hostField, EditText portField, EditText userField, EditText passField, Context context) {
        this.owner = owner;
        this.proxyEnabledSwitch = proxyEnabledSwitch;
        this.httpRadio = httpRadio;
        this.hostField = hostField;
        this.portField = portField;
        this.userField = userField;
        this.passField = passField;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        PlayerSettingsSheet owner = this.owner;
        PrefsManager prefsManager = owner.settings;
        boolean enabled = proxyEnabledSwitch.isChecked();
        // Each value is saved through its own edit and apply; the enabled flag, type and port go
        // to getPrefs, while host, user and password go to getSecurePrefs.
        prefsManager.getPrefs().edit().putBoolean("custom_proxy_enabled", enabled).apply();
        // Any state other than the HTTP button being checked is stored as SOCKS5.
        String str = httpRadio.isChecked() ? "HTTP" : "SOCKS5";
        PrefsManager prefsManager2 = owner.settings;
        prefsManager2.getPrefs().edit().putString("custom_proxy_type", str).apply();
        // Host and port are trimmed, but user and password are stored exactly as typed,
        // surrounding spaces included.
        String str2 = StringsKt.trim(hostField.getText().toString()).toString();
        Intrinsics.checkNotNullParameter(str2, "value");
        prefsManager2.getSecurePrefs().edit().putString("custom_proxy_host", str2).apply();
        // For example, " 8080 " trims to 8080, while "80a" or an empty field stores 0.
        Integer port = StringsKt.toIntOrNull(StringsKt.trim(portField.getText().toString()).toString());
        // When toIntOrNull yields null for the port text, the port is stored as 0.
        int portValue = port != null ? port.intValue() : 0;
        prefsManager2.getPrefs().edit().putInt("custom_proxy_port", portValue).apply();
        String string = userField.getText().toString();
        Intrinsics.checkNotNullParameter(string, "value");
        prefsManager2.getSecurePrefs().edit().putString("custom_proxy_user", string).apply();
        String string2 = passField.getText().toString();
        Intrinsics.checkNotNullParameter(string2, "value");
        prefsManager2.getSecurePrefs().edit().putString("custom_proxy_pass", string2).apply();
        // apply updates the in-memory preferences at once, so anything read from them after this
        // point sees the new values even before they reach disk.
        AppUtils.secondary.reset();
        Toast.makeText(this.context, "Proxy settings saved", 0).show();
        owner.hideSubScreen();
        owner.populateRootContent();
    }
}
