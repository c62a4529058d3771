// Stand-in under the shrunk name util.ThreadCheck: hands on to com.bumptech.glide.util.Util.assertMainThread.
package util;

import com.bumptech.glide.util.Util;

public final class ThreadCheck {
    private ThreadCheck() {
    }

    public static void check() {
        Util.assertMainThread();
    }
}
