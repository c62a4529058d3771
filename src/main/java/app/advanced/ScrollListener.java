/*
 * Scroll handler reused by three screens, with kind choosing the behaviour and how holder and
 * owner are cast. For movie and series grids it grows the shown list in pages of 150. This happens
 * whenever a downward scroll comes within 15 items of the end, guarded by a busy flag on the
 * fragment. For a poster rail it reports a poster as selected once scrolling settles, but only on
 * non-touch devices and when no child of the rail holds focus.
 */
package app.advanced;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.ui.main.MoviesFragment;
import com.beltaro.tv.ui.main.SeriesFragment;

import app.ui.tasks.TaskRunnable;
import app.util.BaseInsertAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// kind 0: poster rail selection, kind 1: movie paging, kind 2: series paging.
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object holder;
    public final Object owner;

    public ScrollListener(Object holder, Object owner, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 1: {
                MoviesFragment movie = (MoviesFragment) holder;
                // Paging needs all of these: downward motion, no page in flight, and the last
                // visible item within 15 of the adapter's count.
                if (dy > 0 && !movie.isLoading && ((GridLayoutManager) owner).findLastVisibleItemPosition() >= ((GridLayoutManager) owner).getItemCount() - 15 && !movie.isLoading) {
                    // columnCount acts as the count of extra pages shown. With 400 filtered movies
                    // and columnCount 0, 150 < 400, so columnCount becomes 1 and the first
                    // min(300, 400) = 300 movies are submitted. Next time, 300 < 400 gives all
                    // 400. After that, 450 is not below 400, so paging stops.
                    int movies = (movie.columnCount + 1) * 150;
                    if (movies < movie.filteredMovies.size()) {
                        // The flag is set before submitting, so further scroll events skip paging
                        // while this list is committed. The TaskRunnable passed to submitList runs
                        // after that commit.
                        movie.isLoading = true;
                        movie.columnCount = movie.columnCount + 1;
                        int items = movies + 150;
                        int min = Math.min(items, movie.filteredMovies.size());
                        List movies2 = movie.filteredMovies.subList(0, min);
                        ListAdapter adapter = movie.movieAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("movieAdapter");
                            throw null;
                        }
                        adapter.submitList(movies2, new TaskRunnable(22, movie));
                    }
                }
                return;
            }
            case 2: {
                SeriesFragment series = (SeriesFragment) holder;
                if (dy > 0 && !series.pendingRefresh && ((GridLayoutManager) owner).findLastVisibleItemPosition() >= ((GridLayoutManager) owner).getItemCount() - 15 && !series.pendingRefresh) {
                    // Same steps as movie paging, with selectedPosition as the page counter,
                    // pendingRefresh as the busy flag and genreList as the full list.
                    int seriesPageSize = (series.selectedPosition + 1) * 150;
                    if (seriesPageSize < series.genreList.size()) {
                        series.pendingRefresh = true;
                        series.selectedPosition = series.selectedPosition + 1;
                        int page = seriesPageSize + 150;
                        int min = Math.min(page, series.genreList.size());
                        ListAdapter adapter2 = series.seriesAdapter;
                        if (adapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("seriesAdapter");
                            throw null;
                        }
                        adapter2.submitList(series.genreList.subList(0, min), new TaskRunnable(23, series));
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 0:
                // 0 is the idle state, so a selection is reported only after scrolling has
                // stopped.
                if (newState == 0) {
                    Context ctx = recyclerView.getContext();
                    // Touch devices, and rails that still contain the focused view, are left
                    // alone.
                    if (!BaseInsertAdapter.isTouchDevice(ctx) && recyclerView.findFocus() == null) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        LinearLayoutManager lm = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                        // Layout managers other than LinearLayoutManager are skipped.
                        if (lm == null) {
                            return;
                        }
                        // The first fully visible card is preferred. If none is fully visible, the
                        // first partly visible one is used, and -1 there means no card is visible,
                        // so nothing is reported.
                        View first = lm.findViewByPosition(lm.findFirstCompletelyVisibleItemPosition());
                        Integer firstPos;
                        if (first == null) {
                            firstPos = null;
                        } else {
                            firstPos = lm.getPosition(first);
                            if (firstPos == -1) {
                                firstPos = null;
                            }
                        }
                        int pos;
                        if (firstPos != null) {
                            pos = firstPos;
                        } else {
                            int last = lm.findFirstVisibleItemPosition();
                            if (last == -1) {
                                return;
                            }
                            pos = last;
                        }
                        List adapterList = ((SectionViewHolder) holder).adapter.getCurrentList();
                        // getOrNull gives null for a position outside the adapter's current list,
                        // so a stale position reports nothing.
                        AdvPoster posterItem = (AdvPoster) CollectionsKt.getOrNull(adapterList, pos);
                        if (posterItem != null) {
                            ((CategoryAdapter) owner).onItemSelected.invoke(posterItem);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }
}
