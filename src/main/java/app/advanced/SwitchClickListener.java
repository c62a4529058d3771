/*
 * A click listener whose mode decides what target and argument are. Mode 0 treats the target as a
 * SideNavController and navigates to the destination id in argument after checking it against the
 * controller's callback. Mode 1 passes the argument to that controller's appSettings function. Any
 * other mode invokes the target itself as a Function1.
 */
package app.advanced;

import android.view.View;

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
                kotlin.jvm.functions.Function1 isAllowed = (kotlin.jvm.functions.Function1) sideNavController.tabSelectionCallback;
                int destinationId = this.argument;
                // Destinations that are not allowed fall back to the default one
                if (!(Boolean) isAllowed.invoke(destinationId)) {
                    // 2131427440 is the destination of the first menu entry.
                    destinationId = 2131427440;
                }
                androidx.navigation.NavController navController = (androidx.navigation.NavController) sideNavController.navController;
                androidx.navigation.NavDestination currentDestination = navController.getCurrentDestination();
                // Skips navigation when the destination is already current, so repeated clicks do
                // not navigate to the same screen again.
                if (currentDestination == null || currentDestination.getId() != destinationId) {
                    // The graph's start destination id is passed as a NavOptions argument.
                    int startDestinationId = navController.getGraph().getStartDestinationId();
                    navController.navigate(destinationId, null, new androidx.navigation.NavOptions(true, true, startDestinationId, false, true, -1, -1, -1, -1));
                }
                break;
            // Needs a controller built with the navigation constructor, where appSettings is a
            // Function1.
            case 1:
                ((kotlin.jvm.functions.Function1) ((SideNavController) this.target).appSettings).invoke(this.argument);
                break;
            default:
                // The target must be a Function1 that accepts an Integer.
                Integer value = this.argument;
                ((kotlin.jvm.functions.Function1) this.target).invoke(value);
                break;
        }
    }
}
