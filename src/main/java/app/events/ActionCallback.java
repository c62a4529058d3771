/*
 * One Function1 whose behaviour is chosen by kind at construction. invoke casts target, payload
 * and the argument to whatever that case expects, so a kind paired with the wrong objects fails
 * with ClassCastException. Kind 0 posts a purchase result to the UI thread. Kinds 1 to 11 write an
 * entity or list through a DAO's insert adapter. Kind 12 saves the download network choice, and 13
 * to 15 apply a picked track, channel or delay index. Kind 16 confirms a new parental PIN, and
 * every other kind checks the current PIN before offering the PIN options.
 */
package app.events;

import app.playlist.MultiClickListener;
import app.playlist.ParentalPinGuard;
import app.playlist.PrefsManager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import app.data.query2.ActivityAdvancedBinding;
import app.data.query2.CategoryDao;
import app.data.query2.EntityInsertAdapter;
import app.data.query2.FavoriteDao;
import app.data.query2.ItemSlotHolder;
import app.data.query2.PlayBillingLogger;
import app.data.query2.PlaylistDao;
import app.data.query2.TransportBackendRegistry;
import app.data.query2.WatchHistoryRepository;

import app.download.DownloadManager;
import app.download.ContentRepository;

import app.player.tasks.ActivityAction;
import app.player.tasks.PlayerSettingsSheet;

import app.ui.ListCallback;

