/*
 * Fetches Play product details off the UI thread and writes the prices into the plan dialog's two
 * labels on the UI thread.
 */
package app.events

import d0.HostActivity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView

/** Fetches the plan prices and swaps them into the dialog. */
internal class PlansLoader(
    private val manager: BillingManager,
    private val activity: HostActivity,
    private val dialog: AlertDialog,
    private val view: View,
) {
    suspend fun load() {
        if (!manager.isBillingReady()) return
        // If an id or its price is missing, that label's text is set to null. A dialog that is no
        // longer showing is left untouched.
        val byId = manager.queryProductDetails().associateBy { it.c }
        activity.runOnUiThread {
            if (!dialog.isShowing) return@runOnUiThread
            view.findViewById<TextView>(2131427652)?.text = byId[BillingManager.PRODUCT_IDS[0]]?.a()?.a
            view.findViewById<TextView>(2131427651)?.text = byId[BillingManager.PRODUCT_IDS[1]]?.a()?.a
        }
    }
}
