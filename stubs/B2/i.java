// Stand-in under the shrunk name B2.i: com.google.android.material.navigation.NavigationBarMenuView, whose item views are
// the in-tree app.navigation.NavigationItemView (as BottomNavigationMenuView makes BottomNavigationItemView).
package B2;

import android.content.Context;

import app.navigation.NavigationItemView;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

public abstract class i extends NavigationBarMenuView {
    public i(Context context) {
        super(context);
    }

    @Override
    protected NavigationBarItemView createNavigationBarItemView(Context context) {
        return new NavigationItemView(context);
    }
}
