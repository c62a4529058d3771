/*
 * Runs one of four catalogue callbacks for an AdvancedCatalogueFragment, chosen by kind at
 * construction: kind 0 opens a poster's details, 1 selects a poster, 2 stores a sort order and any
 * other kind stores a minimum rating. invoke casts its argument to the type that kind expects. The
 * caller must pass an AdvPoster for kinds 0 and 1, a String for kind 2 and an Integer otherwise,
 * and a mismatch throws ClassCastException. Every branch returns Unit.INSTANCE.
 */
package app.advanced;

import app.playlist.PrefsManager;
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogueActions implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AdvancedCatalogueFragment fragment;

    public CatalogueActions(AdvancedCatalogueFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                AdvPoster it = (AdvPoster) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                fragment.openDetails(it);
                return Unit.INSTANCE;
            }
            case 1: {
                AdvPoster it = (AdvPoster) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                AdvancedCatalogueFragment fragment = this.fragment;
                // The selection is deferred unless R1.a_2.G(fragment.T()) holds or the poster's
                // key already equals heroKey; in either of those cases select() applies it at once
                // below. Before deferring, any runnable still queued as pendingRefresh on the
                // fragment's handler is removed, so that earlier request cannot run after this
                // one.
                if (!R1.a_2.G(fragment.T()) && !Intrinsics.areEqual(it.key(), fragment.heroKey)) {
                    Runnable runnable = fragment.pendingRefresh;
                    if (runnable != null) {
                        fragment.handler.removeCallbacks(runnable);
                    }
                    fragment.scheduleSelect(it);
                    return Unit.INSTANCE;
                }
                fragment.select(it);
                return Unit.INSTANCE;
            }
            case 2: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                AdvancedCatalogueFragment fragment = this.fragment;
                boolean isSeriesTab = fragment.isSeriesTab();
                PrefsManager prefsManager = fragment.getPrefsManager();
                // The active tab picks the key: series_sort_order on the series tab,
                // movies_sort_order otherwise. apply() returns without waiting for the write to
                // disk.
                if (isSeriesTab) {
                    prefsManager.context.getSharedPreferences("beltaro_tv_prefs", 0).edit().putString("series_sort_order", it).apply();
                    return Unit.INSTANCE;
                }
                prefsManager.getPrefs().edit().putString("movies_sort_order", it).apply();
                return Unit.INSTANCE;
            }
            default: {
                // A null argument fails here with NullPointerException. As with the sort order,
                // the tab picks series_min_rating or movies_min_rating.
                int intValue = ((Integer) obj).intValue();
                AdvancedCatalogueFragment fragment = this.fragment;
                boolean isSeriesTab2 = fragment.isSeriesTab();
                PrefsManager prefsManager2 = fragment.getPrefsManager();
                if (isSeriesTab2) {
                    prefsManager2.getPrefs().edit().putInt("series_min_rating", intValue).apply();
                    return Unit.INSTANCE;
                }
                prefsManager2.getPrefs().edit().putInt("movies_min_rating", intValue).apply();
                return Unit.INSTANCE;
            }
        }
    }
}
