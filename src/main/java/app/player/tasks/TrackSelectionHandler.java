/*
 * Click callback that maps a picked list index to a Media3 track override, with the mode set by
 * the constructor that runs. In mode 0 (subtitles), index 0 turns subtitles off and every other
 * index is shifted down by one into the track list. In mode 1 (audio), the index maps directly,
 * and the chosen language and the pick time are recorded on the activity. In each list entry, a
 * Triple, the second part gives the track group and the third gives the track index within it.
 */
package app.player.tasks;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import com.beltaro.tv.ui.player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import player.PlayerCompanion;

/** Click handler that picks an audio or subtitle track option and applies it to the player. */
public final class TrackSelectionHandler implements kotlin.jvm.functions.Function1 {
    public final PlayerActivity activity;
    public final List tracks;
    public final ExoPlayer player;
    public final int mode;

    /**
     * Passing the player first builds a subtitle handler (mode 0); the overload that takes the
     * list first builds an audio handler (mode 1).
     */
    public TrackSelectionHandler(ExoPlayer player, PlayerActivity playerActivity, ArrayList arrayList) {
        this.mode = 0;
        this.player = player;
        this.activity = playerActivity;
        this.tracks = arrayList;
    }

    public TrackSelectionHandler(ArrayList arrayList, PlayerActivity playerActivity, ExoPlayer exoPlayer) {
        this.mode = 1;
        this.tracks = arrayList;
        this.activity = playerActivity;
        this.player = exoPlayer;
    }

    @Override // S4.l_2
    public final Object invoke(Object obj) {
        kotlin.Unit unit = Unit.INSTANCE;
        Player player2 = this.player;
        PlayerActivity playerActivity = this.activity;
        List list = this.tracks;
        int mode = this.mode;
        // The argument must be an Integer; anything else throws ClassCastException.
        int i = ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                PlayerCompanion companion = PlayerActivity.Companion;
                // Option 0 switches text tracks (type 3) off.
                if (i == 0) {
                    player2.setTrackSelectionParameters(player2.getTrackSelectionParameters().buildUpon().clearOverridesOfType(3).setTrackTypeDisabled(3, true).build());
                    String j = playerActivity.getString(2132083377);
                    Intrinsics.checkNotNullExpressionValue(j, "getString(...)");
                    playerActivity.showOverlayMessage(j);
                } else {
                    // Index i picks entry i - 1, so with two subtitle entries the valid choices
                    // are 0, 1 and 2.
                    kotlin.Triple trackOption = (kotlin.Triple) list.get(i - 1);
                    Tracks.Group group = (Tracks.Group) trackOption.getSecond();
                    int intValue = ((Number) trackOption.getThird()).intValue();
                    TrackGroup mediaTrackGroup = group.getMediaTrackGroup();
                    Intrinsics.checkNotNullExpressionValue(mediaTrackGroup, "getMediaTrackGroup(...)");
                    // The same build re-enables text tracks, undoing an earlier "off" choice, and
                    // setOverrideForType replaces any earlier text override.
                    player2.setTrackSelectionParameters(player2.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(3, false).setOverrideForType(new TrackSelectionOverride(mediaTrackGroup, intValue)).build());
                }
                return unit;
            default:
                PlayerCompanion companion2 = PlayerActivity.Companion;
                kotlin.Triple trackOption2 = (kotlin.Triple) list.get(i);
                Tracks.Group group2 = (Tracks.Group) trackOption2.getSecond();
                int intValue2 = ((Number) trackOption2.getThird()).intValue();
                TrackGroup mediaTrackGroup2 = group2.getMediaTrackGroup();
                Intrinsics.checkNotNullExpressionValue(mediaTrackGroup2, "getMediaTrackGroup(...)");
                playerActivity.audioPickedAt = System.currentTimeMillis();
                String str = (String) ((kotlin.Triple) list.get(i)).getFirst();
                // The language comes from the chosen track's Format and may be null when the
                // stream declares none.
                playerActivity.selectedAudioLanguage = group2.getTrackFormat(intValue2).language;
                // Unlike the subtitle path, this one enables or disables no track type; it only
                // replaces the audio override.
                player2.setTrackSelectionParameters(player2.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(mediaTrackGroup2, intValue2)).build());
                return unit;
        }
    }
}
