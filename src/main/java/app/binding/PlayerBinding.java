/*
 * Holds the views of a video player screen as public final fields. They include the playback and
 * option buttons, the text readouts, the seek bar, the track and channel lists, and the frames and
 * layouts that stack the overlays. Two video outputs are kept side by side: a media3 PlayerView in
 * surfaceView and a libVLC VLCVideoLayout in vlcVideoLayout, along with FrameLayouts named
 * exoContainer and vlcContainer. No field is aliased or derived; each one is the constructor
 * argument of the same name.
 */
package app.binding;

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

public final class PlayerBinding {
    public final FrameLayout rootLayout;
    public final LinearLayout controlsLayout;
    public final ImageButton pauseButton;
    public final ImageButton repeatButton;
    public final ImageButton fastForwardButton;
    public final ImageButton trackButton;
    public final ImageButton playButton;
    public final ImageButton rewindButton;
    public final ImageButton previousButton;
    public final ImageButton muteButton;
    /**
     * settingsButton is a MaterialButton, while every other button field is an ImageButton. A loop
     * or helper that treats all controls as ImageButton has to handle this one separately.
     */
    public final MaterialButton settingsButton;
    public final ImageButton speedButton;
    public final ImageButton subtitleButton;
    public final ImageButton aspectButton;
    public final ImageButton lockButton;
    public final ImageButton shuffleButton;
    public final ImageButton stopButton;
    public final ImageButton fullscreenButton;
    public final ImageButton recordButton;
    public final ImageButton nextButton;
    public final ImageButton backButton;
    public final ImageButton audioTrackButton;
    /**
     * timeText is a TextView placed among the buttons, in both the field order and the parameter
     * order. Keep it in that slot when adding or reordering arguments, or the button after it
     * shifts.
     */
    public final TextView timeText;
    public final ImageButton volumeButton;
    public final ImageButton captureButton;
    public final FrameLayout overlayContainer;
    public final FrameLayout controlsContainer;
    public final LinearLayout loadingLayout;
    public final ImageView logoImage;
    /**
     * dimView and gradientView are plain Views, so without a cast only View methods such as
     * setVisibility or setAlpha apply to them.
     */
    public final View dimView;
    public final View gradientView;
    public final LinearLayout seekLayout;
    public final LinearLayout topLayout;
    public final FrameLayout vlcContainer;
    public final FrameLayout exoContainer;
    public final ImageView channelLogo;
    public final ImageView posterImage;
    public final LinearLayout bufferLayout;
    /**
     * Named surfaceView but typed as the media3 PlayerView, not an Android SurfaceView. It
     * therefore offers PlayerView methods such as setPlayer, and it is not a surface holder
     * itself.
     */
    public final PlayerView surfaceView;
    public final RecyclerView trackList;
    public final RecyclerView channelList;
    public final SeekBar seekBar;
    public final LinearLayout errorLayout;
    public final LinearLayout bottomLayout;
    public final TextView durationText;
    public final TextView titleText;
    public final TextView channelText;
    public final TextView clockText;
    public final TextView speedText;
    public final TextView statusText;
    public final TextView errorText;
    public final TextView infoText;
    public final TextView positionText;
    public final TextView remainingText;
    /**
     * The libVLC layout is the last field and the last argument, and it is the only libVLC type
     * held here.
     */
    public final VLCVideoLayout vlcVideoLayout;

    /**
     * Takes its fifty-five views by position, in the same order as the fields are declared, and
     * stores each without checks, so a null becomes a null field. The long runs of same-typed
     * parameters (mostly ImageButtons, then TextViews) mean a swapped pair still compiles but
     * wires a listener or text to the wrong view. Callers should match this signature field by
     * field.
     */
    public PlayerBinding(FrameLayout rootLayout, LinearLayout controlsLayout, ImageButton pauseButton,
            ImageButton repeatButton, ImageButton fastForwardButton, ImageButton trackButton, ImageButton playButton,
            ImageButton rewindButton, ImageButton previousButton, ImageButton muteButton,
            MaterialButton settingsButton, ImageButton speedButton, ImageButton subtitleButton,
            ImageButton aspectButton, ImageButton lockButton, ImageButton shuffleButton, ImageButton stopButton,
            ImageButton fullscreenButton, ImageButton recordButton, ImageButton nextButton, ImageButton backButton,
            ImageButton audioTrackButton, TextView timeText, ImageButton volumeButton, ImageButton captureButton,
            FrameLayout overlayContainer, FrameLayout controlsContainer, LinearLayout loadingLayout,
            ImageView logoImage, View dimView, View gradientView, LinearLayout seekLayout, LinearLayout topLayout,
            FrameLayout vlcContainer, FrameLayout exoContainer, ImageView channelLogo, ImageView posterImage,
            LinearLayout bufferLayout, PlayerView surfaceView, RecyclerView trackList, RecyclerView channelList,
            SeekBar seekBar, LinearLayout errorLayout, LinearLayout bottomLayout, TextView durationText,
            TextView titleText, TextView channelText, TextView clockText, TextView speedText, TextView statusText,
            TextView errorText, TextView infoText, TextView positionText, TextView remainingText,
            VLCVideoLayout vlcVideoLayout) {
        this.rootLayout = rootLayout;
        this.controlsLayout = controlsLayout;
        this.pauseButton = pauseButton;
        this.repeatButton = repeatButton;
        this.fastForwardButton = fastForwardButton;
        this.trackButton = trackButton;
        this.playButton = playButton;
        this.rewindButton = rewindButton;
        this.previousButton = previousButton;
        this.muteButton = muteButton;
        this.settingsButton = settingsButton;
        this.speedButton = speedButton;
        this.subtitleButton = subtitleButton;
        this.aspectButton = aspectButton;
        this.lockButton = lockButton;
        this.shuffleButton = shuffleButton;
        this.stopButton = stopButton;
        this.fullscreenButton = fullscreenButton;
        this.recordButton = recordButton;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.audioTrackButton = audioTrackButton;
        this.timeText = timeText;
        this.volumeButton = volumeButton;
        this.captureButton = captureButton;
        this.overlayContainer = overlayContainer;
        this.controlsContainer = controlsContainer;
        this.loadingLayout = loadingLayout;
        this.logoImage = logoImage;
        this.dimView = dimView;
        this.gradientView = gradientView;
        this.seekLayout = seekLayout;
        this.topLayout = topLayout;
        this.vlcContainer = vlcContainer;
        this.exoContainer = exoContainer;
        this.channelLogo = channelLogo;
        this.posterImage = posterImage;
        this.bufferLayout = bufferLayout;
        this.surfaceView = surfaceView;
        this.trackList = trackList;
        this.channelList = channelList;
        this.seekBar = seekBar;
        this.errorLayout = errorLayout;
        this.bottomLayout = bottomLayout;
        this.durationText = durationText;
        this.titleText = titleText;
        this.channelText = channelText;
        this.clockText = clockText;
        this.speedText = speedText;
        this.statusText = statusText;
        this.errorText = errorText;
        this.infoText = infoText;
        this.positionText = positionText;
        this.remainingText = remainingText;
        this.vlcVideoLayout = vlcVideoLayout;
    }
}
