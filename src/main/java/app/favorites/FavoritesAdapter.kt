/*
 * Binds favorites to browse cards: title, a type-and-category subtitle, a poster loaded through
 * Glide, a watch-progress bar, and click and long-click callbacks supplied by the owner.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import app.common.ItemDiffCallback
import com.bumptech.glide.Glide
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Favorite

class FavoritesAdapter(
    val onItemClick: (Favorite) -> Unit,
    val onItemLongClick: (Favorite) -> Boolean
) : ListAdapter<Favorite, ItemViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_browse_card, parent, false)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)

        holder.title.text = item.displayName
        // Subtitle: type + category
        val typeLabel = item.type.replaceFirstChar { it.uppercase() }
        // listOfNotNull drops a missing category, so type "live" with category "News" gives "Live
        // · News", and with no category just "Live".
        holder.subtitle.text = listOfNotNull(typeLabel, item.categoryName).joinToString(" · ")
        // Detail: content type
        holder.detail.text = item.type

        // Thumbnail
        if (!item.posterUrl.isNullOrBlank()) {
            Glide.with(holder.itemView.context)
                .load(item.posterUrl)
                .placeholder(R.drawable.bg_thumbnail_placeholder)
                .error(R.drawable.bg_thumbnail_placeholder)
                .into(holder.thumbnail)
        } else {
            // Resetting the image keeps a recycled view from showing the previous item's poster.
            holder.thumbnail.setImageResource(R.drawable.bg_thumbnail_placeholder)
        }

        // Progress bar — show only once playback has passed three seconds
        if (item.durationMs > 0 && item.lastPosMs > 3000) {
            // Percent of the duration watched, clamped to 0–100: 4500 ms of 9000 ms gives 50, and
            // a position past the end gives 100.
            holder.progress.progress = ((item.lastPosMs * 100L / item.durationMs).toInt()).coerceIn(0, 100)
            holder.progress.isVisible = true
        } else {
            holder.progress.isVisible = false
        }

        // Listeners are set on every bind so a recycled view reports its current item.
        holder.container.setOnClickListener { onItemClick(item) }
        holder.container.setOnLongClickListener { onItemLongClick(item) }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(7)
    }
}
