// Stand-in under the name app.common.ItemDiffCallback: the shared DiffUtil.ItemCallback app.advanced.ListDiffCallback,
// typed for the favourites list (the only list that uses this name).
package app.common

import androidx.recyclerview.widget.DiffUtil
import app.advanced.ListDiffCallback
import com.beltaro.tv.data.model.Favorite

class ItemDiffCallback(kind: Int) : DiffUtil.ItemCallback<Favorite>() {
    private val delegate = ListDiffCallback(kind)

    override fun areItemsTheSame(oldItem: Favorite, newItem: Favorite): Boolean =
        delegate.areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: Favorite, newItem: Favorite): Boolean =
        delegate.areContentsTheSame(oldItem, newItem)

    override fun getChangePayload(oldItem: Favorite, newItem: Favorite): Any? =
        delegate.getChangePayload(oldItem, newItem)
}
