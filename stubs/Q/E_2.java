// Stand-in under the shrunk name Q.E_2: hands on to androidx.core.view.ViewCompat's static helpers.
package Q;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class E_2 {
    private E_2() {
    }

    // getElevation(view)
    public static float e(View view) {
        return ViewCompat.getElevation(view);
    }

    // setOnApplyWindowInsetsListener(view, listener)
    public static void l(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
