// Stand-in under the shrunk name N2.a_2: hands on to com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap.
package N2;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class a_2 {
    private a_2() {
    }

    // wrap(context, attrs, defStyleAttr, defStyleRes)
    public static Context a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }
}
