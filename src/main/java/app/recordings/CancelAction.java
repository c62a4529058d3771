/*
 * Zero-argument action that reports a progress code for one download and returns Unit. a() calls
 * DownloadManager.updateProgress with 0 for variant 0, 1 for variant 1 and 2 for any other
 * variant, each time with the item's downloadId.
 */
package app.recordings;

import android.util.LruCache;

import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.recordings.RecordingsFragment;

import app.download.DownloadManager;
import kotlin.Unit;

public final class CancelAction implements S4.a_2 {
    public final int variant;
    public final DownloadItem item;

    public CancelAction(DownloadItem item, int i) {
        this.variant = i;
        // Every branch stores the item in the same way; the variant only matters later, in a().
        switch (i) {
            case 1: {
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                this.item = item;
                break;
            }
            case 2: {
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                this.item = item;
                break;
            }
            default: {
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                this.item = item;
                break;
            }
        }
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = Unit.INSTANCE;
        // The item is read once before the switch, and each branch dereferences it for downloadId,
        // so it must not be null.
        DownloadItem downloadItem = this.item;
        // Values outside 0 and 1 fall to the default branch, so a variant of 7 or -1 sends code 2.
        switch (this.variant) {
            case 0: {
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                DownloadManager.updateProgress(0, downloadItem.downloadId);
                break;
            }
            case 1: {
                DownloadManager downloadManager2 = DownloadManager.INSTANCE;
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                DownloadManager.updateProgress(1, downloadItem.downloadId);
                break;
            }
            default: {
                DownloadManager downloadManager3 = DownloadManager.INSTANCE;
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                DownloadManager.updateProgress(2, downloadItem.downloadId);
                break;
            }
        }
        return unit;
    }
}
