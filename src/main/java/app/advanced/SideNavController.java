/*
 * The class has two constructors that store unrelated values in the same Object fields, and each
 * method casts those fields to the types its own constructor stored. In the navigation form it
 * drives a side menu. tabEntries pairs menu item ids with destination ids, and setExpanded
 * animates the container's width and shows or hides the labels. updateSelection marks the item for
 * a destination, and restoreFocus focuses it. In the second form it holds an executor, a callback,
 * a name, a file and an SDK-dependent byte array, used by openAssetStream and reportResult.
 */
package app.advanced;

import android.animation.ValueAnimator;
import android.content.res.AssetManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.anim.AnimatorListener;
import app.playlist.AppearancePrefs;
import app.playlist.DeferredAction;
import app.playlist.DispatchLambda;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SideNavController {

    /**
     * ViewGroup in the navigation form; Executor in the second form.
     */
    public final Object tabContainer;
    /**
     * NavController in the navigation form; s0.b_2 callback in the second form.
     */
    public final Object navController;
    /**
     * Function1 in the navigation form, invoked by SwitchClickListener mode 1; the SDK-chosen byte
     * array, possibly null, in the second form.
     */
    public final Object appSettings;

    /**
     * List of (menu item id, destination id) pairs in the navigation form; the name string in the
     * second form.
     */
    public final Object tabEntries;

    /**
     * DispatchLambda in the navigation form, which SwitchClickListener casts to Function1; File in
     * the second form.
     */
    public final Object tabSelectionCallback;

    /**
     * Menu item ids with no destination; getTabIds appends them, so their labels are toggled with
     * the others.
     */
    public Object exitItemIds;
    /**
     * Last requested state; setExpanded returns at once when asked for the same state.
     */
    public boolean expanded;

    /**
     * Width animator from the last setExpanded, kept so a later call can cancel it.
     */
    public Cloneable animator;

    public SideNavController(ViewGroup tabContainer, androidx.navigation.NavController navController, kotlin.jvm.functions.Function1 appSettings, DispatchLambda tabSelectionCallback) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        this.tabContainer = tabContainer;
        this.navController = navController;
        this.appSettings = appSettings;
        // The pair table is built once here; the first entry supplies restoreFocus's fallback
        // item, and its destination is SwitchClickListener's fallback destination.
        this.tabSelectionCallback = tabSelectionCallback;
        // Side menu item id paired with the destination it opens
        this.tabEntries = CollectionsKt.listOf(new kotlin.Pair[]{
                new kotlin.Pair(2131428220, 2131427440),
                new kotlin.Pair(2131428226, 2131427427),
                new kotlin.Pair(2131428229, 2131427429),
                new kotlin.Pair(2131428239, 2131427434),
                new kotlin.Pair(2131428223, 2131427438),
                new kotlin.Pair(2131428211, 2131427420),
                new kotlin.Pair(2131428217, 2131427423),
                new kotlin.Pair(2131428233, 2131427433),
                new kotlin.Pair(2131428208, 2131427421),
                new kotlin.Pair(2131428242, 2131427435)});
        this.exitItemIds = CollectionsKt.listOf(new Integer[]{2131428236, 2131428214, 2131428245});
    }

    /**
     * Second use of this class: the shared fields hold an executor, a callback, a name, a file
     * and the version bytes chosen for the running SDK.
     */
    public SideNavController(AssetManager assetManager, Executor executor, s0.b_2 callback, String name, File file) {
        // Field roles in this form are listed at each field declaration.
        this.expanded = false;
        this.tabContainer = executor;
        this.navController = callback;
        this.tabEntries = name;
        this.tabSelectionCallback = file;
        int sdkInt = Build.VERSION.SDK_INT;
        byte[] versionBytes = null;
        // SDK levels below 24 or above 34 leave versionBytes null; 24–25, 28–30 and 31–34 each
        // share one array.
        if (sdkInt <= 34) {
            switch (sdkInt) {
                case 24:
                case 25:
                    versionBytes = s0.c_2.h;
                    break;
                case 26:
                    versionBytes = s0.c_2.g;
                    break;
                case 27:
                    versionBytes = s0.c_2.f;
                    break;
                case 28:
                case 29:
                case 30:
                    versionBytes = s0.c_2.e;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    versionBytes = s0.c_2.d;
                    break;
                default:
                    break;
            }
        }
        this.appSettings = versionBytes;
    }

    /**
     * Non-ViewGroups are ignored; the first child scales to 1.18 on focus and back to 1.0
     * otherwise, with the 120 ms duration passed through AppearancePrefs.scaleAnimation.
     */
    public static void setChildScale(View view, boolean z) {
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup == null) {
            return;
        }
        View childAt = viewGroup.getChildAt(0);
        if (childAt != null) {
            float scale = z ? 1.18f : 1.0f;
            childAt.animate().scaleX(scale).scaleY(scale).setDuration(AppearancePrefs.scaleAnimation(120L)).start();
        }
    }

    public final void restoreFocus() {
        int itemId;
        // With no current destination, currentId is null and no entry can match.
        androidx.navigation.NavDestination currentDestination = ((androidx.navigation.NavController) this.navController).getCurrentDestination();
        Object match = null;
        Integer currentId = currentDestination != null ? Integer.valueOf(currentDestination.getId()) : null;
        Iterator it = ((List) this.tabEntries).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (currentId != null && ((Number) ((kotlin.Pair) next).getSecond()).intValue() == currentId.intValue()) {
                match = next;
                break;
            }
        }
        kotlin.Pair pair = (kotlin.Pair) match;
        // No match falls back to item 2131428220, the first entry's menu item.
        if (pair != null) {
            itemId = ((Number) pair.getFirst()).intValue();
        } else {
            itemId = 2131428220;
        }
        View item = ((ViewGroup) this.tabContainer).findViewById(itemId);
        // An item missing from the container leaves focus unchanged.
        if (item != null) {
            item.requestFocus();
        }
    }

    /**
     * Uses the manager argument, not the one given to the constructor; other IOExceptions are not
     * caught and reach the caller.
     */
    public FileInputStream openAssetStream(AssetManager manager, String path) throws IOException {
        FileInputStream stream;
        try {
            stream = manager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // openFd throws FileNotFoundException for compressed assets; only then is h() called
            // on the callback, and every FileNotFoundException yields null.
            if (message != null && message.contains("compressed")) {
                ((s0.b_2) this.navController).h();
            }
            stream = null;
        }
        return stream;
    }

    public void reportResult(int code, Serializable data) {
        // Packs the code, the data and this controller into a DeferredAction and runs it on the
        // stored executor.
        DeferredAction action = new DeferredAction(code, 5, this, data);
        ((Executor) this.tabContainer).execute(action);
    }

    public final void setExpanded(boolean z) {
        if (this.expanded == z) {
            return;
        }
        this.expanded = z;
        View container = (ViewGroup) this.tabContainer;
        // A width of 0 or less, including MATCH_PARENT and WRAP_CONTENT, counts as the collapsed
        // 72 dp.
        int width = container.getLayoutParams().width;
        Integer currentWidth = width;
        if (width <= 0) {
            currentWidth = null;
        }
        int fromWidth = currentWidth != null ? currentWidth.intValue() : (int) (72 * container.getResources().getDisplayMetrics().density);
        // At density 2, collapsed is 144 px and expanded is 416 px.
        int toWidth = (int) ((z ? 208 : 72) * container.getResources().getDisplayMetrics().density);
        // expanded is already updated when this returns, so labels keep their old visibility in
        // that case.
        if (fromWidth == toWidth) {
            return;
        }
        ValueAnimator runningAnimator = (ValueAnimator) this.animator;
        if (runningAnimator != null) {
            // Cancels the previous animation so two animators do not write the width at once.
            runningAnimator.cancel();
        }
        ValueAnimator widthAnimator = ValueAnimator.ofInt(fromWidth, toWidth);
        widthAnimator.setDuration(AppearancePrefs.scaleAnimation(180L));
        widthAnimator.addUpdateListener(new AnimatorListener(2, this));
        widthAnimator.start();
        this.animator = widthAnimator;
        // Labels are only shown while the menu is expanded
        for (Object tabId : getTabIds()) {
            // The label is the item's second child, and only a TextView there is changed.
            View item = container.findViewById(((Number) tabId).intValue());
            TextView label = null;
            if (item != null) {
                ViewGroup itemGroup = item instanceof ViewGroup ? (ViewGroup) item : null;
                View childAt = itemGroup != null ? itemGroup.getChildAt(1) : null;
                if (childAt instanceof TextView) {
                    label = (TextView) childAt;
                }
            }
            if (label != null) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                label.setVisibility(z ? 0 : 8);
            }
        }
    }

    /**
     * Selects exactly the entries whose destination equals i; when z is true, entry 2131428233
     * stays unselected and item 2131428214 is selected instead.
     */
    public final void updateSelection(int i, boolean z) {
        for (Object entry : (List) this.tabEntries) {
            kotlin.Pair pair = (kotlin.Pair) entry;
            int itemId = ((Number) pair.getFirst()).intValue();
            int destinationId = ((Number) pair.getSecond()).intValue();
            View item = ((ViewGroup) this.tabContainer).findViewById(itemId);
            if (item != null) {
                item.setSelected(destinationId == i && (!z || itemId != 2131428233));
            }
        }
        View downloadsItem = ((ViewGroup) this.tabContainer).findViewById(2131428214);
        if (downloadsItem != null) {
            downloadsItem.setSelected(z);
        }
    }

    /**
     * Returns the ten menu ids in table order followed by the three exit ids, 13 in all.
     */
    public final List getTabIds() {
        List list = (List) this.tabEntries;
        ArrayList arrayList = new ArrayList<>(F4.m_2.u0(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(((Number) ((kotlin.Pair) it.next()).getFirst()).intValue()));
        }
        return CollectionsKt.plus(arrayList, (List) this.exitItemIds);
    }
}
