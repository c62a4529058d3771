/*
 * Keeps D-pad focus inside a grid unless a supplied escape view can take it. For each search it
 * finds the RecyclerView child holding the focused view and its position from g0_2.N. Up from the
 * top row goes to upTarget's view or keeps focus, down from the last reachable row keeps focus,
 * left from the first column tries leftTarget, and every other case returns null so the default
 * search runs.
 */
package com.beltaro.tv.ui.advanced;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g0_2;

public final class AdvFocus$GuardedGridLayoutManager extends GridLayoutManager {
    public final Function0 upTarget;
    public final Function0 leftTarget;
    /**
     * Set on attach, and used as the stopping point when walking up from the focused view.
     */
    public RecyclerView recyclerView;

    public AdvFocus$GuardedGridLayoutManager(Context context, int spanCount, Function0 upTarget, Function0 leftTarget) {
        super(context, spanCount);
        Intrinsics.checkNotNullParameter(upTarget, "upTarget");
        Intrinsics.checkNotNullParameter(leftTarget, "leftTarget");
        this.upTarget = upTarget;
        this.leftTarget = leftTarget;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        this.recyclerView = view;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        Intrinsics.checkNotNullParameter(focused, "focused");
        // Walk up to the direct child of the attached RecyclerView
        View child = focused;
        // If the walk reaches a parent that is not a View, child becomes null and the method
        // returns null.
        while (child != null && child.getParent() != this.recyclerView) {
            ViewParent parent = child.getParent();
            child = parent instanceof View ? (View) parent : null;
        }
        int position = child != null ? g0_2.N(child) : -1;
        if (position == -1) {
            return null;
        }
        // 33, 130 and 17 are View.FOCUS_UP, FOCUS_DOWN and FOCUS_LEFT. Example with 4 spans and 10
        // items: up from 0–3 leaves the grid; down from 6–9 keeps focus because 6 + 4 = 10 is past
        // the end; left from 0, 4 or 8 tries leftTarget.
        if (direction == 33 && position < getSpanCount()) {
            View target = (View) this.upTarget.invoke();
            if (target != null && target.isShown() && target.isFocusable()) {
                return target;
            }
            return focused;
        } else if (direction == 130 && position + getSpanCount() >= getItemCount()) {
            return focused;
        } else {
            if (direction == 17 && position % getSpanCount() == 0) {
                View target = (View) this.leftTarget.invoke();
                // Unlike up, a missing, hidden or unfocusable left target falls through to null,
                // so the default search picks the next view.
                if (target != null && target.isShown() && target.isFocusable()) {
                    return target;
                }
            }
            return null;
        }
    }
}
