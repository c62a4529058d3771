// Stand-in under the shrunk name androidx.media3.exoplayer.analytics.v_2 (a lambda R8 moved there): the search
// screen's window-insets listener (androidx.core.view.OnApplyWindowInsetsListener).
package androidx.media3.exoplayer.analytics;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Pads the root by the system bars plus the fixed paddings: the large one at the sides, the small one at top and bottom. */
public final class v_2 implements OnApplyWindowInsetsListener {
    public final Object activity;
    public final int largePadding;
    public final int smallPadding;

    public v_2(Object activity, int largePadding, int smallPadding) {
        this.activity = activity;
        this.largePadding = largePadding;
        this.smallPadding = smallPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left + this.largePadding, bars.top + this.smallPadding,
                bars.right + this.largePadding, bars.bottom + this.smallPadding);
        return insets;
    }
}
