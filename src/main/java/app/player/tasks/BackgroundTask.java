/*
 * One Runnable that carries one of four jobs, chosen by kind, with its two inputs in subject and
 * extra cast to whatever that job needs. Kind 0 checks for an active network and, when there is
 * none and the player is absent or paused, shows the seek layout and a title string. Kind 1 runs a
 * runnable and then calls a on the second argument, even if the runnable throws. Kind 2 loads a
 * recording's duration and thumbnail, caches them and passes them to a FrameCallback. Any other
 * kind finishes a job on a JobInfoSchedulerService.
 */
package app.player.tasks;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.LruCache;
import android.view.View;

import androidx.media3.common.Player;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.recordings.RecordingsFragment;

import databinding.PlayerBinding;
import app.recordings.FrameCallback;
import app.recordings.RecordingMeta;

import java.io.File;
import kotlin.text.StringsKt;
import kotlin.io.FilesKt;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object subject;
    public final Object extra;

    /**
     * Arguments come in the order subject, extra, kind, and their types must match the casts for
     * that kind, or run throws ClassCastException.
     */
    public BackgroundTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.subject = obj;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        Object obj = this.subject;
        Object obj2 = this.extra;
        int i = this.kind;
        Bitmap bitmap;
        switch (i) {
            case 0:
                // The active network is checked when this task runs, so if connectivity has
                // returned by then, nothing is shown.
                Network activeNetwork = ((ConnectivityManager) obj).getActiveNetwork();
                if (activeNetwork == null) {
                    PlayerActivity playerActivity = (PlayerActivity) obj2;
                    Player player = playerActivity.player;
                    // A player that is still playing is left alone; only a missing or paused
                    // player gets the seek layout and title text.
                    if (player == null || !player.isPlaying()) {
                        PlayerBinding playerBinding = playerActivity.binding;
                        playerBinding.seekLayout.setVisibility(View.VISIBLE);
                        PlayerBinding playerBinding2 = playerActivity.binding;
                        playerBinding2.titleText.setText(playerActivity.getString(2132083159));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Runnable runnable = (Runnable) obj;
                h.p_2 callback = (h.p_2) obj2;
                try {
                    runnable.run();
                    return;
                } finally {
                    // The finally block runs this call whether or not the runnable throws; any
                    // exception still propagates afterwards.
                    callback.a();
                }
            case 2:
                LruCache lruCache = RecordingsFragment.thumbnailCache;
                File file = (File) obj;
                FrameCallback frameCallback = (FrameCallback) obj2;
                Bitmap bitmap2 = null;
                // Looks for a JPEG in the same folder with the same base name, for example show.ts
                // gives show.jpg. An empty file is skipped, and a decode error leaves bitmap2
                // null.
                File file2 = new File(file.getParentFile(), FilesKt.getNameWithoutExtension(file).concat(".jpg"));
                if (file2.exists() && file2.length() > 0) {
                    try {
                        bitmap2 = BitmapFactory.decodeFile(file2.getAbsolutePath());
                    } catch (Throwable e) {
                    }
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                RecordingMeta recordingMeta;
                try {
                    retriever.setDataSource(file.getAbsolutePath());
                    // This value is kept as the duration in milliseconds; if it is missing or not
                    // a number, the duration is 0.
                    String extractMetadata = retriever.extractMetadata(9);
                    long longValue = 0;
                    if (extractMetadata != null) {
                        Long parseDuration = StringsKt.toLongOrNull(extractMetadata);
                        longValue = parseDuration != null ? (long) parseDuration : 0;
                    }
                    // Frame times are in microseconds. The default is one second, but for
                    // durations of 1 to 2000 ms the midpoint is used, for example 1500 ms gives
                    // 750000, so a short clip is not sampled past its end.
                    long microseconds = 1000000;
                    if (longValue >= 1 && longValue < 2001) {
                        microseconds = (longValue * 1000) / 2;
                    }
                    // A sidecar image takes priority. Otherwise the attempts run in order: sync
                    // frame at the chosen time, sync frame at 0, closest frame at 0, closest frame
                    // at the chosen time, and finally whatever frame the retriever picks.
                    bitmap = bitmap2 != null ? bitmap2 : retriever.getFrameAtTime(microseconds, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (bitmap == null) {
                        bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    }
                    if (bitmap == null) {
                        bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                    }
                    if (bitmap == null) {
                        bitmap = retriever.getFrameAtTime(microseconds, MediaMetadataRetriever.OPTION_CLOSEST);
                    }
                    if (bitmap == null) {
                        bitmap = retriever.getFrameAtTime();
                    }
                    recordingMeta = new RecordingMeta(longValue, bitmap);
                } catch (Throwable e) {
                    // On any failure, the sidecar bitmap (if there is one) is kept with a duration
                    // of 0.
                    recordingMeta = new RecordingMeta(0, bitmap2);
                } finally {
                    // Errors from release are swallowed, so the result is still cached and
                    // delivered.
                    try {
                        retriever.release();
                    } catch (Throwable e) {
                    }
                }
                // The cache key is the absolute path, and a failed extraction is cached as well.
                RecordingsFragment.thumbnailCache.put(file.getAbsolutePath(), recordingMeta);
                frameCallback.onFrame(recordingMeta.durationMs, recordingMeta.bitmap);
                return;
            // Passing false to jobFinished tells the scheduler that the job should not be
            // rescheduled.
            default:
                ((JobInfoSchedulerService) obj).jobFinished((JobParameters) obj2, false);
                return;
        }
    }
}
