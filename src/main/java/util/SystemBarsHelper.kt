/*
 * Adds the system bar insets to a view's layout padding each time insets are dispatched to it.
 */
package util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads a screen's root view by the system bars, keeping its own padding. */
object SystemBarsHelper {
    @JvmStatic
    fun applyInsets(view: View) {
        // Padding is read once here, so each pass adds to the original values: 16 top plus a 24
        // bar gives 40, every time.
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
