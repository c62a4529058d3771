/*
 * Only holds views; nothing here inflates the layout or looks views up. The constructor copies
 * each argument into the field of the same name, then fills the alias fields from arguments it has
 * already stored. Each alias and its source therefore refer to one view object: a visibility
 * change, listener or adapter set through either name is seen through both. Many neighbouring
 * parameters share a type, ImageButton above all. Swapping two of them at the call site still
 * compiles but wires the wrong buttons, so callers must keep the declared order.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * The player screen's views (layout activity_player), in the order PlayerActivity looks them up and
 * passes them in. app.binding.PlayerBinding has the same constructor under older field names; the
 * player's parts that were written against those names read the aliases at the end.
 */
public final class PlayerBinding {
    public final FrameLayout root;
    public final LinearLayout bottomControls;
    public final ImageButton aspectButton;
    public final ImageButton rewindButton;
    public final ImageButton backButton;
    public final ImageButton channelPanelButton;
    public final ImageButton channelsButton;
    public final ImageButton channelPanelCloseButton;
    public final ImageButton epgButton;
    public final ImageButton audioButton;
    /**
     * A MaterialButton rather than an ImageButton, so it has text and icon styling that the other
     * buttons lack.
     */
    public final MaterialButton settingsButton;
    public final ImageButton favoriteButton;
    public final ImageButton subtitleButton;
    public final ImageButton captureButton;
    public final ImageButton lockButton;
    public final ImageButton nextChannelButton;
    public final ImageButton pipButton;
    public final ImageButton playButton;
    public final ImageButton sleepButton;
    public final ImageButton prevChannelButton;
    public final ImageButton freezeIcon;
    public final ImageButton zoomButton;
    /**
     * A TextView, not an ImageButton, so ImageButton methods are not available on it. It is also
     * reachable as timeText.
     */
    public final TextView speedButton;
    public final ImageButton fastForwardButton;
    public final ImageButton muteButton;
    public final FrameLayout channelPanel;
    public final FrameLayout controlsLayout;
    public final LinearLayout episodesPanel;
    public final ImageView posterView;
    public final View gestureFillBrightness;
    public final View gestureFillVolume;
    public final LinearLayout gestureIndicatorPanelBrightness;
    public final LinearLayout gestureIndicatorPanelVolume;
    public final FrameLayout gestureTrackBrightness;
    public final FrameLayout gestureTrackVolume;
    public final ImageView ivGestureIconBrightness;
    public final ImageView ivGestureIconVolume;
    public final LinearLayout loadingOverlay;
    /**
     * playerView and vlcLayout are both passed in and both kept. Each is a separate view, and
     * neither field is derived from the other.
     */
    public final PlayerView playerView;
    public final RecyclerView channelList;
    public final RecyclerView chapterList;
    public final SeekBar seekBar;
    public final LinearLayout seekBarContainer;
    public final LinearLayout topControls;
    public final TextView loadingText;
    public final TextView titleText;
    public final TextView positionText;
    public final TextView durationText;
    public final TextView tvGesturePercentBrightness;
    public final TextView tvGesturePercentVolume;
    public final TextView logoView;
    public final TextView hintText;
    public final TextView freezeOverlay;
    public final TextView infoText;
    /**
     * The last constructor argument; the alias fields that follow take no parameters of their own.
     */
    public final VLCVideoLayout vlcLayout;

    // Older names of the same views, read by the player's parts in app.player.tasks.
    public final ImageButton recordButton;
    /**
     * None of these fields has its own constructor parameter. Each is assigned from another
     * argument at the end of the constructor, so it can never point to a view distinct from its
     * source.
     */
    public final TextView timeText;
    public final LinearLayout seekLayout;
    public final LinearLayout controlsBar;
    public final RecyclerView trackList;
    public final RecyclerView episodesList;
    public final FrameLayout controlsOverlay;
    public final TextView bufferText;

