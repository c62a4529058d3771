// Stand-in for libVLC's org.videolan.libvlc.LibVLC: libVLC is a native engine that can't load on the JVM (its
// native libraries are Android's), so this plain stand-in keeps only what the app calls, and decodes nothing.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

/** The engine instance: made with the app's options, released with the player. */
public class LibVLC {
    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
