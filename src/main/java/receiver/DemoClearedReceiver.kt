package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.beltaro.tv.ui.main.HomeFragment

/**
 * HomeFragment's receiver of the package-local DEMO_CLEARED broadcast (sent by DemoClearedWorker
 * after a push): turns demo mode off and refreshes the app info the home screen shows.
 */
class DemoClearedReceiver(private val fragment: HomeFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try { fragment.prefsManager.setDemoMode(false) } catch (e: Throwable) {}
        // updateAppInfo returns by itself when the view is gone.
        fragment.updateAppInfo()
    }
}
