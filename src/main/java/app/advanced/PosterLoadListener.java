package app.advanced;

import android.graphics.drawable.Drawable;

public final class PosterLoadListener {
    public final PosterViewHolder holder;

    public PosterLoadListener(PosterViewHolder holder) {
        this.holder = holder;
    }

    // Hides the title placeholder once the poster image is ready.
    public final void onPosterLoaded(Object resource, int src, Object model) {
        Drawable drawable = (Drawable) resource;
        // 8 is View.GONE, so the title text gives up its space once any resource arrives.
        holder.binding.tvTitle.setVisibility(8);
    }
}
