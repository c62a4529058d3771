// Stand-in for libVLC's org.videolan.libvlc.util.VLCVideoLayout (a native engine that can't load on the JVM): the
// player screen's frame that libVLC draws into; here it stays an empty FrameLayout.
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context) {
        super(context);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
