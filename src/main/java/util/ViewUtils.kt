package util

import android.view.View
import android.view.ViewGroup

/** Helpers for a screen's root view. */
object ViewUtils {
    /** Lets the root hand focus to its children on D-pad remotes. */
    @JvmStatic
    fun prepare(view: View) {
        if (view is ViewGroup) {
            view.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }
}
