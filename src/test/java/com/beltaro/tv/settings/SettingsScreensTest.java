/*
 * Robolectric tests that drive the advanced layout's settings screen through its bound views and
 * check what reaches preferences, the clipboard, dialogs and started activities. Each test starts
 * the advanced main activity with AdvancedStart.start, opens the settings fragment from the rail
 * through settings(), clicks views, and runs the main looper so that posted work and dialogs
 * settle before it asserts. The helpers latestDialog, enterPin, pick, collect and firstList find
 * the newest dialog and reach into its view tree by id, by list position or by view type. Tests
 * that change the backend's latest version or the proxy flag put them back in finally blocks.
 */
package com.beltaro.tv.settings;

import static com.beltaro.tv.advanced.AdvancedStart.await;
import static com.beltaro.tv.advanced.AdvancedStart.open;
import static com.beltaro.tv.advanced.AdvancedStart.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltaro.tv.BeltaroTestRunner;
import com.beltaro.tv.R;
import com.beltaro.tv.advanced.AdvancedStart;
import com.beltaro.tv.ui.advanced.AdvancedMainActivity;
import com.beltaro.tv.ui.settings.LanguageSettingsFragment;
import com.beltaro.tv.ui.settings.PrivacyFragment;
import com.beltaro.tv.ui.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.playlist.AppUtils;
import app.playlist.ParentalPinGuard;
import app.playlist.PrefsManager;
import standin.StandIns;

