/*
 * Supplies values on demand for an AdvancedCatalogueFragment, with the branch fixed by kind at
 * construction. Kind 0 reloads the current listing and 1 creates a SpeechLauncher. Kinds 2 and 3
 * look up views. Kind 4 reads the sort order for the active tab, and any other kind reads its
 * minimum rating. The view lookups go through the fragment's binding, which is null when no view
 * exists, so those branches return null rather than throw.
 */
package app.advanced;

import app.playlist.SpeechLauncher;
import binding.FragmentAdvCatalogueBinding;
import app.playlist.PrefsManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import kotlin.collections.CollectionsKt;

public final class CatalogueProvider implements S4.a_2 {
    public final int kind;
    public final AdvancedCatalogueFragment fragment;

    public CatalogueProvider(AdvancedCatalogueFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                AdvancedCatalogueFragment fragment = this.fragment;
                // A non-empty searchQuery is re-run instead of the category, so a reload during a
                // search keeps the results filtered rather than showing the whole category.
                if (!fragment.searchQuery.isEmpty()) {
                    fragment.applySearch(fragment.searchQuery, false);
                    return Unit.INSTANCE;
                }
                String str = (String) CollectionsKt.getOrNull(fragment.categories, fragment.selectedTab);
                // When the lookup by selectedTab (the index into categories) gives null, nothing is reloaded.
                if (str != null) {
                    fragment.selectCategory(fragment.selectedTab, str);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                return new SpeechLauncher(this.fragment);
            case 2:
                FragmentAdvCatalogueBinding searchResultsBinding = this.fragment.binding;
                // This is null whenever the binding is gone, so callers must cope with a missing
                // hero play button.
                Object button = searchResultsBinding != null ? searchResultsBinding.btnHeroPlay : null;
                return button;
            case 3:
                AdvancedCatalogueFragment fragment2 = this.fragment;
                FragmentAdvCatalogueBinding searchResultsBinding2 = fragment2.binding;
                View view = null;
                if (searchResultsBinding2 != null) {
                    RecyclerView recyclerView = (RecyclerView) searchResultsBinding2.rvCategories;
                    if (recyclerView != null) {
                        CategoryTabAdapter categoryTabAdapter = fragment2.categoryAdapter;
                        // This is only reached when the binding and the tab row both exist. An
                        // unset categoryAdapter then throws UninitializedPropertyAccessException
                        // instead of yielding null.
                        if (categoryTabAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                            throw null;
                        }
                        // The holder is null when the selected tab is not currently laid out, for
                        // example when it is scrolled off screen or before the first layout pass;
                        // the result is then null.
                        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(categoryTabAdapter.selectedPosition);
                        view = viewHolder != null ? viewHolder.itemView : null;
                    }
                }
                return view;
            case 4:
                AdvancedCatalogueFragment fragment3 = this.fragment;
                boolean isSeriesTab = fragment3.isSeriesTab();
                PrefsManager prefsManager = fragment3.getPrefsManager();
                // Both getters are chosen by isSeriesTab() at call time, so the value always
                // follows whichever tab is showing when the call is made.
                return isSeriesTab ? prefsManager.getSeriesSortOrder() : prefsManager.getMoviesSortOrder();
            default:
                AdvancedCatalogueFragment fragment4 = this.fragment;
                boolean isSeriesTab2 = fragment4.isSeriesTab();
                PrefsManager prefsManager2 = fragment4.getPrefsManager();
                return isSeriesTab2 ? prefsManager2.getSeriesMinRating() : prefsManager2.getMoviesMinRating();
        }
    }
}
