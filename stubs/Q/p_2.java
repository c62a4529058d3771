// Stand-in under the shrunk name Q.p_2: androidx.core.view.OnApplyWindowInsetsListener whose callback is named j.
package Q;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface p_2 extends OnApplyWindowInsetsListener {
    l0_2 j(View view, l0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return j(view, new l0_2(insets)).compat;
    }
}
