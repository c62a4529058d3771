/*
 * Handles two kinds of input on the movies screen, chosen by variant. Variant 0 takes a clicked
 * VodItem and opens MovieDetailActivity with the item's fields passed as intent extras. Any other
 * variant takes a number and stores it as the minimum rating preference.
 */
package app.ui.handlers;

import android.content.Intent;

import com.beltaro.tv.data.model.VodItem;
import com.beltaro.tv.ui.main.MoviesFragment;
import com.beltaro.tv.ui.movies.MovieDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoviesItemClickListener implements Function1 {
    public final int variant;
    public final MoviesFragment fragment;

    public MoviesItemClickListener(MoviesFragment moviesFragment, int variant) {
        this.variant = variant;
        this.fragment = moviesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                VodItem vodItem = (VodItem) obj;
                String name = vodItem.getName();
                MoviesFragment moviesFragment = this.fragment;
                // requireContext throws if the fragment is not attached when the click arrives.
                Intent intent = new Intent(moviesFragment.requireContext(), (Class<?>) MovieDetailActivity.class);
                intent.putExtra("extra_title", name);
                intent.putExtra("extra_cover", vodItem.getCoverUrl());
                intent.putExtra("extra_stream_url", vodItem.getStreamUrl());
                intent.putExtra("extra_rating", vodItem.getRating());
                intent.putExtra("extra_plot", vodItem.getPlot());
                intent.putExtra("extra_genre", vodItem.getCategoryName());
                intent.putExtra("extra_stream_id", vodItem.getStreamId());
                moviesFragment.startActivity(intent);
                return Unit.INSTANCE;
            default:
                int minRating = ((Number) obj).intValue();
                // apply writes the preference to disk asynchronously; no reload of the list is
                // triggered here.
                this.fragment.getPrefsManager().preferences().edit().putInt("movies_min_rating", minRating).apply();
                return Unit.INSTANCE;
        }
    }
}