/** The settings screen as the advanced layout's rail opens it, its sections and the screens it opens. */
@RunWith(BeltaroTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {

    /**
     * The cast assumes that the rail's settings item opens a SettingsFragment; any other page
     * fails here with a ClassCastException.
     */
    private static SettingsFragment settings(AdvancedMainActivity activity) {
        return (SettingsFragment) open(activity, R.id.railSettings);
    }

    /**
     * Idles the main looper first, so that a dialog shown from a posted callback exists before
     * ShadowDialog is asked for it. Returns null when no dialog has been shown yet.
     */
    private static android.app.Dialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void accountSectionShowsAndCopiesTheDeviceId() throws Exception {
        AdvancedMainActivity activity = AdvancedStart.start();
        SettingsFragment settings = settings(activity);
        com.beltaro.tv.Screens.show(activity, "settings");
        settings.binding.accountCard.performClick();
        assertEquals(View.VISIBLE, settings.binding.sectionPanel.getVisibility());
        com.beltaro.tv.Screens.show(activity, "settings-account");
        // The same device id must appear twice: in deviceIdText, and as the clipboard's first item
        // after the copy button is clicked.
        String deviceId = AppUtils.Companion.getDeviceId(activity);
        assertEquals(deviceId, settings.binding.deviceIdText.getText().toString());
        settings.binding.copyDeviceIdButton.performClick();
        // getPrimaryClip() is null if the copy click never reached the clipboard, so the next line
        // would fail with a NullPointerException instead of an assertion.
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(deviceId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void checkForUpdateOffersANewerVersion() throws Exception {
        AdvancedMainActivity activity = AdvancedStart.start();
        SettingsFragment settings = settings(activity);
        // Version 440 is offered as a non-forced update, so the check started by primaryButton
        // should open a dialog naming it.
        StandIns.backend().setLatestVersion("440", false);
        try {
            settings.binding.primaryButton.performClick();
            // latestDialog idles the looper on every call, so each poll also runs work that was
            // posted while the update check was answered.
            assertTrue(await(() -> latestDialog() != null && latestDialog().isShowing()));
            TextView message = latestDialog().findViewById(android.R.id.message);
            assertTrue(message.getText().toString().contains("440"));
        } finally {
            // Restores 437, the same value SplashFlowTest's tearDown restores, so a failed
            // assertion does not leave a newer version offered to later tests.
            StandIns.backend().setLatestVersion("437", false);
        }
    }

    /** The PIN dialog: four digits, typed twice alike, and the stored PIN asked for before a change. */
    @Test
    public void parentalPinRules() {
        AdvancedMainActivity activity = AdvancedStart.start();
        SettingsFragment settings = settings(activity);
        PrefsManager prefs = new PrefsManager(activity);
        // enterPin only returns its pin argument, so this equality always holds; the real check is
        // on the next line, where a three-digit PIN must leave nothing stored.
        assertEquals("123", enterPin(settings, null, "123", "123"));
        assertNull(prefs.getSecurePrefs().getString("parental_pin", null));
        // Two different entries ("1234", then "4321") must also leave the PIN unset.
        enterPin(settings, null, "1234", "4321");
        assertNull(prefs.getSecurePrefs().getString("parental_pin", null));
        enterPin(settings, null, "1234", "1234");
        assertEquals("1234", prefs.getSecurePrefs().getString("parental_pin", null));
        assertEquals("Enabled", settings.binding.parentalPinStatus.getText().toString());
        // A change needs the current PIN.
        enterPin(settings, "0000", "5678", "5678");
        assertEquals("1234", prefs.getSecurePrefs().getString("parental_pin", null));
        enterPin(settings, "1234", "5678", "5678");
        assertEquals("5678", prefs.getSecurePrefs().getString("parental_pin", null));
        // The parental guard asks for the PIN set here, not for its default.
        ParentalPinGuard.requestAccess(activity, prefs, true, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
        java.util.List<View> fields = new java.util.ArrayList<>();
        // collect lists the guard dialog's switches, radio buttons and text fields in layout
        // order; index 0 is taken to be the PIN entry.
        collect(latestDialog().getWindow().getDecorView(), fields);
        ((EditText) fields.get(0)).setText("0000");
        // No button is clicked here: setText alone must change ParentalPinGuard.unlocked, so the
        // guard checks the PIN as the text changes. "0000" must leave it locked, and the stored
        // "5678" must unlock it.
        assertFalse(ParentalPinGuard.unlocked);
        ((EditText) fields.get(0)).setText("5678");
        assertTrue(ParentalPinGuard.unlocked);
    }

    /**
     * Clicks the PIN button, fills the fields of the newest dialog by resource id, and confirms
     * with the positive button. The current-PIN field is filled only when current is non-null. If
     * a field is missing from the layout, findViewById returns null and setText throws. Afterwards
     * the looper's clock moves one second so that click handlers run, and pin is returned as
     * given.
     */
    private static String enterPin(SettingsFragment settings, String current, String pin, String confirm) {
        settings.binding.parentalPinButton.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) latestDialog();
        if (current != null) ((EditText) dialog.findViewById(2131427819)).setText(current);
        ((EditText) dialog.findViewById(2131427820)).setText(pin);
        ((EditText) dialog.findViewById(2131427818)).setText(confirm);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return pin;
    }

    /** Downloads row: where to save (private), then which networks (Wi-Fi and mobile data). */
    @Test
    public void downloadsStorageChoiceIsSaved() {
        AdvancedMainActivity activity = AdvancedStart.start();
        // The row opens two pickers in turn. The first pick(1) sets where downloads are saved, and
        // the second sets which networks are used.
        settings(activity).binding.downloadsRow.performClick();
        pick(1);
        pick(1);
        PrefsManager prefs = new PrefsManager(activity);
        // Each lookup defaults to true, so a key that was never written fails assertFalse. The
        // assertions pass only if the picks actually stored false.
        assertFalse(prefs.getSharedPrefs().getBoolean("downloads_public", true));
        assertFalse(prefs.getSharedPrefs().getBoolean("downloads_on_sd", true));
        assertFalse(prefs.getSharedPrefs().getBoolean("downloads_wifi_only", true));
    }

    /** Picks row [index] of the latest dialog's list (AppUtils' pickers). */
    public static void pick(int index) {
        // Idles first so the picker dialog is showing before its list is looked up. The idle after
        // the click lets the selection's handlers run before the next pick or assertion.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        androidx.recyclerview.widget.RecyclerView list = firstList(latestDialog().getWindow().getDecorView());
        // A RecyclerView creates view holders only during layout. Without this 800×800 measure and
        // layout, findViewHolderForAdapterPosition returns null. A row beyond the rows laid out in
        // that space would also give null and fail on the next line.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * Depth-first search that returns the first RecyclerView met in pre-order, or null if the tree
     * has none.
     */
    private static androidx.recyclerview.widget.RecyclerView firstList(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = firstList(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void customProxyIsSavedAndShown() {
        AdvancedMainActivity activity = AdvancedStart.start();
        SettingsFragment settings = settings(activity);
        // The network card opens its section, and the proxy row opens the dialog whose fields are
        // set below by their position in collect's order.
        settings.binding.networkCard.performClick();
        settings.binding.proxyRow.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) latestDialog();
        java.util.List<View> fields = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), fields);
        ((android.widget.CompoundButton) fields.get(0)).setChecked(true); // enable
        ((android.widget.CompoundButton) fields.get(2)).setChecked(true); // HTTP
        ((EditText) fields.get(3)).setText("proxy.example");
        ((EditText) fields.get(4)).setText("3128");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        PrefsManager prefs = new PrefsManager(activity);
        try {
            assertTrue(prefs.getSettings().getBoolean("custom_proxy_enabled", false));
            assertEquals(3128, prefs.getProxyPort());
            // The status text joins type, host, port and state, so "HTTP", "proxy.example" and
            // 3128 come out as "HTTP proxy.example:3128 Active".
            assertEquals("HTTP proxy.example:3128 Active", settings.binding.proxyStatusText.getText().toString());
        } finally {
            // The shared client keeps the proxy until it is rebuilt without it.
            prefs.getSettings().edit().putBoolean("custom_proxy_enabled", false).commit();
            AppUtils.primary.rebuildClient();
        }
    }

    /** The dialog's switch, radio buttons and text fields in layout order. */
    private static void collect(View view, java.util.List<View> out) {
        // A view is added before its children are visited, which keeps the list in layout order.
        // Only CompoundButton and EditText views are kept; plain labels are skipped.
        if (view instanceof android.widget.CompoundButton || view instanceof EditText) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    @Test
    public void privacyAndLanguageOpenFromTheirCards() {
        AdvancedMainActivity activity = AdvancedStart.start();
        // Clicking subtitlesCard is expected to navigate to PrivacyFragment, which page() then
        // returns.
        settings(activity).binding.subtitlesCard.performClick();
        PrivacyFragment privacy = (PrivacyFragment) page(activity);
        PrefsManager prefs = new PrefsManager(activity);
        assertTrue(((android.widget.CompoundButton) privacy.binding.analyticsSwitch).isChecked());
        ((android.widget.CompoundButton) privacy.binding.analyticsSwitch).performClick();
        // The default is true, so this passes only if turning the switch off wrote
        // analytics_consent as false.
        assertFalse(prefs.getPreferences().getBoolean("analytics_consent", true));

        // Popping the back stack returns to settings. The result of the first page() call is
        // discarded before the second one casts the page to SettingsFragment.
        activity.navController.popBackStack();
        page(activity);
        ((SettingsFragment) page(activity)).binding.generalCard.performClick();
        assertTrue(page(activity) instanceof LanguageSettingsFragment);
    }

    @Test
    public void themeChoiceIsStoredAndSetsTheNightMode() {
        AdvancedMainActivity activity = AdvancedStart.start();
        SettingsFragment settings = settings(activity);
        settings.binding.appearanceCard.performClick();
        // Position 1 must store "light" and set AppCompat's default night mode to MODE_NIGHT_NO.
        // The looper is idled first so that the spinner's selection callback runs.
        settings.binding.themeSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("light", new PrefsManager(activity).getAppTheme());
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void layoutChoiceSwitchesToTheClassicLayout() {
        AdvancedMainActivity activity = AdvancedStart.start();
        SettingsFragment settings = settings(activity);
        // The activity was started in advanced mode, so the layout spinner starts at position 1.
        // Selecting 0 must clear advanced mode and restart through SplashActivity.
        assertEquals(1, settings.binding.layoutSpinner.getSelectedItemPosition());
        settings.binding.layoutSpinner.setSelection(0);
        ShadowLooper.idleMainLooper();
        assertFalse(new PrefsManager(activity).isAdvancedMode());
        assertEquals("com.beltaro.tv.ui.splash.SplashActivity",
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
