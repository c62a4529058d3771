/*
 * Guards vertical D-pad moves in a list. Up from position 0 goes to the view upTarget supplies, or
 * keeps focus if that view is missing, hidden or unfocusable, and down from the last item keeps
 * focus. Every other direction or position returns null, so the default focus search decides.
 */
package com.beltaro.tv.ui.advanced;

import app.advanced.HomeFragmentAction;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g0_2;

public final class AdvFocus$GuardedLinearLayoutManager extends LinearLayoutManager {
    public final Function0 upTarget;
    public RecyclerView recyclerView;

    public AdvFocus$GuardedLinearLayoutManager(Context context, HomeFragmentAction upTarget) {
        super(context);
        this.upTarget = upTarget;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        this.recyclerView = view;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        Intrinsics.checkNotNullParameter(focused, "focused");
        // Only 33 (View.FOCUS_UP) and 130 (View.FOCUS_DOWN) are handled; left and right always
        // fall through to null.
        if (direction == 33 || direction == 130) {
            // Walk up to the direct child of the attached RecyclerView
            View child = focused;
            // Climbs from the focused view to the RecyclerView's direct child; a parent that is
            // not a View ends the walk with null.
            while (child != null) {
                ViewParent parent = child.getParent();
                if (parent == this.recyclerView) {
                    break;
                }
                child = parent instanceof View ? (View) parent : null;
            }
            if (child == null) {
                return null;
            }
            int position = g0_2.N(child);
            if (position == -1) {
                return null;
            }
            if (direction == 33 && position == 0) {
                // upTarget is invoked on every search, so whichever view it returns at that moment
                // is the one checked.
                View target = (View) this.upTarget.invoke();
                if (target != null && target.isShown() && target.isFocusable()) {
                    return target;
                }
                return focused;
            } else if (direction != 130 || position != getItemCount() - 1) {
                return null;
            } else {
                return focused;
            }
        } else {
            return null;
        }
    }
}
