/*
 * Holds one poster card's views and applies its focused or unfocused look: scale, focus indicator,
 * elevation, shadow tint and z-translation.
 */
package app.advanced;

import android.os.Build;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PosterBinding;
import app.playlist.AppearancePrefs;

public final class PosterViewHolder extends RecyclerView.ViewHolder {
    public final PosterAdapter callbacks;
    public final PosterBinding binding;

    public PosterViewHolder(PosterAdapter callbacks, PosterBinding binding) {
        super(binding.root);
        this.callbacks = callbacks;
        this.binding = binding;
    }

    public final void applyFocus(boolean focused) {
        float scale = focused ? 1.08f : 1.0f;
        ((CardView)this.binding.cardView).animate().scaleX(scale).scaleY(scale).setDuration(AppearancePrefs.scaleAnimation(140L)).start();
        this.binding.focusIndicator.setVisibility(focused ? 0 : 8);

        View root = this.binding.root;
        float density = root.getResources().getDisplayMetrics().density;
        // A focused card rises by 14 dp, 28 px at density 2.0, plus a translationZ of 8, so the
        // enlarged card draws above its neighbours.
        float defaultElevation = !focused ? 0.0f : (density * 14.0f);
        CardView cardView = (CardView) this.binding.cardView;
        cardView.setCardElevation(defaultElevation);
        // The outline shadow colour setters exist only from API 28, so older devices keep the
        // default shadow.
        if (Build.VERSION.SDK_INT >= 28) {
            int tint = root.getContext().getColor(2131099681);
            cardView.setOutlineSpotShadowColor(tint);
            cardView.setOutlineAmbientShadowColor(tint);
        }
        root.setTranslationZ(focused ? 8.0f : 0.0f);
    }
}
