// Stand-in under the shrunk name viewcompat.ProgressHolder: the holder of a WindowInsetsAnimationCompat whose end
// WindowInsetsAnimationCompat.Impl21 dispatches (field animation).
package viewcompat;

import androidx.core.view.WindowInsetsAnimationCompat;

public class ProgressHolder {
    public final WindowInsetsAnimationCompat animation;

    public ProgressHolder(WindowInsetsAnimationCompat animation) {
        this.animation = animation;
    }
}
