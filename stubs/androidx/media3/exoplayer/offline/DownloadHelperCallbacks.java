// Stand-in for DownloadHelper's prepared lambda (the shrunk static DownloadHelper.d): tells the helper's Callback (a
// private field, reached by reflection) that preparation finished, and whether track info is available.
package androidx.media3.exoplayer.offline;

import java.lang.reflect.Field;

public final class DownloadHelperCallbacks {
    private DownloadHelperCallbacks() {}

    public static void d(DownloadHelper helper, boolean tracksInfoAvailable) {
        try {
            Field field = DownloadHelper.class.getDeclaredField("callback");
            field.setAccessible(true);
            DownloadHelper.Callback callback = (DownloadHelper.Callback) field.get(helper);
            callback.onPrepared(helper, tracksInfoAvailable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
