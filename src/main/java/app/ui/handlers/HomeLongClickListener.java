/*
 * Long-press handler that opens the home fragment's city input dialog. Returning true marks the
 * long press as consumed.
 */
package app.ui.handlers;

public final class HomeLongClickListener implements android.view.View.OnLongClickListener {
    public final com.beltaro.tv.ui.main.HomeFragment homeFragment;

    public HomeLongClickListener(com.beltaro.tv.ui.main.HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        this.homeFragment.showCityInputDialog();
        return true;
    }
}
