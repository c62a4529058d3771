package app.views

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import app.theme.ThemeAttributes

/** Styling of list rows after the appearance settings. */
object ViewDecorations {
    /**
     * A selected or focused row gets a rounded background in the accent colour at a quarter of
     * its strength; any other row stays transparent.
     */
    @JvmStatic
    fun applyItemStyle(view: View, attrs: ThemeAttributes) {
        val highlight = GradientDrawable().apply {
            cornerRadius = attrs.cornerRadiusDp * attrs.density
            setColor((attrs.accentColor and 0x00FFFFFF) or 0x40000000)
        }
        view.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), highlight)
            addState(intArrayOf(android.R.attr.state_selected), highlight)
            addState(intArrayOf(), ColorDrawable(0))
        }
    }
}
