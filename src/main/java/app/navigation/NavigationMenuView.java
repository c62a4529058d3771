/*
 * Lays navigation items out in one horizontal row. onMeasure fills itemWidths with one width per
 * child, zero for gone children, then measures each visible child to exactly that width and sums
 * the widths into the view's own width. onLayout then places the children side by side at a
 * running offset, mirrored for right-to-left. The width bounds come from four dimension resources
 * read once in the constructor.
 */
package app.navigation;

import B2.i;

import Q.N_2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import m.m_2;

public final class NavigationMenuView extends i {
    public final int maxActiveItemWidth;
    public final int maxItemWidth;
    public final int minActiveItemWidth;
    public final int minItemWidth;
    /**
     * Rebuilt on every measure pass; entry i is the width for child i, so its indices must line up
     * with the child indices.
     */
    public final ArrayList<Integer> itemWidths = new ArrayList<>();
    /**
     * Shifting widths are used only after this is set to true; while it is false every item gets
     * an equal share.
     */
    public boolean itemHorizontalTranslationEnabled = false;

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

    public NavigationMenuView(Context context) {
        super(context);
        // Wraps its content both ways and is centred (gravity 17) inside a FrameLayout parent.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        Resources resources = getResources();
        this.maxItemWidth = resources.getDimensionPixelSize(2131165317);
        this.minItemWidth = resources.getDimensionPixelSize(2131165318);
        this.maxActiveItemWidth = resources.getDimensionPixelSize(2131165311);
        this.minActiveItemWidth = resources.getDimensionPixelSize(2131165312);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int width = right - left;
        int height = bottom - top;
        int offset = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // Gone children (visibility 8) take no space and do not advance the offset.
            if (childAt.getVisibility() != 8) {
                WeakHashMap weakHashMap = N_2.a;
                // In right-to-left layout the offset is measured from the right edge, so the first
                // child ends up rightmost.
                if (getLayoutDirection() == 1) {
                    int childRight = width - offset;
                    childAt.layout(childRight - childAt.getMeasuredWidth(), 0, childRight, height);
                } else {
                    childAt.layout(offset, 0, childAt.getMeasuredWidth() + offset, height);
                }
                offset += childAt.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        m_2 menu = getMenu();
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int itemCount = menu.l().size();
        int childCount = getChildCount();
        ArrayList arrayList = this.itemWidths;
        arrayList.clear();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // Mode -1 shifts only when there are more than three menu items; otherwise only mode 0
        // shifts.
        boolean shifting = labelVisibilityMode == -1 ? itemCount > 3 : labelVisibilityMode == 0;
        int maxActive = this.maxActiveItemWidth;
        if (!shifting || !this.itemHorizontalTranslationEnabled) {
            // all items share the width equally, leftover pixels go to the first visible items
            int min = Math.min(size / (itemCount == 0 ? 1 : itemCount), maxActive);
            int extra = size - (itemCount * min);
            for (int index = 0; index < childCount; index++) {
                if (getChildAt(index).getVisibility() != 8) {
                    if (extra > 0) {
                        arrayList.add(Integer.valueOf(min + 1));
                        extra--;
                    } else {
                        arrayList.add(Integer.valueOf(min));
                    }
                } else {
                    arrayList.add(0);
                }
            }
        } else {
            // the selected item gets its own width, the others split what remains
            View childAt = getChildAt(getSelectedItemPosition());
            int activeWidth = this.minActiveItemWidth;
            if (childAt.getVisibility() != 8) {
                childAt.measure(View.MeasureSpec.makeMeasureSpec(maxActive, Integer.MIN_VALUE), childHeightSpec);
                activeWidth = Math.max(activeWidth, childAt.getMeasuredWidth());
            }
            // The selected item is left out of the count only when it is visible.
            int otherCount = itemCount - (childAt.getVisibility() != 8 ? 1 : 0);
            // The active width is clamped so the other items can still get minItemWidth each.
            // Example: width 400, 4 items, measured 120 and limits allowing it: the active item
            // gets 120, remaining 280 splits as 93 each for the other three with 1 pixel over.
            int activeItemWidth = Math.min(size - (this.minItemWidth * otherCount), Math.min(activeWidth, maxActive));
            int remaining = size - activeItemWidth;
            int otherItemWidth = Math.min(remaining / (otherCount == 0 ? 1 : otherCount), this.maxItemWidth);
            int extra = remaining - (otherCount * otherItemWidth);
            for (int index = 0; index < childCount; index++) {
                if (getChildAt(index).getVisibility() != 8) {
                    int itemWidth = index == getSelectedItemPosition() ? activeItemWidth : otherItemWidth;
                    // Spare pixels go one each to the first visible children in order, which may
                    // include the selected one.
                    if (extra > 0) {
                        extra--;
                        itemWidth++;
                    }
                    arrayList.add(Integer.valueOf(itemWidth));
                } else {
                    arrayList.add(0);
                }
            }
        }
        int totalWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != 8) {
                // Each child is measured to exactly its computed width, and that width is written
                // back into its layout params.
                child.measure(View.MeasureSpec.makeMeasureSpec(((Integer) arrayList.get(index)).intValue(), 1073741824), childHeightSpec);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                layoutParams.width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The measured width is the sum of the child widths, which can be smaller than the
        // available width when the caps apply.
        setMeasuredDimension(totalWidth, height);
    }
}
