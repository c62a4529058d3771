// Stand-in under the shrunk name o0.k_2: NavController.OnDestinationChangedListener with its renamed callback.
package o0;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public interface k_2 extends NavController.OnDestinationChangedListener {
    // onDestinationChanged(controller, destination, arguments)
    void a(NavController controller, NavDestination destination, Bundle arguments);

    @Override
    default void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        a(controller, destination, arguments);
    }
}
