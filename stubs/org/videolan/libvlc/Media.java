// Stand-in for libVLC's org.videolan.libvlc.Media (a native engine that can't load on the JVM): it keeps the
// stream's Uri it was made from (or none, when made from an open file's descriptor) and reads nothing.
package org.videolan.libvlc;

import android.net.Uri;

import java.io.FileDescriptor;

/** A media to play: a Uri or a file descriptor. */
public class Media {
    private final Uri uri;

    public Media(LibVLC libVlc, Uri uri) {
        this.uri = uri;
    }

    public Media(LibVLC libVlc, FileDescriptor fd) {
        this.uri = null;
    }

    public Uri getUri() {
        return uri;
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void release() {
    }
}
