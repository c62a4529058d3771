// Stand-in under the shrunk name l.d_2: androidx.appcompat.view.ContextThemeWrapper.
package l;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class d_2 extends ContextThemeWrapper {
    public d_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
