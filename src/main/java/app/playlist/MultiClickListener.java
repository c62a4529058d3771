/*
 * Dialog click listener shared by several screens: the kind chosen at construction picks one
 * branch, and target and arg carry that branch's two objects. They are cast to the types the
 * branch expects only when a click arrives, so a wrong pairing fails then with ClassCastException.
 * The branches settle a PIN prompt as denied, open a channel in the player, save a notification
 * mark and validate a claim, delete a recording, set up series downloads, pass typed text on,
 * handle parental PIN choices and open an update link. The default branch takes every unlisted
 * kind.
 */
package app.playlist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.LruCache;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.W_2;
import androidx.media3.ui.TrackSelectionDialogBuilder;
import androidx.media3.ui.TrackSelectionView;

import app.download.ActionRunner;
import app.download.DownloadHelper2;
import app.settings.callbacks.ParentalPrefHandler;
import app.ui.handlers.ValidateClaimCoroutine;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.ui.epg.EpgFragment;
import com.beltaro.tv.ui.main.HomeFragment;
import com.beltaro.tv.ui.recordings.RecordingsFragment;
import com.beltaro.tv.ui.series.SeriesDetailActivity;
import com.beltaro.tv.ui.settings.ParentalSettingsFragment;
import com.beltaro.tv.ui.settings.SettingsFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

public final class MultiClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object arg;
    public final Object target;

    /**
     * Callers pass target first, arg second and kind last.
     */
    public MultiClickListener(Object obj, Object obj2, int i7) {
        this.kind = i7;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i7) {
        switch (this.kind) {
            // Kind 0 is the PIN prompt's cancel button: the flag it shares with the other PIN
            // handlers lets the deny callback run only if no accept or cancel has already settled
            // the prompt.
            case 0:
                T4.k_2 booleanFlag = (T4.k_2) this.target;
                if (!booleanFlag.k) {
                    booleanFlag.k = true;
                    ((kotlin.jvm.functions.Function0) this.arg).invoke();
                    return;
                }
                return;
            case 1:
                androidx.media3.ui.TrackSelectionDialogClicks.b((TrackSelectionDialogBuilder) this.target, (TrackSelectionView) this.arg, dialogInterface, i7);
                return;
            // Arg is the channel to play and target the EPG fragment that opens it.
            case 2:
                ((EpgFragment) this.target).launchPlayer((CachedChannel) this.arg);
                return;
            case 3:
                String deviceId = AppUtils.getDeviceId((Context) this.target);
                HomeFragment homeFragment = (HomeFragment) this.arg;
                // The mark is saved only when positive, so a zero lastUpdateMillis leaves the
                // stored notif_cleared_max_id as it was; the ValidateClaimCoroutine then gets the
                // fragment and the device id read above.
                if (homeFragment.lastUpdateMillis > 0) {
                    homeFragment.getPrefsManager().getGeneralPrefs().edit().putLong("notif_cleared_max_id", homeFragment.lastUpdateMillis).apply();
                }
                c5.z_2.t(W_2.g(homeFragment.getViewLifecycleOwner()), null, null, new ValidateClaimCoroutine(homeFragment, deviceId, null), 3);
                return;
            case 4:
                File file = (File) this.target;
                LruCache lruCache = RecordingsFragment.cache;
                boolean z6 = false;
                // An exception from delete is treated like a false return, so the fragment reloads
                // its list only after a real delete and otherwise shows a toast.
                try {
                    z6 = file.delete();
                } catch (Exception unused) {
                }
                RecordingsFragment recordingsFragment = (RecordingsFragment) this.arg;
                if (z6) {
                    recordingsFragment.reloadRecordings();
                    return;
                } else {
                    Toast.makeText(recordingsFragment.T(), 2132083291, 0).show();
                    return;
                }
            case 5:
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) this.target;
                PrefsManager prefsManager = seriesDetailActivity.getPrefsManager();
                List builds = (List) this.arg;
                // An empty list does nothing; otherwise ActionRunner gets the list cast to
                // ArrayList, so any other List type throws here.
                if (!builds.isEmpty()) {
                    DownloadHelper2.INSTANCE.ensureDownloadsSetup(seriesDetailActivity, prefsManager, (kotlin.jvm.functions.Function0) new ActionRunner(seriesDetailActivity, prefsManager, (ArrayList) builds));
                }
                return;
            case 6:
                ((kotlin.jvm.functions.Function1) this.target).invoke(((EditText) this.arg).getText().toString());
                return;
            case 7:
                ParentalSettingsFragment parentalSettingsFragment = (ParentalSettingsFragment) this.target;
                Context context = (Context) this.arg;
                // i7 is the chosen item: 0 asks for a new four-digit PIN, 1 turns the PIN off, and
                // any other index does nothing.
                if (i7 == 0) {
                    parentalSettingsFragment.showPinDialog("Set new 4-digit PIN", new ParentalPrefHandler(parentalSettingsFragment, 4));
                    return;
                }
                if (i7 == 1) {
                    // Blanking the stored hash makes checkPin fall back to the default PIN later,
                    // and setting unlocked lets guarded items open without a prompt.
                    parentalSettingsFragment.getPrefs().getGeneralPrefs().edit().putBoolean("parental_pin_enabled", false).apply();
                    parentalSettingsFragment.getPrefs().getParentalPrefs().edit().putString("parental_pin_hash", "").apply();
                    ParentalPinGuard.unlocked = true;
                    TextView textView = parentalSettingsFragment.pinStatusView;
                    // The status label is updated only when the view is set.
                    if (textView != null) {
                        textView.setText("Off");
                    }
                    Toast.makeText(context, "PIN disabled", 0).show();
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                String url = (String) this.arg;
                // A missing or blank link falls back to the default download address
                if (url != null) {
                    // A blank link, such as three spaces, is treated like null.
                    if (StringsKt.isBlank(url)) {
                        url = null;
                    }
                    if (url == null) {
                        url = "https://service.example/apk/latest.apk";
                    }
                } else {
                    url = "https://service.example/apk/latest.apk";
                }
                try {
                    // When no installed app handles the VIEW intent, startActivity throws and a
                    // dialog shows the address instead, so it can be opened on another device.
                    settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    h.h_2 builder = new h.h_2(settingsFragment.requireContext(), 2132148932);
                    builder.j(2132083408);
                    String message = "This device has no app that can open a download link.\n\nDownload the update on a phone or PC from:\n"
                            .concat(url);
                    builder.a.f = message;
                    builder.setPositiveButton(android.R.string.ok, null).k();
                }
                return;
        }
    }
}
