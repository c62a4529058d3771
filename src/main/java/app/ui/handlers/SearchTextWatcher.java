/*
 * Acts only once the text has changed, picked by action: 0 and 1 both pass the raw text to the
 * live TV view model as its search query. Any other value trims and lower-cases the text, stores
 * it on the fragment and resubmits the filtered categories to the category adapter. A null
 * Editable counts as an empty string in each case, and beforeTextChanged and onTextChanged do
 * nothing.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.ListAdapter;

import com.beltaro.tv.ui.main.LiveTvFragment;

import java.util.Locale;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final int action;
    public final LiveTvFragment fragment;

    public SearchTextWatcher(LiveTvFragment liveTvFragment, int action) {
        this.action = action;
        this.fragment = liveTvFragment;
    }

    private final void onTextCleared(int start, int count, int after, CharSequence text) {
    }

    private final void onTextEdited(int start, int count, int after, CharSequence text) {
    }

    private final void onTextInserted(int start, int count, int after, CharSequence text) {
    }

    private final void onTextRemoved(int start, int count, int after, CharSequence text) {
    }

    private final void onTextReplaced(int start, int count, int after, CharSequence text) {
    }

    private final void onTextUpdated(int start, int count, int after, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.action) {
            case 0: {
                LiveTvViewModel liveTvViewModel = this.fragment.getViewModel();
                String query;
                // The text goes through untrimmed and with its case kept, unlike the default
                // branch.
                if (editable == null || (query = editable.toString()) == null) {
                    query = "";
                }
                liveTvViewModel.setSearchQuery(query);
                return;
            }
            case 1: {
                LiveTvViewModel liveTvViewModel2 = this.fragment.getViewModel();
                String query;
                if (editable == null || (query = editable.toString()) == null) {
                    query = "";
                }
                liveTvViewModel2.setSearchQuery(query);
                return;
            }
            default: {
                String input;
                if (editable == null || (input = editable.toString()) == null) {
                    input = "";
                }
                // Locale.ROOT keeps lower-casing independent of the device language; e.g. "  News
                // " becomes "news".
                String normalized = StringsKt.trim(input).toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(normalized, "toLowerCase(...)");
                LiveTvFragment liveTvFragment = this.fragment;
                // The query is stored before filtering, and filterCategories is given the full
                // categories list, so each keystroke rebuilds the result from all categories
                // rather than narrowing the previous one.
                liveTvFragment.searchQuery = normalized;
                ListAdapter adapter = liveTvFragment.categoryAdapter;
                // An unset categoryAdapter throws UninitializedPropertyAccessException, so this
                // watcher must not fire before the adapter exists.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                    throw null;
                }
                adapter.submitList(liveTvFragment.filterCategories(liveTvFragment.categories));
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int action = this.action;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int action = this.action;
    }
}
