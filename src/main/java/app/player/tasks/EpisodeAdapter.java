/*
 * Binds a flat list of season-tagged episodes to card views in a RecyclerView for the player's
 * episodes panel. Each row shows an SxxEyy label, optionally followed by the title, a cover loaded
 * with Glide, and a badge that appears only on the row whose season and episode match
 * selectedSeason and selectedEpisode. Each card's click listener is a ClickHandler that carries
 * the row. Views are inflated with the activity's layout inflater, and inflation throws a
 * NullPointerException if a required child view is missing.
 */
package app.player.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.X_2;
import androidx.recyclerview.widget.x0_2;

import androidx.viewbinding.ViewBindings;
import app.playlist.ClickHandler;
import app.playlist.DispatchLambda;
import bindings.CategoryTabBinding;

import com.google.android.material.card.MaterialCardView;
import com.beltaro.tv.data.model.Episode;
import com.beltaro.tv.ui.player.PlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the episodes panel. The currently playing episode
 * shows a badge.
 */
public final class EpisodeAdapter extends X_2 {
    public final PlayerActivity activity;
    public final kotlin.jvm.functions.Function1 onItemClick;
    /**
     * Holds EpisodeRow items; onBindViewHolder casts each element, so any other type throws
     * ClassCastException.
     */
    public final List episodes;
    /**
     * Both selection fields must be non-null for any badge to show; assigning them directly does
     * not refresh rows that are already bound.
     */
    public Integer selectedEpisode;
    public Integer selectedSeason;

    public EpisodeAdapter(PlayerActivity playerActivity, ArrayList arrayList, DispatchLambda dispatchLambda) {
        this.activity = playerActivity;
        this.episodes = arrayList;
        this.onItemClick = dispatchLambda;
    }

    @Override // X_2
    public final int getItemCount() {
        return this.episodes.size();
    }

    @Override // X_2
    public final void onBindViewHolder(x0_2 viewHolder, int i) {
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(episodeViewHolder, "holder");
        Object[] objArr = new Object[2];
        EpisodeRow epRow = (EpisodeRow) this.episodes.get(i);
        Episode episode = epRow.episode;
        CategoryTabBinding binding = episodeViewHolder.binding;

        TextView textView = (TextView) binding.title;
        StringBuilder sb = new StringBuilder();
        int i3 = epRow.season;
        objArr[0] = Integer.valueOf(i3);
        objArr[1] = episode.getEpisodeNumber();
        // For season 2, episode 5 this gives S02E05; numbers of three or more digits print in
        // full, for example S01E120.
        sb.append(String.format("S%02dE%02d", Arrays.copyOf(objArr, 2)));
        String title = episode.getTitle();
        // The title follows a middle dot only when it is non-null and isBlank returns false for
        // it.
        if (title != null && !StringsKt.isBlank(title)) {
            sb.append(" \u00b7 ");
            sb.append(title);
        }
        textView.setText(sb.toString());
        ImageView imageView = (ImageView) binding.cover;
        com.bumptech.glide.Glide.with(imageView).load(episode.getCoverUrl()).centerCrop().into(imageView);
        Integer num = this.selectedSeason;
        Integer i2 = this.selectedEpisode;
        // Example: with selectedSeason 1 and selectedEpisode 3, only the row with season 1 and
        // episode 3 shows the badge; a null in either field hides every badge.
        boolean available = num != null && i3 == num.intValue() && i2 != null && episode.getEpisodeNumber() == i2.intValue();

        TextView textView2 = (TextView) binding.badge;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden badge takes no space.
        textView2.setVisibility(available ? 0 : 8);

        MaterialCardView materialCardView = (MaterialCardView) binding.card;
        // A new ClickHandler is created on each bind, so the listener always refers to the row
        // currently bound to this recycled card.
        ClickHandler clickHandler = new ClickHandler(this, epRow, 21);
        materialCardView.setOnClickListener(clickHandler);
    }

    @Override // X_2
    public final x0_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = this.activity.getLayoutInflater().inflate(2131624053, viewGroup, false);

        MaterialCardView materialCardView = (MaterialCardView) inflate;
        // i2 holds the ID of the child being looked up, so the exception names whichever view was
        // missing.
        int i2 = 2131428025;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131428025);
        if (imageView != null) {
            i2 = 2131428696;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131428696);
            if (textView != null) {
                i2 = 2131428697;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131428697);
                if (textView2 != null) {
                    return new EpisodeViewHolder(new CategoryTabBinding(materialCardView, materialCardView, imageView, textView, textView2));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(materialCardView.getResources().getResourceName(i2)));
    }
}
