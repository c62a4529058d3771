package app.playlist

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted after a picker list is shown: scrolls to the checked row (the first row when no index
 * is checked) and gives it focus, so D-pad navigation starts there.
 */
class FocusCheckedItem(
    private val checkedIndex: Int,
    private val items: Array<CharSequence>,
    private val recyclerView: RecyclerView,
) : Runnable {

    override fun run() {
        if (items.isEmpty()) return
        val position = if (checkedIndex in items.indices) checkedIndex else 0
        recyclerView.scrollToPosition(position)
        // The row may only be laid out after the scroll, so its focus request waits for the next frame.
        recyclerView.post {
            recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
                ?: recyclerView.requestFocus()
        }
    }
}
