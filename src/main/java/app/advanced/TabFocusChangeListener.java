/*
 * On focus change, scales the item's first child; gaining focus expands the menu at once, while
 * losing focus posts TaskRunnable(18, owner) to the item's message queue instead of acting right
 * away.
 */
package app.advanced;

import android.view.View;

import app.ui.tasks.TaskRunnable;

public final class TabFocusChangeListener implements View.OnFocusChangeListener {
    public final SideNavController owner;
    public final View view;

    public TabFocusChangeListener(SideNavController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SideNavController owner = this.owner;
        View item = this.view;
        SideNavController.setChildScale(item, hasFocus);
        if (hasFocus) {
            owner.setExpanded(true);
        } else {
            item.post(new TaskRunnable(18, owner));
        }
    }
}
