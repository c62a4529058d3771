/*
 * Reports whether the active network both claims internet access and has been validated by the
 * system.
 */
package app.playlist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChecker {

    public final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public final boolean isOnline() {
        Object service = this.context.getSystemService("connectivity");
        ConnectivityManager manager = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
        // A missing service, no active network or missing capabilities all count as offline.
        if (manager == null) return false;
        Network network = manager.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        if (capabilities == null) return false;
        // Both flags are required: a network that declares INTERNET but has not passed the
        // system's validation check, such as one behind a captive portal, counts as offline.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
