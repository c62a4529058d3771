// Stand-in for media3 1.8's PreCacheHelper (absent from media3 1.5.1): it pre-caches through a DownloadHelper, and its
// prepared lambda (the shrunk static c) hands the prepared result on as DownloadHelper's own does.
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadHelperCallbacks;

public final class PreCacheHelper {
    public final DownloadHelper downloadHelper;

    public PreCacheHelper(DownloadHelper downloadHelper) {
        this.downloadHelper = downloadHelper;
    }

    public static void c(PreCacheHelper helper, boolean tracksInfoAvailable) {
        DownloadHelperCallbacks.d(helper.downloadHelper, tracksInfoAvailable);
    }
}
