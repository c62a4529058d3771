package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Receives com.beltaro.tv.DEMO_CLEARED while a screen is shown: the demo content is gone, so
 * the screen is detached and attached again, which loads its counts and licence line anew.
 */
class DemoClearedReceiver(private val fragment: Fragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (!fragment.isAdded) return
            fragment.parentFragmentManager.beginTransaction()
                .detach(fragment)
                .attach(fragment)
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }
}
