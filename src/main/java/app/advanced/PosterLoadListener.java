package app.advanced;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PosterLoadListener implements RequestListener<Drawable> {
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

    // A failed load keeps the title shown; Glide goes on to its error handling.
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    // The image is still set by Glide (false); only the title is hidden here.
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        onPosterLoaded(resource, dataSource.ordinal(), model);
        return false;
    }
}
