/*
 * A ListAdapter of strings in which the constructor's viewType, not RecyclerView's per-item type,
 * picks one layout for every row. A value of 0 gives a plain TextView row; any other value gives a
 * header row with a title and a selection indicator. The diff callback is chosen the same way: 1
 * uses its own ListDiffCallback, and all other values share DIFF_CALLBACK. selectedPosition marks
 * the highlighted row, and clicks go through ItemClickListener with a different tag for each row
 * kind.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.advanced.ItemClickListener
import app.advanced.ListDiffCallback
import app.theme.ThemeAttributes
import app.views.ViewDecorations
import com.beltaro.tv.R

class SelectablePlaylistAdapter(
    @JvmField val onItemClick: (Int, String) -> Unit,
    private val viewType: Int
) : ListAdapter<String, RecyclerView.ViewHolder>((if (viewType == 1) ListDiffCallback(13) else SelectablePlaylistAdapter.DIFF_CALLBACK) as androidx.recyclerview.widget.DiffUtil.ItemCallback<String>) {
    /**
     * Defaults to 0, so the first row starts highlighted. Assigning a new value redraws nothing
     * until rows are bound again.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The qualified name is needed because the viewType parameter of this method shadows the
        // constructor property.
        return when (this@SelectablePlaylistAdapter.viewType) {
            // The cast requires the layout's root to be a TextView; otherwise it throws
            // ClassCastException.
            0 -> LabelViewHolder(
                inflater.inflate(
                    R.layout.item_playlist_selectable,
                    parent,
                    false
                ) as TextView
            )

            else -> HeaderViewHolder(
                inflater.inflate(
                    R.layout.item_playlist_header_selectable,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        when (viewType) {
            0 -> {
                holder as LabelViewHolder
                val selected = position == selectedPosition
                holder.labelView.text = item
                holder.labelView.isSelected = selected
                // Label rows pass 4 to the listener, while header rows pass 3.
                holder.itemView.setOnClickListener(ItemClickListener(this, holder, item, 4))
            }

            else -> {
                holder as HeaderViewHolder
                val selected = position == selectedPosition
                holder.titleView.text = item
                holder.itemView.isSelected = selected
                // The indicator keeps its space when hidden so rows stay aligned
                holder.dividerView.visibility = if (!selected) View.INVISIBLE else View.VISIBLE
                // The item style is applied on every bind, so recycled views pick up the current
                // theme attributes.
                ViewDecorations.applyItemStyle(holder.itemView, ThemeAttributes.fromContext(holder.itemView.context))
                holder.itemView.setOnClickListener(ItemClickListener(this, holder, item, 3))
            }
        }
    }

    companion object {
        /**
         * One shared instance serves every adapter whose viewType is not 1.
         */
        val DIFF_CALLBACK = ListDiffCallback(14)
    }
}
