// Stand-in under the shrunk name d0.s_2: holds the fragment's ActivityResultLauncher (a(input, options) = launch).
package d0;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

public final class s_2 {
    public final ActivityResultLauncher launcher;

    public s_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    // launch(input, options)
    public final void a(Object input, ActivityOptionsCompat options) {
        this.launcher.launch(input, options);
    }
}
