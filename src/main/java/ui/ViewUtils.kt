package ui

import android.view.View
import util.SystemBarsHelper

/** Helpers for a screen's root view. */
object ViewUtils {
    /** Pads the root by the system bars and lets it hand focus to its children. */
    @JvmStatic
    fun setupView(view: View) {
        SystemBarsHelper.applyInsets(view)
        util.ViewUtils.prepare(view)
    }
}
