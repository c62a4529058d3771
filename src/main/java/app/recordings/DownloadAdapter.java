/*
 * Binds each DownloadRow to a recording row layout, with diffs keyed on the item's downloadId.
 * Rows with a liveSource take their percent from it and the others from the stored item. stateText
 * picks one status line by precedence: done, failed, paused, other playlist, live, then the
 * waiting text or "Queued".
 */
package app.recordings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.RecordingRowBinding;
import app.download.LiveProgress;

import com.beltaro.tv.download.DownloadItem;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * The downloads list of the recordings screen: one row per DownloadRow, showing the title, the
 * state (with live progress while it downloads) and a progress bar. Tapping a row hands its item to
 * onFirst (open), the row's menu button and a long press hand it to onSecond (actions).
 */
public final class DownloadAdapter extends ListAdapter<DownloadRow, RecordingRowHolder> {
    public final Function1 onFirst;
    public final Function1 onSecond;

    private static final DiffUtil.ItemCallback<DownloadRow> DIFF = new DiffUtil.ItemCallback<DownloadRow>() {
        @Override
        public boolean areItemsTheSame(@NonNull DownloadRow oldRow, @NonNull DownloadRow newRow) {
            // Rows with the same downloadId count as the same row, so a status change rebinds that
            // row in place.
            return oldRow.item.downloadId.equals(newRow.item.downloadId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull DownloadRow oldRow, @NonNull DownloadRow newRow) {
            // Contents compare through DownloadRow.equals, so a row rebinds only when that reports
            // a difference.
            return oldRow.equals(newRow);
        }
    };

    public DownloadAdapter(Function1 onFirst, Function1 onSecond) {
        super(DIFF);
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @NonNull
    @Override
    public RecordingRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordingRowHolder(RecordingRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordingRowHolder holder, int position) {
        DownloadRow row = getItem(position);
        DownloadItem item = row.item;
        RecordingRowBinding binding = holder.binding;
        // For example, title "News" with subtitle "Late" shows "News · Late", and a null subtitle
        // shows the title alone.
        binding.title.setText(item.subtitle != null ? item.title + " \u00b7 " + item.subtitle : item.title);
        binding.subtitle.setText(stateText(row));
        // Live progress takes precedence over the stored percent, and the bar is set even when it
        // is hidden.
        int percent = row.liveSource != null ? row.liveSource.progressPercent() : item.getProgress();
        // The bar is hidden for done and failed items, while paused and queued items keep it.
        boolean showProgress = !item.isDone() && !"failed".equals(item.status);
        binding.progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        binding.progress.setProgress(percent);
        // The row tap passes variant 0 and the menu button variant 1, each with this adapter and
        // the item.
        binding.root.setOnClickListener(new ItemClickListener(this, item, 0));
        binding.menuButton.setOnClickListener(new ItemClickListener(this, item, 1));
        // Returning true consumes the long press.
        binding.root.setOnLongClickListener(v -> {
            onSecond.invoke(item);
            return true;
        });
    }

    /**
     * A done item reports "Downloaded" even with a live source attached, and a paused item shows
     * its stored percent.
     */
    private static String stateText(DownloadRow row) {
        DownloadItem item = row.item;
        if (item.isDone()) {
            // Uses downloadedBytes when totalBytes is not positive.
            return "Downloaded \u00b7 " + megabytes(item.totalBytes > 0 ? item.totalBytes : item.downloadedBytes);
        }
        if ("failed".equals(item.status)) {
            return item.error != null ? "Failed \u00b7 " + item.error : "Failed";
        }
        if ("paused".equals(item.status)) {
            return "Paused \u00b7 " + item.getProgress() + "%";
        }
        if (row.otherPlaylist) {
            return "Waiting for its playlist";
        }
        LiveProgress live = row.liveSource;
        if (live != null) {
            return "Downloading \u00b7 " + live.progressPercent() + "%";
        }
        return row.waiting != null ? row.waiting : "Queued";
    }

    private static String megabytes(long bytes) {
        // Locale.US keeps the dot, so 5,242,880 bytes / 1,048,576 gives "5.0 MB".
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }
}