import com.beltaro.tv.data.model.ActiveProvider;
import com.beltaro.tv.data.model.EpgSyncMeta;
import com.beltaro.tv.data.model.Favorite;
import com.beltaro.tv.data.model.PlaylistSyncMeta;
import com.beltaro.tv.data.model.VodInfoCache;
import com.beltaro.tv.data.model.WatchHistoryItem;
import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.settings.ParentalSettingsFragment;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke: 0 to 16 have their own cases and any other value falls to the
     * PIN-check default.
     */
    public final int kind;
    /**
     * Meaning depends on kind, for example the DAO for 1 to 11, the option or channel list for 13
     * and 14, or the first-entered PIN for 16.
     */
    public final Object target;
    /**
     * Second per-kind object, for example the entity or list to insert, the ExoPlayer for 13, or
     * the settings fragment for 16.
     */
    public final Object payload;

    public ActionCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                PurchaseResult result = (PurchaseResult) obj;
                T4.h_2.f(result, "result");
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.payload;
                Activity activity = (Activity) this.target;
                // Hands the activity, the result and the callback to a ListCallback (variant 2)
                // posted with runOnUiThread, so its work runs on the main thread. This case
                // returns E4.n_2.a rather than Unit.INSTANCE.
                activity.runOnUiThread(new ListCallback((FragmentActivity) activity, result, callback, 2));
                return E4.n_2.a;
            }
            // Kinds 1 to 11 share one shape: obj is the D0.a_2 handle passed first to the adapter,
            // and payload is the single entity or the list being written.
            case 1:
                ((EntityInsertAdapter) ((PlaylistDao) this.target).activeProviderAdapter).insert((D0.a_2) obj, (ActiveProvider) this.payload);
                return Unit.INSTANCE;
            case 2:
                ((EntityInsertAdapter) ((CategoryDao) this.target).categoryAdapter).insertAll((D0.a_2) obj, (List) this.payload);
                return Unit.INSTANCE;
            case 3:
                ((EntityInsertAdapter) ((ItemSlotHolder) this.target).second).insertAll((D0.a_2) obj, (List) this.payload);
                return Unit.INSTANCE;
            case 4:
                ((EntityInsertAdapter) ((ActivityAdvancedBinding) this.target).itemsAdapter).insertAll((D0.a_2) obj, (List) this.payload);
                return Unit.INSTANCE;
            case 5:
                ((EntityInsertAdapter) ((ActivityAdvancedBinding) this.target).syncMetaAdapter).insert((D0.a_2) obj, (EpgSyncMeta) this.payload);
                return Unit.INSTANCE;
            case 6:
                ((EntityInsertAdapter) ((FavoriteDao) this.target).favoriteAdapter).insertAll((D0.a_2) obj, (List) this.payload);
                return Unit.INSTANCE;
            case 7:
                ((EntityInsertAdapter) ((FavoriteDao) this.target).favoriteAdapter).insert((D0.a_2) obj, (Favorite) this.payload);
                return Unit.INSTANCE;
            case 8:
                ((EntityInsertAdapter) ((PlayBillingLogger) this.target).secondary).insert((D0.a_2) obj, (PlaylistSyncMeta) this.payload);
                return Unit.INSTANCE;
            case 9:
                ((EntityInsertAdapter) ((TransportBackendRegistry) this.target).delegate).insert((D0.a_2) obj, (VodInfoCache) this.payload);
                return Unit.INSTANCE;
            case 10:
                ((EntityInsertAdapter) ((WatchHistoryRepository) this.target).second).insert((D0.a_2) obj, (WatchHistoryItem) this.payload);
                return Unit.INSTANCE;
            // Unlike the other insert cases, this one calls the repository's cache field directly,
            // without casting it to EntityInsertAdapter.
            case 11:
                ((ContentRepository) this.target).cache.insert((D0.a_2) obj, (DownloadItem) this.payload);
                return Unit.INSTANCE;
            case 12: {
                // Only index 0 means Wi-Fi only; any other index, for example 1, stores false.
                boolean wifiOnly = ((Integer) obj).intValue() == 0;
                PrefsManager prefs = (PrefsManager) this.target;
                prefs.defaultPrefs().edit().putBoolean("downloads_wifi_only", wifiOnly).apply();
                // The setup-done flag is saved only after the network choice. The download queue
                // is then woken before the caller's callback runs.
                prefs.defaultPrefs().edit().putBoolean("downloads_setup_done", true).apply();
                DownloadManager.INSTANCE.wakeQueue();
                ((kotlin.jvm.functions.Function0) this.payload).invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                int newIdx = (Integer) obj;
                // target holds Triples whose second item is a Tracks.Group and whose third is a
                // track index inside it. An index outside the list throws here.
                kotlin.Triple option = (kotlin.Triple) ((List) this.target).get(newIdx);
                Tracks.Group group = (Tracks.Group) option.getSecond();
                int trackIndex = ((Number) option.getThird()).intValue();
                Player player = (ExoPlayer) this.payload;
                // Rebuilds the current parameters with an override for this single track of the
                // group and leaves every other setting unchanged.
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex))
                        .build());
                return Unit.INSTANCE;
            }
            case 14: {
                int newIdx = (Integer) obj;
                PlayerActivity activity = (PlayerActivity) this.payload;
                // Switches only for an index inside the channel list that differs from the current
                // channel. For example, picking the channel already playing only closes the panel.
                if (newIdx >= 0 && newIdx < ((List) this.target).size() && newIdx != activity.getChannelIndex()) {
                    activity.showSwitchingOverlay(new ActivityAction(newIdx, activity));
                }
                // The panel is hidden whether or not a switch was started.
                activity.hideChannelPanel();
                return Unit.INSTANCE;
            }
            case 15: {
                int index = (Integer) obj;
                PlayerSettingsSheet sheet = (PlayerSettingsSheet) this.payload;
                // Takes the delay value at the chosen position and passes it to the target
                // function, then returns the sheet from the sub screen to its root content.
                Object value = sheet.getDelayValues().get(index);
                ((kotlin.jvm.functions.Function1) this.target).invoke(value);
                sheet.hideSubScreen();
                sheet.populateRootContent();
                return Unit.INSTANCE;
            }
            case 16: {
                String pin = (String) this.target;
                ParentalSettingsFragment pf = (ParentalSettingsFragment) this.payload;
                String confirm = (String) obj;
                Intrinsics.checkNotNullParameter(confirm, "confirm");
                Context context;
                String message;
                // On a mismatch only a toast is shown and nothing is stored.
                if (!confirm.equals(pin)) {
                    context = pf.T();
                    message = "PINs don't match";
                } else {
                    PrefsManager prefs = pf.getPrefs();
                    // Secure prefs receive only the SHA-256 hash under parental_pin_hash, while
                    // the enabled flag goes to the default prefs.
                    String hash = ParentalPinGuard.sha256(pin);
                    Intrinsics.checkNotNullParameter(hash, "value");
                    prefs.securePrefs().edit().putString("parental_pin_hash", hash).apply();
                    pf.getPrefs().defaultPrefs().edit().putBoolean("parental_pin_enabled", true).apply();
                    ParentalPinGuard.unlocked = true;
                    TextView tv = pf.pinStatusView;
                    // When the status view is null, the toast is the only feedback.
                    if (tv != null) tv.setText("Enabled");
                    context = pf.T();
                    message = "PIN set";
                }
                Toast.makeText(context, message, 0).show();
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 16 lands here: obj is the PIN the user typed, target is the
            // settings fragment and payload is the context used for the toast or dialog.
            default: {
                String current = (String) obj;
                Intrinsics.checkNotNullParameter(current, "current");
                ParentalSettingsFragment pf2 = (ParentalSettingsFragment) this.target;
                SharedPreferences preferences = pf2.getPrefs().securePrefs();
                String pinHash = "";
                // A missing or null stored hash ends up as the empty pinHash.
                String stored = preferences.getString("parental_pin_hash", "");
                if (stored != null) {
                    pinHash = stored;
                }
                // A blank stored hash never matches. Otherwise the hash of the typed PIN is
                // compared with the stored one ignoring case, so uppercase and lowercase hex
                // digests still match.
                boolean enabled = StringsKt.isBlank(pinHash) ? false : StringsKt.equals(ParentalPinGuard.sha256(current), pinHash, true);

                Context context = (Context) this.payload;
                if (!enabled) {
                    Toast.makeText(context, "Incorrect PIN", 0).show();
                } else {
                    // On a match, builds a dialog titled Parental PIN with Change PIN and Disable
                    // PIN items handled by MultiClickListener variant 7, plus a negative button
                    // that has no listener.
                    new h.h_2(context, 2132148932)
                            .setTitle("Parental PIN")
                            .b((CharSequence[]) new String[]{"Change PIN", "Disable PIN"}, new MultiClickListener(pf2, context, 7))
                            .setNegativeButton(2132082805, null)
                            .k();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
