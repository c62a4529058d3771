// Stand-in under the shrunk name y2.p_2: Material's ThemeEnforcement checks (compatible theme, text appearance), reached
// through its public ThemeEnforcement.obtainStyledAttributes, which runs both.
package y2;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

public final class p_2 {
    private p_2() {
    }

    // checkCompatibleTheme(context, set, defStyleAttr, defStyleRes)
    public static void a(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        ThemeEnforcement.obtainStyledAttributes(context, set, new int[0], defStyleAttr, defStyleRes).recycle();
    }

    // checkTextAppearance(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIndices)
    public static void b(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int[] textAppearanceResIndices) {
        ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIndices).recycle();
    }
}
