/*
 * Click listener whose variant picks a download task. Variant 0 hands a new PauseActiveDownloads
 * to z_2.t together with DownloadManager.scope, and any other variant does the same with
 * QueuePausedDownloads. The clicked view is ignored.
 */
package app.recordings;

import android.util.LruCache;
import android.view.View;

import app.coroutines.z_2;

import com.beltaro.tv.ui.recordings.RecordingsFragment;

import app.download.DownloadManager;
import app.download.PauseActiveDownloads;
import app.download.QueuePausedDownloads;

public final class ActionClickListener implements View.OnClickListener {
    public final int variant;

    public ActionClickListener(int i) {
        this.variant = i;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special; every other value, negative ones included, takes the
        // QueuePausedDownloads branch.
        switch (this.variant) {
            case 0: {
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                z_2.t(DownloadManager.scope, null, null, new PauseActiveDownloads(2, null), 3);
                break;
            }
            default: {
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                z_2.t(DownloadManager.scope, null, null, new QueuePausedDownloads(2, null), 3);
                break;
            }
        }
    }
}
