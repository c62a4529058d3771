// Stand-in under the shrunk name l0.a_2: androidx.lifecycle.viewmodel.CreationExtras (b = CreationExtras.Empty).
package l0;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class a_2 {
    public static final CreationExtras b = CreationExtras.Empty.INSTANCE;

    private a_2() {
    }
}
