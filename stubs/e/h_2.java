// Stand-in under the shrunk name e.h_2: holds an activity's ActivityResultLauncher (a(input, options) = launch).
package e;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

public final class h_2 {
    public final ActivityResultLauncher launcher;

    public h_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    // launch(input, options)
    public final void a(Object input, ActivityOptionsCompat options) {
        this.launcher.launch(input, options);
    }
}
