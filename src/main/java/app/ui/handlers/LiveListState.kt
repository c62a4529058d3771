package app.ui.handlers

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Where the live channel list stands: scroll position, focused row and selected row. A new channel
 * query resets all three, so the new list starts from its top with nothing focused or selected.
 */
class LiveListState {
    val scrollPosition = MutableStateFlow(0)
    val focusedPosition = MutableStateFlow(-1)
    val selectedPosition = MutableStateFlow(-1)

    fun resetScroll() {
        scrollPosition.value = 0
    }

    fun resetFocus() {
        focusedPosition.value = -1
    }

    fun resetSelection() {
        selectedPosition.value = -1
    }
}
