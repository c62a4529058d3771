/*
 * Single-argument callback for the series screen whose $primary mode picks the action, and every
 * branch returns Unit. Mode 0 opens SeriesDetailActivity for the given SeriesItem. Mode 1 launches
 * SeriesEpisodeLoader in the fragment's view lifecycle scope. Any other value treats the argument
 * as an Integer and stores it as the minimum-rating preference.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.data.model.SeriesItem;
import com.beltaro.tv.ui.main.SeriesFragment;
import com.beltaro.tv.ui.series.SeriesDetailActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.coroutines.Coroutines;

public final class SeriesFragmentAction implements Function1 {
    public final int $primary;
    public final SeriesFragment fragment;

    public SeriesFragmentAction(SeriesFragment seriesFragment, int i) {
        this.$primary = i;
        this.fragment = seriesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$primary;
        SeriesFragment seriesFragment = this.fragment;
        switch (i) {
            case 0:
                SeriesItem seriesItem = (SeriesItem) obj;
                Intrinsics.checkNotNullParameter(seriesItem, "series");
                // The id, name, cover, rating, plot and category name travel as extras under these
                // keys, which the detail activity must read with the same names.
                Intent intent = new Intent(seriesFragment.requireContext(), SeriesDetailActivity.class);
                intent.putExtra("extra_series_id", seriesItem.getSeriesId());
                intent.putExtra("extra_title", seriesItem.getName());
                intent.putExtra("extra_cover", seriesItem.getCoverUrl());
                intent.putExtra("extra_rating", seriesItem.getRating());
                intent.putExtra("extra_plot", seriesItem.getPlot());
                intent.putExtra("extra_genre", seriesItem.getCategoryName());
                seriesFragment.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                SeriesItem seriesItem2 = (SeriesItem) obj;
                Intrinsics.checkNotNullParameter(seriesItem2, "series");
                // Using the view lifecycle owner's scope ties the loader to the fragment's view,
                // so it is cancelled when that view is destroyed.
                Coroutines.launch$default(LifecycleOwnerKt.getLifecycleScope(seriesFragment.getViewLifecycleOwner()), null, null, new SeriesEpisodeLoader(seriesFragment, seriesItem2, null), 3);
                return Unit.INSTANCE;
            default:
                // Here the argument must be an Integer or the cast throws. It is saved under
                // series_min_rating with apply, which writes to disk asynchronously.
                int intValue = ((Integer) obj).intValue();
                seriesFragment.getPrefsManager().getSharedPreferences().edit().putInt("series_min_rating", intValue).apply();
                return Unit.INSTANCE;
        }
    }
}
