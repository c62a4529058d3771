// Stand-in under the shrunk name compat.ViewCompatHelper: hands on to androidx.core.view.ViewCompat.setBackgroundTintList.
package compat;

import android.content.res.ColorStateList;
import android.view.View;
import androidx.core.view.ViewCompat;

public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    public static void setBackgroundTint(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }
}
