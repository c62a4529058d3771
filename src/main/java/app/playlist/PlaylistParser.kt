/*
 * Turns an M3U text stream into live-channel records and their categories. Each #EXTINF line is
 * held until the next non-comment line, which is read as its URL. The pair is parsed, given a
 * stream id that is unique across the playlist, and handed to the caller in batches. Categories
 * are collected by group title and returned after the last batch.
 */
package app.playlist

import com.beltaro.tv.data.model.CachedCategory
import com.beltaro.tv.data.model.CachedChannel
import java.io.BufferedReader

object PlaylistParser {
    private val ATTR = Regex("([a-zA-Z0-9-]+)=\"([^\"]*)\"")
    /**
     * Takes the numeric file name before a media extension at the end of the URL, e.g.
     * .../1234.ts?t=1 gives 1234.
     */
    private val ID_FROM_URL = Regex("/(\\d{1,12})\\.(ts|m3u8|mp4|mkv)(?:\\?.*)?\$")
    private val ID_FROM_QUERY = Regex("[?&]stream_id=(\\d{1,12})")

    private class Extinf(
        val name: String, val tvgId: String?, val tvgLogo: String?,
        val group: String?, val catchupDays: Int, val computedId: Int
    )

    /**
     * Yields null for digit strings that do not fit in an Int, so the caller falls through to the
     * next id source.
     */
    private fun prseId(raw: String): Int? =
        raw.toIntOrNull()?.coerceAtMost(Int.MAX_VALUE)

    private fun prseInf(line: String, url: String): Extinf? {
        if (url.isBlank()) return null
        var inQuote = false
        // Finds the first comma outside double quotes, so #EXTINF:-1 tvg-name="A, B",News yields
        // the name News.
        val i = line.indices.firstOrNull { k -> if (line[k] == '"') inQuote = !inQuote; line[k] == ',' && !inQuote } ?: -1
        if (i < 0) return null
        val name = line.substring(i + 1).trim()
        if (name.isEmpty()) return null
        val attrs = HashMap<String, String>(8)
        for (m in ATTR.findAll(line)) attrs[m.groupValues[1].lowercase()] = m.groupValues[2]
        // Stream id from the URL path, then from the query, else a hash of the URL
        val intId = ID_FROM_URL.find(url)?.groupValues?.get(1)?.let { prseId(it) }
            ?: ID_FROM_QUERY.find(url)?.groupValues?.get(1)?.let { prseId(it) }
            ?: (url.hashCode() and 0x7FFFFFFF)
        val catchupRaw = attrs["catchup-days"] ?: attrs["timeshift"] ?: attrs["tvg-rec"]
        // The first of catchup-days, timeshift and tvg-rec that is present decides; if it is
        // absent or not positive, a non-blank catchup or catchup-source still gives 7, e.g.
        // catchup-days="0" catchup="default" gives 7.
        val catchupDays = catchupRaw?.toIntOrNull()?.takeIf { it > 0 }
            ?: if (attrs["catchup"].isNullOrBlank() && attrs["catchup-source"].isNullOrBlank()) 0 else 7
        return Extinf(
            name = name,
            tvgId = attrs["tvg-id"]?.ifEmpty { null },
            tvgLogo = attrs["tvg-logo"]?.ifEmpty { null },
            group = attrs["group-title"]?.ifEmpty { null },
            catchupDays = catchupDays,
            computedId = intId
        )
    }

    suspend fun parseLivePlaylist(
        input: BufferedReader, playlistId: String, batchSize: Int,
        isFavorite: (Int) -> Boolean,
        onBatch: suspend (List<CachedChannel>) -> Unit
    ): List<CachedCategory> {
        var pendingInf: String? = null
        var seq = 0
        var batch = ArrayList<CachedChannel>(batchSize)
        val cats = LinkedHashMap<String, String>()
        val seenIds = HashSet<Int>(65_536)
        input.lineSequence().forEach { raw ->
            if (raw.length > 64_000) return@forEach
            val line = raw.trim()
            if (line.isEmpty()) return@forEach
            if (line[0] == '#') {
                // Only the latest #EXTINF is kept, and other directives leave it pending; a URL
                // line with no pending #EXTINF is dropped.
                if (line.startsWith("#EXTINF", ignoreCase = true)) pendingInf = line
                return@forEach
            }
            val inf = pendingInf ?: return@forEach
            pendingInf = null
            val entry = prseInf(inf, line) ?: return@forEach
            // Bump colliding ids until unique
            var safeId = entry.computedId
            // Two entries that both yield 100 get 100 and 101, because seenIds spans the whole
            // playlist rather than one batch.
            while (!seenIds.add(safeId)) safeId++
            seq++
            val group = entry?.group ?: "Uncategorized"
            val catId = cats.getOrPut(group) { "g${group.hashCode() and 0x7FFFFFFF}" }
            val isFav = isFavorite(safeId)
            batch += CachedChannel(
                streamId = safeId, providerToken = playlistId, name = (entry?.name ?: "").take(300),
                streamIcon = entry?.tvgLogo?.take(600),
                categoryId = catId, categoryName = group.take(200), streamType = "live",
                epgChannelId = entry?.tvgId?.take(200),
                num = seq,
                tvArchive = if ((entry?.catchupDays ?: 0) > 0) 1 else null,
                tvArchiveDuration = (entry?.catchupDays ?: 0).takeIf { it > 0 }, containerExtension = null, isFavorite = isFav
            )
            // The sent list is replaced, not cleared, so the consumer can keep it without seeing
            // later additions.
            if (batch.size >= batchSize) { onBatch(batch); batch = ArrayList(batchSize) }
        }
        if (batch.isNotEmpty()) onBatch(batch)
        // Categories come back in first-seen order because cats is a LinkedHashMap.
        return cats.map { (name, id) -> CachedCategory(id, name.take(200), "live", playlistId) }
    }
}
