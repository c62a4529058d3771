// Stand-in under the shrunk name B2.f: com.google.android.material.navigation.NavigationBarItemView.
package B2;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

public abstract class f extends NavigationBarItemView {
    public f(Context context) {
        super(context);
    }
}
