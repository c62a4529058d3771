/*
 * Handles focus and click events for home poster items. It shares the fragment's main handler and
 * its single pending auto-scroll runnable with the rest of the fragment.
 */
package app.advanced;

import android.os.Handler;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import app.common.RefreshRunnable;
import app.device.DeviceUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.Objects;

// Case 0 previews a focused item after a short delay; the other case handles a click on an item.
public final class HomeMessageHandler implements Function1 {
    public final int kind;
    public final AdvancedHomeFragment fragment;

    public HomeMessageHandler(AdvancedHomeFragment fragment, int id) {
        this.kind = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) { switch (kind) {
        case 0: return schedulePreview((AdvPoster) p0);
        default: return onItemClicked((AdvPoster) p0);
    } }

    private Unit schedulePreview(AdvPoster it) { AdvancedHomeFragment fragment = this.fragment;
        // Refocusing the item already previewed does nothing. Otherwise any pending runnable is
        // cancelled and replaced, so rapid focus changes leave only the last one scheduled, 250 ms
        // after it.
        if (!Objects.equals(it.key(), fragment.focusedStreamKey)) {
            final AdvPoster item = it;
            Runnable runnable = fragment.autoScrollRunnable;
            Handler handler = fragment.mainHandler;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            RefreshRunnable next = new RefreshRunnable(fragment, item, 20);
            fragment.autoScrollRunnable = next;
            handler.postDelayed(next, 250L);
        }
        return Unit.INSTANCE;
    }

    private Unit onItemClicked(AdvPoster it) { AdvancedHomeFragment fragment = this.fragment;
        // On non-TV devices, the first tap on a new item cancels the pending runnable and shows
        // its preview. A tap on the item already focused, or any tap on a TV, opens the item.
        if (!DeviceUtils.isTv(fragment.requireContext()) && !Objects.equals(it.key(), fragment.focusedStreamKey)) {
            Runnable runnable = fragment.autoScrollRunnable;
            if (runnable != null) {
                fragment.mainHandler.removeCallbacks(runnable);
            }
            fragment.showPreview(it);
        } else {
            fragment.openItem(it);
        }
        return Unit.INSTANCE;
    }
}
