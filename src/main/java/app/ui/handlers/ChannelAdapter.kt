/*
 * Shows Channel items in a RecyclerView as list rows or grid cells, with the layout for every
 * position chosen from viewMode. onCreateViewHolder inflates the matching layout and samples the
 * device's UI mode into isTvMode, which onBindViewHolder then reads. Each bind fills the title,
 * label, now-playing text, favorite star, live badge and logo, then attaches click, long-click and
 * focus listeners that carry the bound channel. Holders are recycled, so every optional view is
 * explicitly shown or hidden on each bind.
 */
package app.ui.handlers

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.stremio.video.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beltaro.tv.data.model.Channel
import app.advanced.ListDiffCallback
import app.playlist.FocusScaleListener
import app.playlist.TitleFormatter
import epg.EpgLongClickListener

/**
 * ListDiffCallback decides item sameness, so new lists should arrive through submitList;
 * ListAdapter then diffs them off the main thread.
 */
class ChannelAdapter(
    @JvmField val onChannelClick: (Channel) -> Unit,
    @JvmField val onChannelLongClick: (Channel) -> Unit,
    @JvmField var viewMode: ViewMode,
    @JvmField val onChannelFocus: (Boolean) -> Unit
) : ListAdapter<Channel, RecyclerView.ViewHolder>(ListDiffCallback(9) as androidx.recyclerview.widget.DiffUtil.ItemCallback<Channel>) {

    /**
     * Starts false and is overwritten by every onCreateViewHolder call. A holder is always created
     * before it is bound, so binding sees the value detected for the current context.
     */
    var isTvMode = false

    // Set by the live screen's state collector (LiveTvStateCollector.kt); a change rebinds the rows.
    var safeMode = false
        set(value) { field = value; notifyDataSetChanged() }
    // Stream ids of channels already watched; their rows are marked activated.
    var watchedIds: Set<Int> = emptySet()
        set(value) { field = value; notifyDataSetChanged() }
    var hideResume = false

    /**
     * Every position gets the same type. A changed viewMode therefore applies only to rows bound
     * afterwards, and RecyclerView creates holders of the new type for them.
     */
    override fun getItemViewType(position: Int): Int =
        if (viewMode == ViewMode.GRID) VIEW_MODE_GRID else VIEW_MODE_LIST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val uiModeManager = parent.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        isTvMode = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        return when (viewType) {
            VIEW_MODE_GRID -> ChannelViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_channel_grid, parent, false)
            )
            else -> ChannelItemViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channel = getItem(position)

        when (holder) {
            is ChannelItemViewHolder -> {
                // The row number is one-based: adapter position 0 shows 1, and position 9 shows
                // 10.
                holder.extraView?.text = (holder.bindingAdapterPosition + 1).toString()
                holder.titleView.text = TitleFormatter.buildTitleSpan(
                    holder.itemView.context.getColor(app.stremio.video.R.color.ts_text_primary),
                    channel.name
                )

                // The label view may be absent from the layout. When it exists, it is hidden
                // whenever no label is found, so a recycled row does not keep the previous
                // channel's label.
                val price = ChipPicker.extractLabel(channel.name)
                if (price != null && holder.priceView != null) {
                    holder.priceView.text = price
                    holder.priceView.visibility = View.VISIBLE
                } else if (holder.priceView != null) {
                    holder.priceView.visibility = View.GONE
                }

                val epg = channel.epgNowPlaying
                val divider = holder.dividerView
                val subtitle = holder.subtitleView

                // Null or blank now-playing text hides both the subtitle and its divider.
                // Otherwise the text is formatted through the live_tv_subtitle_epg string.
                if (epg.isNullOrBlank()) {
                    subtitle.visibility = View.GONE
                    divider?.visibility = View.GONE
                } else {
                    subtitle.text = holder.itemView.context.getString(
                        app.stremio.video.R.string.live_tv_subtitle_epg,
                        channel.epgNowPlaying
                    )
                    subtitle.visibility = View.VISIBLE
                    divider?.visibility = View.VISIBLE
                }

                val icon = holder.iconView
                // Only favorites show the star and get a click listener on it. Non-favorites set a
                // null listener, which clears any listener left over from a recycled row.
                val listener = if (channel.isFavorite) {
                    icon.visibility = View.VISIBLE
                    icon.setImageResource(app.stremio.video.R.drawable.ic_star)
                    icon.setColorFilter(
                        holder.itemView.context.getColor(app.stremio.video.R.color.ts_accent_gold)
                    )
                    ChannelClickListener(this, channel, 1)
                } else {
                    icon.visibility = View.GONE
                    null
                }
                icon.setOnClickListener(listener)

                holder.badgeView.visibility = if (channel.isLive) View.VISIBLE else View.GONE

                val logoUrl = channel.logoUrl
                // List logos load as a square of settings_banner_width pixels per side and are
                // cached on disk. The live TV icon appears while loading, on failure, and when
                // there is no URL.
                if (!logoUrl.isNullOrBlank()) {
                    val size = holder.itemView.resources.getDimensionPixelSize(
                        R.dimen.settings_banner_width
                    )
                    Glide.with(holder.itemView.context)
                        .load(channel.logoUrl)
                        .override(size, size)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_live_tv)
                        .error(R.drawable.ic_live_tv)
                        .into(holder.logoView)
                } else {
                    holder.logoView.setImageResource(R.drawable.ic_live_tv)
                }
            }
            is ChannelViewHolder -> {
                holder.titleView.text = channel.name

                // Grid cells put the label in the subtitle view instead of the now-playing text,
                // and their logo loads without a size override.
                val price = ChipPicker.extractLabel(channel.name)
                if (price != null) {
                    holder.subtitleView.text = price
                    holder.subtitleView.visibility = View.VISIBLE
                } else {
                    holder.subtitleView.visibility = View.GONE
                }

                holder.iconView.visibility = if (channel.isFavorite) View.VISIBLE else View.GONE
                holder.badgeView.visibility = if (channel.isLive) View.VISIBLE else View.GONE

                val logoUrl = channel.logoUrl
                if (!logoUrl.isNullOrBlank()) {
                    Glide.with(holder.itemView.context)
                        .load(channel.logoUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_live_tv)
                        .error(R.drawable.ic_live_tv)
                        .into(holder.logoView)
                } else {
                    holder.logoView.setImageResource(R.drawable.ic_live_tv)
                }
            }
        }

        // Listeners are set on every bind so that each one captures the channel now at this
        // position, not the one the recycled holder showed before.
        holder.itemView.setOnClickListener(ChannelClickListener(this, channel, 0))
        holder.itemView.setOnLongClickListener(EpgLongClickListener(this, channel, 2))
        holder.itemView.setFocusable(true)
        // Rows whose streamId is in watchedIds are activated, and all other rows are reset to not
        // activated.
        holder.itemView.isActivated = channel.streamId in watchedIds
        holder.itemView.setFocusableInTouchMode(isTvMode)
        applyFocusScale(holder.itemView, isTvMode)
        holder.itemView.setOnFocusChangeListener(FocusScaleListener(2))
    }

    companion object {
        /**
         * Returned by getItemViewType and matched in onCreateViewHolder. Any value other than
         * VIEW_MODE_GRID gets the list layout.
         */
        const val VIEW_MODE_LIST = 0
        const val VIEW_MODE_GRID = 1
    }
}
