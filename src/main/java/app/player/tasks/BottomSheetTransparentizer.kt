/*
 * When a BottomSheetDialog is shown, gives the view found under a fixed resource id a transparent
 * background; the cast throws for any other dialog type.
 */
package app.player.tasks

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetTransparentizer : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val bottomSheet = (di as BottomSheetDialog).findViewById<View>(2131427750)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
    }
}
