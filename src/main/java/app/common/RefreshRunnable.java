package app.common;

import android.view.View;
import android.view.ViewGroup;

import app.advanced.AdvPoster;
import app.advanced.PosterViewHolder;

import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

/**
 * One posted runnable for three owners; kind picks the work. 18 sizes a poster's resume bar to its
 * fraction, 19 shows the catalogue hero for the last focused poster, 20 previews the last focused
 * home item.
 */
public final class RefreshRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public RefreshRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 18: {
                // Posted so the container is laid out: the fill takes the fraction of its width.
                PosterViewHolder holder = (PosterViewHolder) target;
                View fill = holder.binding.progressFill;
                ViewGroup.LayoutParams params = fill.getLayoutParams();
                params.width = (int) (holder.binding.progressContainer.getWidth() * ((Float) argument).floatValue());
                fill.setLayoutParams(params);
                return;
            }
            case 19:
                ((AdvancedCatalogueFragment) target).showHero((AdvPoster) argument);
                return;
            default:
                ((AdvancedHomeFragment) target).showPreview(argument);
                return;
        }
    }
}