    /**
     * Stores the arguments without null checks, so a view missing from the layout shows up later
     * as a null field, and also in any alias taken from it.
     */
    public PlayerBinding(FrameLayout root, LinearLayout bottomControls, ImageButton aspectButton,
            ImageButton rewindButton, ImageButton backButton, ImageButton channelPanelButton,
            ImageButton channelsButton, ImageButton channelPanelCloseButton, ImageButton epgButton,
            ImageButton audioButton, MaterialButton settingsButton, ImageButton favoriteButton,
            ImageButton subtitleButton, ImageButton captureButton, ImageButton lockButton,
            ImageButton nextChannelButton, ImageButton pipButton, ImageButton playButton,
            ImageButton sleepButton, ImageButton prevChannelButton, ImageButton freezeIcon,
            ImageButton zoomButton, TextView speedButton, ImageButton fastForwardButton,
            ImageButton muteButton, FrameLayout channelPanel, FrameLayout controlsLayout,
            LinearLayout episodesPanel, ImageView posterView, View gestureFillBrightness,
            View gestureFillVolume, LinearLayout gestureIndicatorPanelBrightness,
            LinearLayout gestureIndicatorPanelVolume, FrameLayout gestureTrackBrightness,
            FrameLayout gestureTrackVolume, ImageView ivGestureIconBrightness, ImageView ivGestureIconVolume,
            LinearLayout loadingOverlay, PlayerView playerView, RecyclerView channelList,
            RecyclerView chapterList, SeekBar seekBar, LinearLayout seekBarContainer, LinearLayout topControls,
            TextView loadingText, TextView titleText, TextView positionText, TextView durationText,
            TextView tvGesturePercentBrightness, TextView tvGesturePercentVolume, TextView logoView,
            TextView hintText, TextView freezeOverlay, TextView infoText, VLCVideoLayout vlcLayout) {
        // The plain fields are stored first. The alias assignments at the end read the parameters,
        // not these fields, so the order of the two groups does not change the result.
        this.root = root;
        this.bottomControls = bottomControls;
        this.aspectButton = aspectButton;
        this.rewindButton = rewindButton;
        this.backButton = backButton;
        this.channelPanelButton = channelPanelButton;
        this.channelsButton = channelsButton;
        this.channelPanelCloseButton = channelPanelCloseButton;
        this.epgButton = epgButton;
        this.audioButton = audioButton;
        this.settingsButton = settingsButton;
        this.favoriteButton = favoriteButton;
        this.subtitleButton = subtitleButton;
        this.captureButton = captureButton;
        this.lockButton = lockButton;
        this.nextChannelButton = nextChannelButton;
        this.pipButton = pipButton;
        this.playButton = playButton;
        this.sleepButton = sleepButton;
        this.prevChannelButton = prevChannelButton;
        this.freezeIcon = freezeIcon;
        this.zoomButton = zoomButton;
        this.speedButton = speedButton;
        this.fastForwardButton = fastForwardButton;
        this.muteButton = muteButton;
        this.channelPanel = channelPanel;
        this.controlsLayout = controlsLayout;
        this.episodesPanel = episodesPanel;
        this.posterView = posterView;
        this.gestureFillBrightness = gestureFillBrightness;
        this.gestureFillVolume = gestureFillVolume;
        this.gestureIndicatorPanelBrightness = gestureIndicatorPanelBrightness;
        this.gestureIndicatorPanelVolume = gestureIndicatorPanelVolume;
        this.gestureTrackBrightness = gestureTrackBrightness;
        this.gestureTrackVolume = gestureTrackVolume;
        this.ivGestureIconBrightness = ivGestureIconBrightness;
        this.ivGestureIconVolume = ivGestureIconVolume;
        this.loadingOverlay = loadingOverlay;
        this.playerView = playerView;
        this.channelList = channelList;
        this.chapterList = chapterList;
        this.seekBar = seekBar;
        this.seekBarContainer = seekBarContainer;
        this.topControls = topControls;
        this.loadingText = loadingText;
        this.titleText = titleText;
        this.positionText = positionText;
        this.durationText = durationText;
        this.tvGesturePercentBrightness = tvGesturePercentBrightness;
        this.tvGesturePercentVolume = tvGesturePercentVolume;
        this.logoView = logoView;
        this.hintText = hintText;
        this.freezeOverlay = freezeOverlay;
        this.infoText = infoText;
        this.vlcLayout = vlcLayout;
        // recordButton is playButton. View.setOnClickListener keeps a single listener, so a
        // listener set through one name replaces one set through the other.
        this.recordButton = playButton;
        // timeText is the speedButton TextView. Text set through timeText is what speedButton
        // shows.
        this.timeText = speedButton;
        // seekLayout is loadingOverlay. Showing or hiding seekLayout shows or hides the loading
        // overlay.
        this.seekLayout = loadingOverlay;
        // controlsBar is topControls, not bottomControls.
        this.controlsBar = topControls;
        // trackList is channelList. Setting an adapter on either replaces the adapter of the
        // single list.
        this.trackList = channelList;
        // episodesList is chapterList, the RecyclerView. episodesPanel, the LinearLayout, stays a
        // separate field with no alias.
        this.episodesList = chapterList;
        // controlsOverlay is controlsLayout, a FrameLayout.
        this.controlsOverlay = controlsLayout;
        // bufferText is loadingText. Text written through either name appears in the same view.
        this.bufferText = loadingText;
    }
}
