/*
 * Focus handler shared by three kinds of views, with kind choosing how owner, first and second are
 * cast and used. Poster cards update their focus look and report the focused poster. Guide cells
 * show the focused channel and programme. Category rows move the adapter's selection, redraw the
 * old and new rows and report the focused category. Only the poster case acts when focus is lost.
 */
package app.advanced;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.CategoryAdapter;
import app.ui.handlers.CategoryViewHolder;
import app.ui.handlers.PairRefreshRunnable;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;

import kotlin.jvm.internal.Intrinsics;

// kind 0: poster card, kind 1: guide cell, otherwise: category row.
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public FocusChangeListener(Object owner, Object first, Object second, int kind) { this.kind=kind; this.owner=owner; this.first=first; this.second=second; }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch(kind){
        case 0:
            {
                ((PosterViewHolder) owner).applyFocus(hasFocus);
                if (hasFocus) ((PosterAdapter) first).onFocus.invoke((AdvPoster) second);
            }        break;
        case 1:
            {
                if (hasFocus) ((AdvancedGuideFragment) owner).showSelection((CachedChannel) first, (CachedEpgProgram) second);
            }        break;
        default:
            {
                if (hasFocus) {
                    CategoryAdapter adapter = (CategoryAdapter) owner;
                    // old is kept so that both the previously selected row and the newly focused
                    // one can be redrawn.
                    int old = adapter.selectedPosition;
                    adapter.selectedPosition = ((CategoryViewHolder) first).getBindingAdapterPosition();
                    if (old != adapter.selectedPosition) {
                        RecyclerView rv = null;
                        ViewParent p = v.getParent();
                        if (p instanceof RecyclerView) {
                            rv = (RecyclerView) p;
                        }
                        // RecyclerView rejects change notifications while it computes layout.
                        // During layout, or in any scroll state other than idle (0), the pair
                        // refresh is posted to run later; otherwise both rows are notified at
                        // once.
                        if (rv != null && (rv.isComputingLayout() || rv.getScrollState() != 0)) {
                            v.post(new PairRefreshRunnable(adapter, old, adapter.selectedPosition));
                        } else {
                            adapter.notifyItemChanged(old);
                            adapter.notifyItemChanged(adapter.selectedPosition);
                        }
                    }
                    Category cat = (Category) second;
                    // second must hold a Category here; a null fails this check before the
                    // callback runs.
                    Intrinsics.checkNotNull(cat);
                    adapter.onCategoryFocus.invoke(cat);
                }
            }        break;
        }
    }
}
