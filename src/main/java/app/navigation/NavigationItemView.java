/*
 * Navigation item view that hands its own layout and default margin resources to the base class
 * through two overridden getters.
 */
package app.navigation;

import B2.f;

import android.content.Context;

public final class NavigationItemView extends f {
    @Override
    public int getItemDefaultMarginResId() {
        return 2131165320;
    }

    @Override
    public int getItemLayoutResId() {
        return 2131623974;
    }

    public NavigationItemView(Context context) {
        super(context);
    }
}
