package app.advanced;

import android.view.View;

import app.functions.Action;

/**
 * Every click invokes the action. kind has no effect on behaviour.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Action action;

    public ActionClickListener(int id, Action action) {
        this.kind = id;
        this.action = action;
    }

    @Override
    public final void onClick(View view) { switch (kind) {
        default: this.action.invoke();
    } }
}
