/*
 * Dialog click handler tied to one DownloadItem; the dialog and the button index passed to onClick
 * are ignored. Variant 0 calls DownloadManager.cancelDownload with the item's downloadId directly.
 * Every other variant first checks that the id is not null, then hands a new DismissDownload for
 * it, with DownloadManager.scope, to z_2.t.
 */
package app.recordings;

import android.content.DialogInterface;
import android.util.LruCache;

import app.coroutines.z_2;

import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.recordings.RecordingsFragment;

import app.download.DismissDownload;
import app.download.DownloadManager;
import kotlin.jvm.internal.Intrinsics;

/** Dialog confirm handler for a download: variant 0 cancels it, any other variant dismisses it. */
public final class DownloadActionListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final DownloadItem item;

    public DownloadActionListener(DownloadItem downloadItem, int i) {
        this.variant = i;
        // Both constructor branches just store the item; variant 1 is the value
        // DeleteConfirmAction passes.
        switch (i) {
            case 1:
                this.item = downloadItem;
                break;
            default:
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                this.item = downloadItem;
                break;
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadItem downloadItem = this.item;
        switch (this.variant) {
            case 0: {
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                String id = downloadItem.downloadId;
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                DownloadManager.cancelDownload(id);
                break;
            }
            default: {
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                String id = downloadItem.downloadId;
                // Throws if downloadId is null, before any task is created.
                Intrinsics.checkNotNullParameter(id, "id");
                z_2.t(DownloadManager.scope, null, null, new DismissDownload(id, null), 3);
                break;
            }
        }
    }
}
