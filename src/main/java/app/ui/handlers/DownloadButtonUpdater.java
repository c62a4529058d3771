/*
 * Collects flow values for a HomeFragment and applies them to its UI, with the id given at
 * construction picking the branch. With id 0 each value is a pair of the download list and an
 * optional live progress snapshot, which drive the records button's label and a clipped
 * translucent fill over the button's original foreground. Any other id takes a PlaylistBlock and
 * passes its expiry time to HomeFragment.onPlaylistExpired once that time has passed. The saved
 * foreground, the progress drawable and the active flag live on the fragment, so they persist from
 * one emission to the next.
 */
package app.ui.handlers;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import com.google.android.material.button.MaterialButton;
import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.main.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.HomeFragmentBinding;
import app.download.LiveProgress;
import app.format.DownloadFormatter;
import app.playlist.PlaylistBlock;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadButtonUpdater implements FlowCollector {
    public final int id;
    public final HomeFragment this$0;

    public DownloadButtonUpdater(HomeFragment homeFragment, int i) {
        this.id = i;
        this.this$0 = homeFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        HomeFragment fragment = this.this$0;
        Long expiredAt = null;
        Object found = null;
        switch (this.id) {
            case 0: {
                Pair pair = (Pair) obj;
                Iterable downloads = (List) pair.getFirst();
                LiveProgress progress = (LiveProgress) pair.getSecond();
                // The binding is null when the fragment has no view; the emission is then dropped
                // and no fragment field is updated.
                HomeFragmentBinding binding = fragment._binding;
                if (binding != null) {
                    MaterialButton button = binding.recordsButton;
                    if (button != null) {
                        // Only items whose status is exactly "queued" or "running" count as
                        // active; any other status, null included, is skipped.
                        ArrayList active = new ArrayList();
                        for (Object item : downloads) {
                            DownloadItem downloadItem = (DownloadItem) item;
                            if (!Intrinsics.areEqual(downloadItem.status, "queued") && !Intrinsics.areEqual(downloadItem.status, "running")) {
                                continue;
                            }
                            active.add(item);
                        }
                        fragment.hasActiveDownloads = !active.isEmpty();
                        // The button's own foreground is captured once, before any progress
                        // drawable replaces it, so it can be put back when downloads end.
                        if (!fragment.originalForegroundSaved) {
                            fragment.originalForeground = button.getForeground();
                            fragment.originalForegroundSaved = true;
                        }
                        if (active.isEmpty()) {
                            button.setText("Records");
                            // The saved foreground is restored only if a progress fill was
                            // installed. Clearing the field makes the next active period build a
                            // new drawable.
                            if (fragment.progressDrawable != null) {
                                button.setForeground(fragment.originalForeground);
                                fragment.progressDrawable = null;
                            }
                        } else {
                            if (progress != null) {
                                // Looks for the active item whose downloadId equals the snapshot
                                // id; found stays null when the snapshot matches no active item.
                                for (Object item : active) {
                                    if (Intrinsics.areEqual(((DownloadItem) item).downloadId, progress.id)) {
                                        found = item;
                                        break;
                                    }
                                }
                            }
                            // Prefer the live progress of the running download, else the first active item's stored progress.
                            int percent;
                            // A total of 0 or less means the size is unknown, so live progress is
                            // used only for a matching item with a positive total. Example: a
                            // snapshot matching one of three active items, with a positive total,
                            // gives the snapshot's percent; otherwise the first active item's
                            // stored progress is shown.
                            if (progress != null && found != null && progress.total > 0L) {
                                percent = progress.progressPercent();
                            } else {
                                percent = ((DownloadItem) CollectionsKt.first(active)).getProgress();
                            }
                            // Example: percent 42 with three active items gives "↓ 42%" followed
                            // by DownloadFormatter.withCount(2, " +"); with one active item the
                            // suffix is empty.
                            String label = "\u2193 " + percent + "%"
                                    + (active.size() > 1 ? DownloadFormatter.withCount(active.size() - 1, " +") : "");
                            // The text is set only when it differs, so repeated emissions with the
                            // same label leave the button alone.
                            if (!Intrinsics.areEqual(button.getText().toString(), label)) {
                                button.setText(label);
                            }
                            // The fill drawable is built once and reused, and each emission only
                            // changes its level: percent 42 sets level 4200.
                            Drawable drawable = fragment.progressDrawable;
                            if (drawable == null) {
                                GradientDrawable background = new GradientDrawable();
                                // The radius is 12 density-independent pixels turned into pixels;
                                // at density 2.0 that is 24 px.
                                background.setCornerRadius(fragment.getResources().getDisplayMetrics().density * 12.0F);
                                background.setColor(1089848600);
                                int insetTop = button.getInsetTop();
                                int insetBottom = button.getInsetBottom();
                                // The button's top and bottom insets are applied so the fill
                                // covers the drawn button, not its full bounds.
                                InsetDrawable inset = new InsetDrawable(background, 0, insetTop, 0, insetBottom);
                                ClipDrawable clip = new ClipDrawable(inset, 8388611, 1);
                                fragment.progressDrawable = clip;
                                Drawable original = fragment.originalForeground;
                                // When an original foreground exists, it is layered above the fill
                                // so it still draws on top.
                                button.setForeground(original != null
                                        ? new LayerDrawable(new Drawable[]{clip, original}) : clip);
                                drawable = clip;
                            }
                            // Clip level runs from 0 to 10000.
                            drawable.setLevel(percent * 100);
                        }
                    }
                }
                return unit;
            }
            default: {
                PlaylistBlock block = (PlaylistBlock) obj;
                // A null block, or one with no expiry time, triggers nothing.
                if (block != null) {
                    Long expiresAt = block.expiredAtMs;
                    if (expiresAt != null) {
                        // Only a time strictly before the current clock counts as expired. found
                        // is set to the same value, so the check below passes only in that case.
                        if (expiresAt.longValue() < System.currentTimeMillis()) {
                            expiredAt = expiresAt;
                            found = expiredAt;
                        }
                        if (found != null) {
                            long longValue = expiredAt.longValue();
                            HomeFragment.onPlaylistExpired(fragment, Long.valueOf(longValue));
                        }
                    }
                }
                return unit;
            }
        }
    }
}
