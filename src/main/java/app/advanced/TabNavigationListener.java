/*
 * Destination-change listener (method a of o0.k_2) with two kinds. Kind 0 passes the new
 * destination id to SideNavController.updateSelection, along with whether the "tab" argument
 * equals "downloads". Any other kind makes the MainActivity's bottom navigation visible on every
 * destination change.
 */
package app.advanced;

import android.os.Bundle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.beltaro.tv.ui.main.MainActivity;

import app.data.query2.TransportBackendRegistry;
import kotlin.jvm.internal.Intrinsics;

public final class TabNavigationListener implements o0.k_2 {
    public final int kind;
    public final Object payload;

    public TabNavigationListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void a(androidx.navigation.NavController controller, androidx.navigation.NavDestination destination, Bundle arguments) {
        String str;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(controller, "<unused var>");
                Intrinsics.checkNotNullParameter(destination, "destination");
                int destinationId = destination.getId();
                if (arguments != null) {
                    str = arguments.getString("tab");
                } else {
                    str = null;
                }
                // areEqual treats null as unequal, so a missing bundle or key counts as not
                // "downloads".
                boolean isDownloads = Intrinsics.areEqual(str, "downloads");
                ((SideNavController) this.payload).updateSelection(destinationId, isDownloads);
                break;
            default:
                int unsetIndex = MainActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(controller, "<unused var>");
                Intrinsics.checkNotNullParameter(destination, "<unused var>");
                com.beltaro.tv.databinding.ActivityMainBinding transportBackendRegistry = ((MainActivity) this.payload).binding;
                // Sets visibility 0, which is View.VISIBLE.
                if (transportBackendRegistry != null) {
                    ((BottomNavigationView) transportBackendRegistry.bottomNav).setVisibility(0);
                    break;
                } else {
                    // A null binding throws UninitializedPropertyAccessException instead of
                    // failing later.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
