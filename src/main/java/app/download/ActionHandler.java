/*
 * Runs one of four UI callbacks, chosen by kind, and each one takes an int position from a picker
 * or list. Kind 0 stores download storage flags and opens a second picker for the network choice.
 * Kind 1 starts catch-up playback of a guide entry in PlayerActivity. Kind 2 either imports phone
 * videos or confirms deleting a group of downloads, and any other kind applies a labelled choice
 * and shows its label. What owner, context and payload hold depends on kind, so the casts in each
 * branch define what a caller must pass.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.adapter.DialogClickAction;
import app.events.ActionCallback;
import app.playlist.AppUtils;
import app.playlist.PrefsManager;
import app.playlist.ServerUrlHelper;
import app.recordings.ImportPhoneVideos;

import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.main.LiveTvFragment;
import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.recordings.RecordingsFragment;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ActionHandler implements Function1 {
    public final Object context;
    public final Object owner;
    /**
     * Branch selector for invoke: 0, 1 and 2 have their own cases, and every other value takes the
     * default branch.
     */
    public final int kind;
    public final Object payload;

    /**
     * Argument order differs from field order: owner comes first and kind last.
     */
    public ActionHandler(Object owner, Object context, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p) {
        Unit unit = Unit.INSTANCE;
        Object absent = null;
        switch (this.kind) {
            case 0: {
                // Position picked in the storage dialog. Position 0 stores downloads_on_sd=false
                // and downloads_public=true, position 1 stores both false, and position 2 stores
                // both true.
                int index = (int) p;
                boolean z = true;
                boolean r = index == 2;
                ((PrefsManager) this.owner).getSharedPrefs().edit().putBoolean("downloads_on_sd", r).apply();
                r = index != 1;
                ((PrefsManager) this.owner).getSharedPrefs().edit().putBoolean("downloads_public", r).apply();

                String str3 = "Wi-Fi only";
                String str2 = "Wi-Fi and mobile data";
                CharSequence[] charSequenceArr = {str3, str2};
                String str = "downloads_wifi_only";
                PrefsManager prefs = (PrefsManager) this.owner;
                // downloads_wifi_only defaults to true when unset, so without a stored value the
                // first option is preselected.
                boolean b = prefs
                        .getSharedPrefs()
                        .getBoolean(
                                str, z);
                // Preselected position is 0 ("Wi-Fi only") when the stored flag is true and 1
                // otherwise.
                if (b) z = false;

                // The follow-up choice goes to an ActionCallback in mode 12, built from the same
                // prefs and the payload callback.
                ActionCallback actionCallback = new ActionCallback((PrefsManager) this.owner, (kotlin.jvm.functions.Function0) this.payload, 12);
                Object cr = this.context;
                AppUtils.showPickerDialog((Activity) cr, "Download using", charSequenceArr, z ? 1 : 0, null, null, actionCallback, 240);

                return unit;
            }
            case 1: {
                int index = (int) p;
                List i2 = (List) this.owner;
                // The int is a position in the owner list of guide entries, and an out-of-range
                // value throws from List.get.
                CachedEpgProgram c2 = (CachedEpgProgram) i2.get(index);
                long l = c2.getStartUtcMs();
                long L1 = c2.getEndUtcMs();
                LiveTvFragment prefs1 = (LiveTvFragment) this.context;
                String str1 = prefs1.getPrefs().getServerUrl();
                // Null credentials become empty strings, so the check below treats null and empty
                // alike.
                if (str1 == null) {
                    str1 = "";
                }
                String str2 = prefs1.getPrefs().getUsername();
                if (str2 == null) {
                    str2 = "";
                }
                String str3 = prefs1.getPrefs().getPassword();
                if (str3 == null) {
                    str3 = "";
                }
                // Server URL, username and password must all be non-empty to play; otherwise
                // control falls through to the toast below.
                if (((CharSequence) str1).length() != 0 && ((CharSequence) str2).length() != 0) {
                    if (!(((CharSequence) str3).length() == 0)) {
                        Object p2 = this.payload;
                        String str5 = "UTC";
                        // Duration in whole minutes, truncated: an entry of 45 min 30 s gives
                        // 2,730,000 ms / 60000 = 45. Zero, negative or sub-minute spans are raised
                        // to 1.
                        int minutes = (int) ((L1 - l) / 60000L);
                        int remaining = minutes;
                        if (minutes < 1) {
                            remaining = 1;
                        }

                        String timeZoneId = app.catchup.tasks.CatchUpTasksKt.getTimeZoneId(prefs1.getPrefs());
                        TimeZone use;
                        // The time zone id from prefs is tried first, and a null id or a lookup
                        // that throws falls back to UTC.
                        if (timeZoneId != null) {
                            Object tz;

                            try {
                                tz = TimeZone.getTimeZone(timeZoneId);
                            } catch (Throwable th) {
                                tz = ResultKt.createFailure(th);
                            }

                            Object result = tz;
                            if (tz instanceof Result.Failure) result = absent;

                            use = (TimeZone) result;

                            if (use == null) use = TimeZone.getTimeZone(str5);
                        }
                        else use = TimeZone.getTimeZone(str5);
                        // The start time is rendered as year-month-day, a colon, then hour-minute,
                        // in the chosen zone and with US-locale digits, and this text is what
                        // timeshiftUrl receives as the start.
                        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
                        sdf.setTimeZone(use);

                        String formatted = sdf.format(new Date(l));
                        a5.h_2 urlPattern = ServerUrlHelper.urlPattern;
                        Channel channel = (Channel) p2;
                        int streamId = channel.getStreamId();

                        // Arguments in order: stream id, duration in minutes, server, user,
                        // password, formatted start.
                        String str6 = ServerUrlHelper.timeshiftUrl(streamId, remaining, str1, str2, str3, formatted);

                        // The stream is played as VOD with is_catchup set, and the channel name
                        // gets a " (Catch-up)" suffix. PlayerActivity is in
                        // PlaybackGuard.playerActivities, so this launch is also tracked there
                        // unless the URL is local.
                        Intent intent = new Intent(prefs1.requireContext(), PlayerActivity.class);
                        intent.putExtra("stream_id", channel.getStreamId());
                        intent.putExtra("channel_name", channel.getName() + " (Catch-up)");
                        intent.putExtra("stream_url", str6);
                        intent.putExtra("logo_url", channel.getLogoUrl());
                        intent.putExtra("is_vod", true);
                        intent.putExtra("is_catchup", true);
                        prefs1.startActivity(intent);
                        return unit;
                    }
                }

                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(prefs1.requireContext(), "Provider credentials missing", 0).show();

                return unit;
            }
            case 2: {
                int L2 = (int) p;
                LruCache lruCache = RecordingsFragment.cache;
                RecordingsFragment ib = (RecordingsFragment) this.owner;
                // Row 0 is the import entry, and every other row indexes the grouped downloads
                // held in context.
                if (L2 == 0) {
                    String str7 = "android.permission.READ_EXTERNAL_STORAGE";
                    // API 33 and above use the video-specific media permission instead of the
                    // external storage read permission.
                    if (Build.VERSION.SDK_INT >= 33) {
                        str7 = "android.permission.READ_MEDIA_VIDEO";
                    }

                    // A result other than 0 (PERMISSION_GRANTED) requests the permission first,
                    // and the import starts only when the permission is already granted.
                    if (ContextCompat.checkSelfPermission(ib.T(), str7) != 0) {
                        ib.permissionLauncher.a(str7, null);
                    } else {
                        c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(ib.r()), null, null, new ImportPhoneVideos(ib, null), 3);
                    }
                    return unit;
                }

                // Each context entry is a Pair whose second value is the list of DownloadItems in
                // that group.
                List i7 = (List) ((kotlin.Pair) ((List) this.context).get(L2)).getSecond();
                // The title pluralises on the count: 1 gives "Delete 1 download?" and 3 gives
                // "Delete 3 downloads?".
                h.h_2 n2 = new h.h_2(ib.T(), 2132148932).setTitle("Delete " + i7.size() + " download" + (i7.size() != 1 ? "s" : "") + "?");

                Function1 formatSize = (Function1) (kotlin.jvm.internal.Lambda) this.payload;
                Iterator iterator = i7.iterator();
                // Sums totalBytes over the group, and the payload function turns the sum into the
                // size shown in the message. An empty group sums to 0.
                long totalBytes = 0L;
                while (iterator.hasNext()) {
                    totalBytes += ((DownloadItem) iterator.next()).totalBytes;
                }
                String decl = "Frees " + formatSize.invoke(totalBytes) + ". Files saved in the phone library are removed from the Movies folder too.";
                // DialogClickAction mode 4 receives the same list, so the delete acts on exactly
                // the items counted here. Keep has no listener.
                androidx.appcompat.app.AlertDialog s = n2.c(decl).i("Delete", new DialogClickAction(4, i7)).e("Keep", null).k();

                // getButton(-1) is the positive (Delete) button and -2 the negative (Keep) button.
                // Either can be null, hence the checks, and Delete gets a fixed text colour.
                TextView tv = s.getButton(-1);
                if (tv != null) {
                    tv.setTextColor(-1096636);
                }
                View onTop = s.getButton(-2);
                if (onTop != null) {
                    // Focus starts on Keep, so the first confirm key press does not delete.
                    onTop.requestFocus();
                }
                return unit;
            }
            default: {
                int n = (int) p;
                // Each owner entry pairs a display label with a value: the value goes to the
                // context function and the label into the payload TextView. For example, picking
                // ("High", 2) passes 2 and shows High.
                kotlin.Pair i = (kotlin.Pair) ((List) this.owner).get(n);
                String b = (String) i.getFirst();
                Object freq = i.getSecond();
                ((Function1) this.context).invoke(freq);
                TextView tv = (TextView) this.payload;
                tv.setText(b);
                return unit;
            }
        }
    }
}
