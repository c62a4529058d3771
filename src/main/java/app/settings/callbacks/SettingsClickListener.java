/*
 * Dispatches clicks on the settings screen's rows and buttons by an action code fixed at
 * construction. A code either switches the visible section through showSection, calls
 * v5.l_2.m(fragment).m with a destination id, launches a coroutine task in a lifecycle scope, or
 * builds a dialog. Dialog buttons go to SettingsDialogListener, PinChangeListener or
 * LiveStreamLoadBlock. The dialog listeners carry their own action codes, so a confirm button
 * reaches SettingsDialogListener's matching branch only through the code chosen here. Nothing is
 * kept between clicks.
 */
package app.settings.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.beltaro.tv.ui.settings.SettingsFragment;

import app.advanced.DeferredTask;
import app.binding.SettingsBinding2;
import app.dispatch.TaskDispatcher;
import app.download.DownloadHelper2;
import app.events.BillingManager;
import app.playlist.CancelDispatcher;
import app.ui.handlers.MainActivity2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the controls of the settings screen; {@code action} selects the control.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(final SettingsFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final SettingsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Code 0 launches FavoritesRestoreTask in the lifecycle scope of fragment.r();
                // codes 21, 24 and the default branch use the same launch form.
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.r()), null, null, new FavoritesRestoreTask(fragment, null), 3);
                break;
            case 1:
                // Code 1 builds the custom proxy form in code: a vertical layout with an enable
                // switch, a note, a SOCKS5/HTTP radio pair and four labeled inputs, each prefilled
                // from stored settings.
                final Context context = fragment.T();
                final float density = fragment.o().getDisplayMetrics().density;
                final LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(1);
                // Padding is given in dp and scaled by density; at density 2.0 the sides get 40 px
                // and top and bottom 16 px.
                layout.setPadding((int)(20 * density), (int)(8 * density), (int)(20 * density), (int)(8 * density));
                final SwitchMaterial switchMaterial = new SwitchMaterial(context, null);
                switchMaterial.setText("Enable Custom Proxy");
                switchMaterial.setChecked(fragment.getPrefsManager().getSettings().getBoolean("custom_proxy_enabled", false));
                layout.addView(switchMaterial);
                final TextView textView = new TextView(context);
                textView.setText("For advanced users only. If your ISP blocks Vidora even with QuantumStream, enter your own VPN/proxy details. Leave blank for automatic mode.");
                textView.setTextSize(11.0f);
                textView.setPadding(0, (int)(8 * density), 0, (int)(12 * density));
                layout.addView(textView);
                final RadioGroup radioGroup = new RadioGroup(context);
                radioGroup.setOrientation(0);
                final RadioButton radioButton = new RadioButton(context);
                radioButton.setText("SOCKS5");
                radioButton.setId(View.generateViewId());
                // Each button is checked only if the stored proxy type matches its label, ignoring
                // case; a type matching neither leaves both unchecked.
                radioButton.setChecked(fragment.getPrefsManager().getProxyType().equalsIgnoreCase("SOCKS5"));
                final RadioButton radioButton2 = new RadioButton(context);
                radioButton2.setText("HTTP");
                radioButton2.setId(View.generateViewId());
                radioButton2.setChecked(fragment.getPrefsManager().getProxyType().equalsIgnoreCase("HTTP"));
                radioGroup.addView(radioButton);
                radioGroup.addView(radioButton2);
                layout.addView(radioGroup);
                final EditText hostInput = SettingsFragment.addLabeledEditText(context, layout, density, "Host", fragment.getPrefsManager().getProxyHost(), false, false, 96);
                // A stored port of 0 or less shows as an empty field rather than a number.
                final EditText portInput = SettingsFragment.addLabeledEditText(context, layout, density, "Port", (fragment.getPrefsManager().getProxyPort() > 0) ? String.valueOf(fragment.getPrefsManager().getProxyPort()) : "", true, false, 64);
                final EditText usernameInput = SettingsFragment.addLabeledEditText(context, layout, density, "Username (optional)", fragment.getPrefsManager().getProxyUsername(), false, false, 96);
                // The password comes from the secure preferences, unlike the other fields, and
                // null is shown as empty.
                final String string = fragment.getPrefsManager().getSecurePrefs().getString("custom_proxy_pass", "");
                final EditText passwordInput = SettingsFragment.addLabeledEditText(context, layout, density, "Password (optional)", (string == null) ? "" : string, false, true, 32);
                // Save hands the switch, the HTTP button, the four inputs and the context to
                // LiveStreamLoadBlock; the negative button has no listener.
                new h.h_2(context, 2132148932).setTitle("Custom Proxy").setView(layout).i("Save", new LiveStreamLoadBlock(fragment, switchMaterial, radioButton2, hostInput, portInput, usernameInput, passwordInput, context)).setNegativeButton(2132082805, null).k();
                break;
            case 2:
                final DownloadHelper2 helper = DownloadHelper2.INSTANCE;
                // Code 2 opens the storage choice dialog with the prefs manager and a
                // TaskDispatcher built with code 10 and the fragment.
                DownloadHelper2.showStorageChoiceDialog(fragment.S(), fragment.getPrefsManager(), new TaskDispatcher(10, fragment));
                break;
            case 3:
                // When the screen was opened straight into the account section, back leaves the
                // screen; otherwise the open section is hidden and the section menu shown again.
                if (fragment.openAccountSection) {
                    fragment.S().getOnBackPressedDispatcher().onBackPressed();
                    break;
                }
                final SettingsBinding2 binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.sectionContent.setVisibility(8);
                final SettingsBinding2 binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.sectionMenu.setVisibility(0);
                break;
            case 4:
                // Confirming routes to SettingsDialogListener code 3, which launches CacheClearer.
                new h.h_2(fragment.T(), 2132148932).setTitle("Clear cache?").c("This removes cached channel lists, posters, and EPG data. Your playlists and settings stay intact.").setPositiveButton(2132083457, new SettingsDialogListener(fragment, 3)).setNegativeButton(2132082805, null).k();
                break;
            case 5:
                // Codes 5, 8, 10 to 13 and 16 only switch to a section, passing a resource id and
                // a title.
                fragment.showSection(2131428446, "About & Updates");
                break;
            case 6:
                // Codes 6, 7 and 14 wrap the v5.l_2 call, so any exception shows an Unavailable
                // toast instead of propagating.
                try {
                    v5.l_2.m(fragment).m(2131428336, null, null);
                }
                catch (final Exception ex3) {
                    Toast.makeText(fragment.T(), "Unavailable", 0).show();
                }
                break;
            case 7:
                try {
                    v5.l_2.m(fragment).m(2131428350, null, null);
                }
                catch (final Exception ex4) {
                    Toast.makeText(fragment.T(), "Unavailable", 0).show();
                }
                break;
            case 8:
                fragment.showSection(2131428444, "Account");
                break;
            case 9:
                final h.h_2 a2 = new h.h_2(fragment.T(), 2132148932);
                a2.j(2132082892);
                final h.d_2 params = a2.a;
                params.f = params.a.getText(2132082893);
                // Confirming goes to SettingsDialogListener's default branch, which calls
                // finishAffinity on the activity.
                a2.setPositiveButton(2132083457, new SettingsDialogListener(fragment, 4)).setNegativeButton(2132083152, null).k();
                break;
            case 10:
                fragment.showSection(2131428453, "Playback");
                break;
            case 11:
                fragment.showSection(2131428451, "Network");
                break;
            case 12:
                fragment.showSection(2131428452, "Parental");
                break;
            case 13:
                fragment.showSection(2131428447, "Appearance");
                break;
            case 14:
                try {
                    v5.l_2.m(fragment).m(2131428061, null, null);
                }
                catch (final Exception ex5) {
                    Toast.makeText(fragment.T(), "Unavailable", 0).show();
                }
                break;
            case 15:
                fragment.showSection(2131428448, "Backup");
                // Only the Backup section also calls updateFavoritesBackupUi, and only after
                // showSection.
                fragment.updateFavoritesBackupUi();
                break;
            case 16:
                fragment.showSection(2131428457, "Sleep Timer");
                break;
            case 17:
                v5.l_2.m(fragment).m(2131428366, null, null);
                break;
            case 18:
                fragment.S().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 19:
                final h.h_2 a3 = new h.h_2(fragment.T(), 2132148932);
                a3.setTitle("Delete My Data");
                a3.c("This removes all local app data including settings, favorites, watch history, cached playlists, and provider credentials.\n\nRecorded clips (MP4 files) stay on the device \u2014 you can manage them in your file manager.\n\nThis cannot be undone. The app will restart.");
                // Delete routes to SettingsDialogListener code 0, which runs
                // ClearLocalDataCoroutine on the IO dispatcher.
                a3.i("Delete", new SettingsDialogListener(fragment, 0)).setNegativeButton(2132082805, null).k();
                break;
            case 20:
                final androidx.fragment.app.FragmentActivity hostActivity = fragment.i();
                // Without a host activity the click does nothing.
                if (hostActivity != null) {
                    final Context applicationContext = hostActivity.getApplicationContext();
                    final BillingManager playBilling = fragment.billingManager;
                    // A null billingManager ends in a thrown exception, so no purchase is started.
                    if (playBilling == null) {
                        T4.h_2.i("playBilling");
                        throw null;
                    }
                    // The purchase callback, DeferredTask code 8, gets the application context
                    // rather than the activity.
                    playBilling.launchPurchase(hostActivity, new DeferredTask(fragment, applicationContext, 8));
                    break;
                }
                break;
            case 21:
                final String string2 = fragment.getPrefsManager().getSecurePrefs().getString("manage_url", null);
                // With no stored manage URL, or when a5.j.K0 accepts the string, the button is
                // disabled and handed to ManageAccountCoroutine.
                if (string2 == null || a5.j.K0(string2)) {
                    view.setEnabled(false);
                    c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.r()), null, null, new ManageAccountCoroutine(fragment, view, null), 3);
                    break;
                }
                // A stored URL opens at once, and LoadManageUrlCoroutine is still started after it.
                fragment.openUrl(string2);
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.r()), null, null, new LoadManageUrlCoroutine(fragment, null), 3);
                break;
            case 22:
                // The stored PIN is read from the secure preferences under parental_pin, the key
                // PinChangeListener writes.
                final String string3 = fragment.getPrefsManager().getSecurePrefs().getString("parental_pin", null);
                // The inflated layout supplies three fields, passed to PinChangeListener as
                // current, new and confirmation PIN.
                final View pinView = LayoutInflater.from(fragment.T()).inflate(2131623996, null);
                final EditText editText = (EditText) pinView.findViewById(2131427819);
                final EditText editText2 = (EditText) pinView.findViewById(2131427820);
                final EditText editText3 = (EditText) pinView.findViewById(2131427818);
                // Without a stored PIN there is no current PIN to confirm.
                if (string3 == null) {
                    editText.setVisibility(8);
                }
                final h.h_2 a4 = new h.h_2(fragment.T(), 2132148932);
                a4.j(2132083323);
                // string3 is read once here, so PinChangeListener compares against the PIN stored
                // when the dialog opened.
                a4.setView(pinView).setPositiveButton(2132083170, new PinChangeListener(string3, editText, fragment, editText2, editText3)).setNegativeButton(2132082805, null).k();
                break;
            case 23:
                v5.l_2.m(fragment).m(2131428350, null, null);
                break;
            case 24:
                final boolean b = fragment.i() instanceof MainActivity2;
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.r()), null, null, new UpdateChecker(fragment, null), 3);
                break;
            case 25:
                v5.l_2.m(fragment).m(2131428336, null, null);
                break;
            case 26:
                final SettingsBinding2 binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                // isChecked already holds the state after this click, so checked means backup was
                // just turned on and startSync(true, false) runs.
                if (binding3.favoritesBackupSwitch.isChecked()) {
                    fragment.startSync(true, false);
                    break;
                }
                // Turning it off asks first: Delete cloud copy leads to startSync(false, true),
                // Keep cloud copy to startSync(false, false), and cancelling runs CancelDispatcher
                // code 2.
                new h.h_2(fragment.T(), 2132148932).setTitle("Turn off backup?").c("Favorites stay on this device. Also delete the copy saved in the cloud?").i("Delete cloud copy", new SettingsDialogListener(fragment, 1)).e("Keep cloud copy", new SettingsDialogListener(fragment, 2)).h(new CancelDispatcher(2, fragment)).k();
                break;
            default:
                // Every code above 26 starts SettingsActionTask.
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.r()), null, null, new SettingsActionTask(fragment, null), 3);
                break;
        }
    }
}
