/*
 * Asks the host for a refreshed subscription check. If the fragment is still added, it toasts an
 * expired status or otherwise opens the playlist health dialog.
 */
package app.ui.handlers

import android.widget.Toast
import app.playlist.ProviderStatus
import com.beltaro.tv.ui.main.HomeFragment

suspend fun homeSubscriptionCheck(host: MainActivity2, fragment: HomeFragment) {
    val h = host.checkSubscription(refresh = true) ?: return
    val fr = fragment
    if (!fr.isAdded) {
        return
    }
    if (h.status == ProviderStatus.EXPIRED) {
        Toast.makeText(fr.requireContext(), 2132083195, Toast.LENGTH_LONG)
            .show()
    } else {
        fr.showPlaylistHealthDialog()
    }
}
