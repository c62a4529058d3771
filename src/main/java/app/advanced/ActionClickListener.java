/*
 * Adapts a no-argument Kotlin function to a view click listener: every click invokes the stored
 * action, whatever value kind holds.
 */
package app.advanced;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public ActionClickListener(int id, Function0 action) {
        this.kind = id;
        this.action = action;
    }

    @Override
    public final void onClick(View view) { switch (kind) {
        default: this.action.invoke();
    } }
}
