package app.recordings;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.x0_2;

import app.binding.HomeSection;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A recording row of MediaListAdapter; its preview (thumbnail and duration) arrives from BackgroundTask. */
public final class FrameCallback extends x0_2 {
    public final HomeSection binding;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault());

    public FrameCallback(HomeSection binding) {
        super(binding.root);
        this.binding = binding;
    }

    /** Shows the preview; a negative duration hides the duration line, a null bitmap clears the thumbnail. */
    public final void bindPreview(long durationMs, Bitmap bitmap) {
        ((ImageView) binding.thumbnail).setImageBitmap(bitmap);
        if (durationMs < 0L) {
            binding.duration.setVisibility(8);
            return;
        }
        long totalSec = durationMs / 1000L;
        long h = totalSec / 3600L;
        long m = (totalSec % 3600L) / 60L;
        long s = totalSec % 60L;
        binding.duration.setText(h > 0L
                ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s));
        binding.duration.setVisibility(0);
    }

    /** The loaded preview of this row's file. */
    public final void onFrame(long durationMs, Bitmap bitmap) {
        bindPreview(durationMs, bitmap);
    }
}
