// Stand-in under the shrunk name Q.p_2: androidx.core.view.OnApplyWindowInsetsListener with its renamed callback.
package Q;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** The real callback wraps the insets in l0_2, hands them to j and returns the insets j gives back. */
public interface p_2 extends OnApplyWindowInsetsListener {
    // onApplyWindowInsets(view, insets)
    l0_2 j(View view, l0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return j(view, new l0_2(insets)).insets;
    }
}
