/*
 * Coroutine body that switches the player's audio to the first supported track whose format
 * language equals the requested one. create builds a fresh instance for each run, and invoke calls
 * invokeSuspend on it. invokeSuspend walks the audio groups of the given Tracks in order, records
 * the language on the activity, and installs a TrackSelectionOverride for the matching group and
 * track index. If there is no player or no match, it returns without changes.
 */
package app.player.tasks;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import com.beltaro.tv.ui.player.PlayerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ListIterator;
import kotlin.ResultKt;

public final class AudioTrackSelector extends K4.j implements Function2<Object, Object, Object> {
    public final PlayerActivity activity;

    public final Tracks tracks;

    public final String language;

    public AudioTrackSelector(PlayerActivity playerActivity, Tracks tracks, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivity;
        this.tracks = tracks;
        this.language = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioTrackSelector(this.activity, this.tracks, this.language, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioTrackSelector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The body has no suspension points, so it always completes in one step after rethrowing any
     * failure it was resumed with.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PlayerActivity playerActivity = this.activity;
        Player exoPlayer = playerActivity.player;
        kotlin.Unit unit = Unit.INSTANCE;
        // Without a player there is nothing to switch; every path returns Unit.
        if (exoPlayer == null) {
            return unit;
        }
        ListIterator listIterator = this.tracks.getGroups().listIterator(0);
        while (listIterator.hasNext()) {
            Tracks.Group group = (Tracks.Group) listIterator.next();
            if (group.getType() == C.TRACK_TYPE_AUDIO) {
                int i = group.length;
                int i2 = 0;
                while (true) {
                    if (i2 < i) {
                        // The comparison is exact and null-safe, so a null requested language
                        // matches tracks that carry no language tag.
                        if (group.isTrackSupported(i2) && Intrinsics.areEqual(group.getTrackFormat(i2).language, this.language)) {
                            // The language string is stored in lastStreamUrl before the override
                            // is applied.
                            playerActivity.lastStreamUrl = this.language;
                            // buildUpon keeps all other parameters, and setOverrideForType
                            // replaces any earlier override of the same track type with this group
                            // and index.
                            TrackSelectionParameters.Builder buildUpon = exoPlayer.getTrackSelectionParameters().buildUpon();
                            TrackSelectionOverride override = new TrackSelectionOverride(group.getMediaTrackGroup(), i2);
                            exoPlayer.setTrackSelectionParameters(buildUpon.setOverrideForType(override).build());
                            // The search stops at the first match, so a later group with the same
                            // language is never considered.
                            return unit;
                        }
                        i2++;
                    } else {
                        break;
                    }
                }
            }
        }
        return unit;
    }
}
