/*
 * Runnable with two modes on an AdvancedGuideFragment. Mode 0 does layout-dependent setup: it
 * derives the content width from the channel list, builds the time ruler and now indicator, then
 * hands a GuideChannelJob for the categoryId argument to c5.z_2.t. The other mode selects the
 * first channel together with its program airing now, looked up in rowCache. When
 * BaseInsertAdapter.isReady accepts T(), it also moves focus into the first attached row,
 * preferring the activated cell. Both modes read the fragment's binding, which is null when the
 * fragment has no view.
 */
package app.advanced;

import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;

import app.binding.ChannelListBinding;
import app.util.BaseInsertAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class GuideRefreshRunnable implements Runnable {
    public final int mode;
    public final AdvancedGuideFragment fragment;

    public GuideRefreshRunnable(AdvancedGuideFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AdvancedGuideFragment guide = fragment;
                ChannelListBinding channelListBinding = guide.binding;
                // A null binding means there is no view to measure, so the whole setup is skipped.
                if (channelListBinding != null) {
                    // Content width is the list width minus a dimension resource, for example 1920
                    // − 200 = 1720 px; getWidth returns 0 before layout, so this must run after
                    // the list is laid out.
                    guide.contentWidthPx = channelListBinding.channelRecyclerView.getWidth() - guide.o().getDimensionPixelSize(2131165267);
                    // The ruler and the now indicator are built only after contentWidthPx has been
                    // assigned.
                    guide.buildTimeRuler();
                    guide.updateNowIndicator();
                    String str = "";
                    BaseBundle bundle = guide.getArguments();
                    String string = bundle != null ? bundle.getString("categoryId") : null;
                    // A missing argument bundle or a missing categoryId key both leave the
                    // category as the empty string.
                    if (string != null) {
                        str = string;
                    }
                    c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(guide.r()), null, null, new GuideChannelJob(guide, str, null), 3);
                }
                break;
            default:
                AdvancedGuideFragment guide2 = fragment;
                // With an empty channel list, firstOrNull returns null and nothing is selected or
                // focused.
                CachedChannel channel = (CachedChannel) CollectionsKt.firstOrNull(guide2.channels);
                if (channel != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String epgChannelId = channel.getEpgChannelId();
                    CachedEpgProgram currentProgram = null;
                    // A channel without an EPG id, or with no cached row, leaves currentProgram
                    // null.
                    List list = epgChannelId != null ? (List) guide2.rowCache.get(epgChannelId) : null;
                    if (list != null) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            CachedEpgProgram program = (CachedEpgProgram) it.next();
                            // The interval is half-open, so a program ending exactly now is not
                            // current, and the first matching program in list order wins.
                            if (currentTimeMillis >= program.getStartUtcMs() && currentTimeMillis < program.getEndUtcMs()) {
                                currentProgram = program;
                                break;
                            }
                        }
                    }
                    // The selection is shown even when no program covers the current time, with a
                    // null program.
                    guide2.showSelection(channel, currentProgram);
                    if (BaseInsertAdapter.isReady(guide2.T())) {
                        ChannelListBinding channelListBinding2 = guide2.binding;
                        // checkNotNull throws if the binding is null at this point.
                        Intrinsics.checkNotNull(channelListBinding2);
                        View childAt = channelListBinding2.channelRecyclerView.getChildAt(0);
                        // getChildAt(0) is the first attached child of the list, and the cell
                        // container inside it is looked up by id.
                        ViewGroup viewGroup = childAt != null ? (ViewGroup) childAt.findViewById(2131427952) : null;
                        // Gives the range 0 until childCount; without a container the range is
                        // empty and no cells are collected.
                        kotlin.ranges.IntRange indices = RangesKt.until(0, viewGroup != null ? viewGroup.getChildCount() : 0);
                        ArrayList arrayList = new ArrayList<>(F4.m_2.u0(indices, 10));
                        Iterator it2 = indices.iterator();
                        while (it2.hasNext()) {
                            int next = ((kotlin.collections.IntIterator) it2).nextInt();
                            Intrinsics.checkNotNull(viewGroup);
                            arrayList.add(viewGroup.getChildAt(next));
                        }
                        // Prefer the activated cell, otherwise the first cell of the row
                        View activated = null;
                        // Only the first activated cell is used.
                        for (Object cell : arrayList) {
                            if (((View) cell).isActivated()) {
                                activated = (View) cell;
                                break;
                            }
                        }
                        // An activated cell takes focus and returns at once, so the first-cell
                        // fallback below runs only when none is activated.
                        if (activated != null) {
                            activated.requestFocus();
                            return;
                        }
                        if (viewGroup != null) {
                            View firstCell = viewGroup.getChildAt(0);
                            if (firstCell != null) {
                                firstCell.requestFocus();
                            }
                        }
                    }
                }
                break;
        }
    }
}
