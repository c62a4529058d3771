/*
 * Reacts to a RecyclerView through the two overridden callbacks of k0_2. The kind fixed at
 * construction decides which callback acts and what target is cast to. For kind 2, a(...) with i
 * equal to 0 runs only when BaseInsertAdapter.isTv is false and no child holds focus. It then
 * picks a visible grid position and passes the poster at that position to the
 * AdvancedCatalogueFragment's scheduleHeroRefresh. For kind 0, b(...) repositions an
 * AlphaFastScrollHandle. For kind 1 it recomputes an x_2's axis flags, sizes and offsets and may
 * switch its state through j. Every other pairing of kind and callback does nothing.
 */
package app.ui.tasks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import tv.BaseInsertAdapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.O_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g0_2;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.x_2;

import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import com.beltaro.tv.ui.widget.AlphaFastScrollHandle;

import app.advanced.AdvPoster;

import java.util.List;

public final class ScrollListener extends k0_2 {

    /**
     * Kinds 0 and 1 act only in b, and kind 2 acts only in a. Any other value makes both callbacks
     * return with no effect.
     */
    public final int kind;

    /**
     * Cast according to kind: AlphaFastScrollHandle for 0, x_2 for 1, AdvancedCatalogueFragment
     * for 2. A mismatched pair fails with ClassCastException only when the callback runs, not at
     * construction.
     */
    public final Object target;

    public ScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(RecyclerView recyclerView, int i) {
        Integer numValueOf;
        Integer num;
        int listenerKind = this.kind;
        Object obj = this.target;
        switch (listenerKind) {
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "rv");
                // Any nonzero i breaks out of the switch and does nothing.
                if (i == 0) {
                    Context context = recyclerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // Without focus navigation, select the first visible poster once scrolling stops.
                    if (BaseInsertAdapter.isTv(context) || recyclerView.findFocus() != null) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                    if (gridLayoutManager == null) {
                        return;
                    }
                    // Prefers the first completely visible item. A missing view, or a g0_2.N
                    // result of -1, falls back to findFirstVisibleItemPosition, and -1 there ends
                    // the method. For example, if no item is fully visible but item 12 is partly
                    // shown, 12 is used.
                    View firstVisible = gridLayoutManager.findViewByPosition(gridLayoutManager.findFirstCompletelyVisibleItemPosition());
                    if (firstVisible == null) {
                        numValueOf = -1;
                    } else {
                        numValueOf = Integer.valueOf(g0_2.N(firstVisible));
                    }
                    if (numValueOf.intValue() == -1) {
                        numValueOf = null;
                    }
                    int candidate = numValueOf != null ? numValueOf.intValue() : gridLayoutManager.findFirstVisibleItemPosition();
                    if (candidate == -1) {
                        num = null;
                    } else {
                        num = Integer.valueOf(candidate);
                    }
                    if (num == null) {
                        return;
                    }
                    int position = num.intValue();
                    AdvancedCatalogueFragment advancedCatalogueFragment = (AdvancedCatalogueFragment) obj;
                    // A null gridAdapter throws UninitializedPropertyAccessException, so this path
                    // must not run before the fragment assigns the adapter.
                    androidx.recyclerview.widget.ListAdapter gridAdapter = advancedCatalogueFragment.gridAdapter;
                    if (gridAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                        throw null;
                    }
                    List currentList = gridAdapter.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    // getOrNull yields null for an index outside the current list, so position 12
                    // against a 10-item list schedules nothing.
                    AdvPoster advPoster = (AdvPoster) CollectionsKt.getOrNull(currentList, position);
                    if (advPoster != null) {
                        advancedCatalogueFragment.scheduleHeroRefresh(advPoster);
                        return;
                    }
                    return;
                }
                break;
            default:
                return;
        }
    }

    @Override
    public void b(RecyclerView recyclerView, int i, int i2) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "rv");
                AlphaFastScrollHandle alphaFastScrollHandle = (AlphaFastScrollHandle) this.target;
                // Skipped while dragging is set. TaskRunnable's kind 0 calls updatePosition
                // without this check.
                if (!alphaFastScrollHandle.dragging) {
                    alphaFastScrollHandle.updatePosition();
                }
                break;
            case 1:
                // Offsets come from the callback's recyclerView, while both ranges below come from
                // the target's field s.
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                x_2 fastScroller = (x_2) this.target;
                int verticalRange = fastScroller.s.computeVerticalScrollRange();
                int verticalLength = fastScroller.r;
                int minimum = fastScroller.a;
                // An axis counts as needed only when its range exceeds the length and the length
                // is at least a. For example, range 4000, r 1000 and a 50 give true, while r 40
                // gives false.
                fastScroller.t = verticalRange - verticalLength > 0 && verticalLength >= minimum;
                int horizontalRange = fastScroller.s.computeHorizontalScrollRange();
                int horizontalLength = fastScroller.q;
                boolean needsHorizontal = horizontalRange - horizontalLength > 0 && horizontalLength >= minimum;
                fastScroller.u = needsHorizontal;
                boolean needsVertical = fastScroller.t;
                if (needsVertical || needsHorizontal) {
                    if (needsVertical) {
                        float f = verticalLength;
                        // Worked example with r 1000, range 4000 and offset 600: l = (500 + 600) *
                        // 1000 / 4000 = 275, and k = min(1000, 1000000 / 4000) = 250. l is
                        // computed in float and truncated, while k uses integer division.
                        fastScroller.l = (int) ((((f / 2.0f) + verticalOffset) * f) / verticalRange);
                        fastScroller.k = Math.min(verticalLength, (verticalLength * verticalLength) / verticalRange);
                    }
                    if (fastScroller.u) {
                        float f2 = horizontalLength;
                        fastScroller.o = (int) ((((f2 / 2.0f) + horizontalOffset) * f2) / horizontalRange);
                        fastScroller.n = Math.min(horizontalLength, (horizontalLength * horizontalLength) / horizontalRange);
                    }
                    // With either axis needed, j(1) is called only from state 0 or 1, and any
                    // other v is left unchanged. With neither axis needed, any nonzero v is reset
                    // through j(0).
                    int state = fastScroller.v;
                    if (state == 0 || state == 1) {
                        fastScroller.j(1);
                        break;
                    }
                } else if (fastScroller.v != 0) {
                    fastScroller.j(0);
                    break;
                }
                break;
            default:
                return;
        }
    }
}
