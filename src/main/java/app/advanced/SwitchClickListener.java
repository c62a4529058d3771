package app.advanced;

import android.view.View;

/**
 * Mode 0 navigates to the side menu destination in argument. Mode 1 passes argument to the
 * controller's appSettings callback. Any other mode passes argument to target, invoked as a
 * callback.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int argument;

    public SwitchClickListener(Object target, int argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SideNavController sideNavController = (SideNavController) this.target;
                S4.l_2 isAllowed = (S4.l_2) sideNavController.tabSelectionCallback;
                int destinationId = this.argument;
                // Destinations that are not allowed fall back to the default one
                if (!(Boolean) isAllowed.invoke(destinationId)) {
                    destinationId = 2131427440;
                }
                o0.B_2 navController = (o0.B_2) sideNavController.navController;
                o0.x_2 currentDestination = navController.h();
                // Navigation is skipped when the current destination already has this id.
                if (currentDestination == null || currentDestination.r != destinationId) {
                    int startDestinationId = navController.j().v;
                    navController.m(destinationId, null, new o0.E_2(true, true, startDestinationId, false, true, -1, -1, -1, -1));
                }
                break;
            case 1:
                ((S4.l_2) ((SideNavController) this.target).appSettings).invoke(this.argument);
                break;
            default:
                Integer value = this.argument;
                ((S4.l_2) this.target).invoke(value);
                break;
        }
    }
}
