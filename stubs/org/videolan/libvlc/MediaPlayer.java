// Stand-in for libVLC's org.videolan.libvlc.MediaPlayer: libVLC is a native engine that can't load on the JVM, so
// this plain stand-in decodes nothing. It keeps the state the app reads (the media set, playing or paused, time and
// length) and sends the app's listener the events the engine would: Playing, Paused, Stopped, and EndReached
// when the host reports, through decoded(), that playback has come to the end.
package org.videolan.libvlc;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.util.VLCVideoLayout;

/** Plays one media into a VLCVideoLayout. */
public class MediaPlayer {
    /** An event of the player; its type is one of the constants below. */
    public static class Event extends AbstractVLCEvent {
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;

        protected Event(int type) {
            super(type);
        }
    }

    public interface EventListener extends AbstractVLCEvent.Listener<Event> {
    }

    private Media media;
    private EventListener listener;
    private boolean playing;
    private long time;
    private long length = -1;

    public MediaPlayer(LibVLC libVlc) {
    }

    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles, boolean textureView) {
    }

    public void detachViews() {
    }

    public void setMedia(Media media) {
        this.media = media;
        time = 0;
        length = -1;
    }

    public Media getMedia() {
        return media;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void play() {
        if (media == null) return;
        playing = true;
        send(Event.Playing);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        send(Event.Paused);
    }

    public void stop() {
        playing = false;
        time = 0;
        send(Event.Stopped);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public long setTime(long time) {
        this.time = length > 0 ? Math.min(time, length) : time;
        return this.time;
    }

    public long getLength() {
        return length;
    }

    public void setRate(float rate) {
    }

    public boolean setSpuDelay(long delay) {
        return media != null;
    }

    public boolean setAudioDelay(long delay) {
        return media != null;
    }

    public void release() {
        playing = false;
        media = null;
        listener = null;
    }

    /**
     * What the native engine would report while it decodes: the media's length, once read, and the time reached.
     * At the length, playback stops and EndReached is sent.
     */
    public void decoded(long length, long time) {
        this.length = length;
        this.time = Math.min(time, length);
        if (playing && this.time >= length) {
            playing = false;
            send(Event.EndReached);
        }
    }

    private void send(int type) {
        if (listener != null) listener.onEvent(new Event(type));
    }
}
