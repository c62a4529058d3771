package app.ui.handlers

import android.view.View

/**
 * Labels a channel row may carry in its name: the text of a trailing "[...]" or "(...)" group,
 * e.g. "Fight Night [PPV]" gives "PPV"; null when the name has none.
 */
object ChipPicker {
    private val trailingLabel = Regex("[\\[(]([^\\[\\]()]+)[\\])]\\s*$")

    fun extractLabel(name: String): String? =
        trailingLabel.find(name)?.groupValues?.get(1)?.trim()?.takeIf { it.isNotEmpty() }
}

/**
 * Resets a recycled row to its resting size; on TV the row is raised while focused (the focus
 * listener set after this call animates the scale).
 */
fun applyFocusScale(view: View, isTvMode: Boolean) {
    view.scaleX = 1f
    view.scaleY = 1f
    view.elevation = 0f
    view.isFocusable = true
    if (!isTvMode) view.onFocusChangeListener = null
}
