package app.catalog

import android.content.Context
import com.beltaro.tv.data.model.XtreamStream

/**
 * A summary of the last live catalogue loaded (`live_catalog` preferences), as ChannelRepository
 * stores it after each stream load: counts of the new catalogue, with the last category and
 * channel the previous state carried.
 */
object LiveCatalogPrefs {

    data class State(
        val channelCount: Int = 0,
        val categoryCount: Int = 0,
        val loadedAt: Long = 0L,
        val lastCategoryId: String? = null,
        val lastChannelId: Int? = null,
    )

    private fun prefs(context: Context) = context.getSharedPreferences("live_catalog", Context.MODE_PRIVATE)

    fun load(context: Context): State {
        val p = prefs(context)
        return State(
            channelCount = p.getInt("channel_count", 0),
            categoryCount = p.getInt("category_count", 0),
            loadedAt = p.getLong("loaded_at", 0L),
            lastCategoryId = p.getString("last_category_id", null),
            lastChannelId = if (p.contains("last_channel_id")) p.getInt("last_channel_id", 0) else null,
        )
    }

    /** The state of a freshly loaded stream list; its last category and channel are those of the list's end. */
    fun summarize(streams: List<XtreamStream>): State = State(
        channelCount = streams.size,
        categoryCount = streams.mapNotNull { it.categoryId }.toSet().size,
        loadedAt = System.currentTimeMillis(),
        lastCategoryId = streams.lastOrNull()?.categoryId,
        lastChannelId = streams.lastOrNull()?.streamId,
    )

    fun save(context: Context, state: State) {
        val editor = prefs(context).edit()
            .putInt("channel_count", state.channelCount)
            .putInt("category_count", state.categoryCount)
            .putLong("loaded_at", state.loadedAt)
            .putString("last_category_id", state.lastCategoryId)
        if (state.lastChannelId != null) editor.putInt("last_channel_id", state.lastChannelId) else editor.remove("last_channel_id")
        editor.apply()
    }
}
