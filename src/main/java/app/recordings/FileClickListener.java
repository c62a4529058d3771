/*
 * Click listener that invokes the stored Function1 with the stored File and ignores the clicked
 * view. All three switch branches are identical, so the variant does not change the outcome.
 */
package app.recordings;

import java.io.File;

public final class FileClickListener implements android.view.View.OnClickListener {
    public final int variant;
    public final kotlin.jvm.functions.Function1 action;
    public final File file;

    public FileClickListener(kotlin.jvm.functions.Function1 action, File file, int i) {
        this.variant = i;
        this.action = action;
        this.file = file;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.variant) {
            case 0:
                this.action.invoke(this.file);
                break;
            case 1:
                this.action.invoke(this.file);
                break;
            default:
                this.action.invoke(this.file);
                break;
        }
    }
}
