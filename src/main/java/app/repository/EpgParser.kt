/*
 * Streams an XMLTV document into CachedEpgProgram rows and manages the cached programme data they
 * feed. parseXmltv walks the pull parser's events, collects each programme's channel, times, title
 * and description, and hands finished rows to a caller-supplied batcher in groups. The remaining
 * methods read and write the database through repository.db via DbUtil.performSuspending: clearing
 * the cache, checking sync metadata for freshness, and looking up each channel's current and next
 * programme. fetchProgramsAt and refreshEpg both delegate to syncEpg.
 */
package app.repository

import android.util.Xml
import app.data.query2.ActivityAdvancedBinding
import app.data.query2.EpgMetaAction
import app.data.query2.ProgramIdListQuery
import app.db.DbUtil
import app.playlist.LiveStreamLoadBlock as DaoBlock
import app.playlist.PrefsManager
import com.beltaro.tv.data.local.AppDatabase
import com.beltaro.tv.data.model.CachedEpgProgram
import com.beltaro.tv.data.model.EpgSyncMeta
import okhttp3.OkHttpClient
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class EpgParser(
    internal val database: AppDatabase,
    internal val repository: ActivityAdvancedBinding,
    internal val prefsManager: PrefsManager,
    internal val httpClient: OkHttpClient
) {
    
    companion object {
        /**
         * Maximum number of channel ids bound as placeholders in one IN (...) query; longer id
         * lists are split into several queries whose results are merged.
         */
        private const val CHUNK_SIZE = 900
        /**
         * Number of kept programmes that parseXmltv collects before it flushes them to
         * transactionBatcher.
         */
        private const val BATCH_SIZE = 2000
    }
    
    /**
     * Returns only the number of programmes kept, meaning those with valid times that end at or
     * after cutoffUtcMs, not the number parsed. Every batch except the last holds exactly
     * BATCH_SIZE rows. A new list is started after each flush, so the batcher may keep the list it
     * was given.
     */
    suspend fun parseXmltv(
        inputStream: InputStream,
        cutoffUtcMs: Long,
        transactionBatcher: suspend (List<CachedEpgProgram>) -> Unit
    ): Int {
        val parser: XmlPullParser = Xml.newPullParser()
        parser.setInput(inputStream, null)
        
        // Both formats read times as UTC. The first also honours an explicit numeric offset. The
        // fallback reads only the 14 digits, so a stamp with no offset is treated as UTC.
        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).apply { 
            timeZone = TimeZone.getTimeZone("UTC") 
        }
        val fallbackFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply { 
            timeZone = TimeZone.getTimeZone("UTC") 
        }
        
        var programs = mutableListOf<CachedEpgProgram>()
        var totalPrograms = 0
        
        var channelId: String? = null
        var startStr: String? = null
        var stopStr: String? = null
        var title: String? = null
        var desc: String? = null
        
        // Name of the open <title> or <desc> element, if any
        var currentTag: String? = null
        // Title and desc text is recorded only while inside a programme element.
        var inProgramme = false
        
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "programme" -> {
                            inProgramme = true
                            channelId = parser.getAttributeValue(null, "channel")
                            startStr = parser.getAttributeValue(null, "start")
                            stopStr = parser.getAttributeValue(null, "stop")
                            // Clears text left over from an earlier programme before this one's
                            // children are read.
                            title = null
                            desc = null
                        }
                        "title", "desc" -> currentTag = parser.name
                    }
                }
                XmlPullParser.TEXT -> {
                    if (inProgramme) {
                        // Text is appended rather than assigned, so several TEXT events within one
                        // element join into a single value.
                        if (currentTag == "title") title = (title.orEmpty()) + parser.text
                        else if (currentTag == "desc") desc = (desc.orEmpty()) + parser.text
                    }
                }
                XmlPullParser.END_TAG -> {
                    when (parser.name) {
                        "programme" -> {
                            // Programmes missing a channel, start or stop attribute are dropped
                            // silently.
                            if (!channelId.isNullOrBlank() && !startStr.isNullOrBlank() && !stopStr.isNullOrBlank()) {
                                val startMs = parseTimestamp(startStr, inputFormat, fallbackFormat)
                                val stopMs = parseTimestamp(stopStr, inputFormat, fallbackFormat)
                                
                                // The stop time must be strictly after the start time. Equal or
                                // reversed times, and timestamps that fail to parse, drop the
                                // programme.
                                if (startMs != null && stopMs != null && stopMs > startMs) {
                                    // The cutoff check is inclusive. With a cutoff of 1000, a
                                    // programme stopping at 1000 is kept and one stopping at 999
                                    // is discarded.
                                    if (stopMs >= cutoffUtcMs) {
                                        // A blank title is stored as "—", and a blank description
                                        // is stored as null.
                                        programs.add(
                                            CachedEpgProgram(
                                                channelEpgId = channelId,
                                                title = title?.trim().takeIf { !it.isNullOrBlank() } ?: "—",
                                                description = desc?.trim()?.takeIf { it.isNotBlank() },
                                                startUtcMs = startMs,
                                                endUtcMs = stopMs
                                            )
                                        )
                                        totalPrograms++
                                        
                                        if (programs.size >= BATCH_SIZE) {
                                            transactionBatcher(programs)
                                            programs = mutableListOf()
                                        }
                                    }
                                }
                            }
                            // State is reset even when the programme was skipped, so its
                            // attributes cannot leak into the next one.
                            inProgramme = false
                            channelId = null
                            startStr = null
                            stopStr = null
                            title = null
                            desc = null
                        }
                        "title", "desc" -> currentTag = null
                    }
                }
            }
            eventType = parser.next()
        }
        // Flushes the final partial batch. If nothing was kept, the batcher is never called.
        if (programs.isNotEmpty()) {
            transactionBatcher(programs)
        }
        return totalPrograms
    }
    
    /**
     * Converts an offset such as "-05:00" to "-0500". A stamp longer than 14 characters that
     * contains '+', or a '-' past index 7, is parsed with its offset: "…120000 -0500" has '-' at
     * index 15 and yields 17:00 UTC. Any other stamp uses its first 14 characters as UTC. If
     * parsing with the offset throws, the offset is ignored and the 14-character parse is tried.
     * Null is returned only when that also fails.
     */
    private fun parseTimestamp(str: String, format1: SimpleDateFormat, format2: SimpleDateFormat): Long? {
        // Turns a "+HH:MM" offset into "+HHMM" so the Z pattern accepts it
        val cleaned = str.trim()
            .replace(Regex("""([+-]\d{2}):(\d{2})$"""), "$1$2")
        return try {
            if (cleaned.length > 14 && (cleaned.contains('+') || cleaned.lastIndexOf('-') > 7)) {
                format1.parse(cleaned)?.time
            } else {
                format2.parse(cleaned.take(14))?.time
            }
        } catch (_: Exception) {
            try { format2.parse(cleaned.take(14))?.time } catch (_: Exception) { null }
        }
    }
    
    /** The programme table's queries (loadPrograms), as CatchUpDialogLoader reads them. */
    val dao: ActivityAdvancedBinding get() = repository

    /** One EPG sync pass of the active provider (EpgSyncCoroutine.syncEpg). */
    suspend fun fetchProgramsAt(windowMillis: Long = 0L): Result<SyncResult> = syncEpg(windowMillis)

    /**
     * Runs two database blocks in sequence, each awaited before the next starts.
     */
    suspend fun clearEpg() {
        DbUtil.performSuspending<Any?>(DaoBlock(24), repository.db, false, true)
        DbUtil.performSuspending<Any?>(DaoBlock(23), repository.db, false, true)
    }
    
    /** One EPG sync pass with the default window (fetchProgramsAt). */
    suspend fun refreshEpg(): Result<SyncResult> = fetchProgramsAt()

    /**
     * Returns false when there is no metadata or it records zero programmes. Otherwise the elapsed
     * time must fall within 0..thresholdMs inclusive. With a threshold of 3,600,000 and a sync
     * 600,000 ms ago, the result is true. A sync time in the future gives a negative elapsed time,
     * so the result is false.
     */
    suspend fun isEpgFresh(epgId: Long, thresholdMs: Long): Boolean {
        val meta: EpgSyncMeta? = DbUtil.performSuspending(
            EpgMetaAction(epgId, 0), repository.db, true, false
        )
        
        if (meta == null || meta.programCount <= 0) {
            return false
        }
        return System.currentTimeMillis() - meta.lastSyncUtcMs in 0..thresholdMs
    }
    
    suspend fun loadProgramsForChannels(channelEpgIds: ArrayList<String>,
    timeMs: Long ): Pair<Map<String, CachedEpgProgram>, Map<String, CachedEpgProgram>> {
        // Blank ids are removed and duplicates collapsed before chunking. An empty list returns
        // two empty maps without running any query.
        val ids = channelEpgIds.filter { !it.isBlank() }.distinct()
        if (ids.isEmpty()) return Pair(emptyMap(), emptyMap())
        
        val chunks = ids.chunked(CHUNK_SIZE)
        
        // "Now" rows are those whose start is at or before timeMs and whose end is at or after it,
        // both inclusive. If a channel has overlapping rows, associateBy keeps the last one
        // returned.
        val nowPrograms = chunks.flatMap { chunk ->
            val sql = StringBuilder()
            sql.append("\n        SELECT * FROM epg_programs\n        WHERE channelEpgId IN (")
            DbUtil.appendPlaceholders(chunk.size, sql)
            sql.append(")\n          AND startUtcMs <= ?\n          AND endUtcMs >= ?\n        ")
            val rows: List<CachedEpgProgram> = DbUtil.performSuspending(
                ProgramIdListQuery(sql.toString(), chunk, chunk.size, timeMs, 0),
                repository.db,
                true,
                true
            )
            rows
        }.associateBy { it.channelEpgId }
        
        // For each channel, the subquery finds the earliest start strictly after timeMs, and the
        // join recovers the full rows at that start. If several rows share that start, only the
        // last one survives associateBy.
        val nextPrograms = chunks.flatMap { chunk ->
            val sql = StringBuilder()
            sql.append(
                "\n        SELECT ep.*\n        FROM epg_programs ep\n        INNER JOIN (\n" +
                    "            SELECT channelEpgId, MIN(startUtcMs) AS nextStart\n" +
                    "            FROM epg_programs\n            WHERE channelEpgId IN ("
            )
            DbUtil.appendPlaceholders(chunk.size, sql)
            sql.append(
                ")\n              AND startUtcMs > ?\n            GROUP BY channelEpgId\n" +
                    "        ) nxt ON ep.channelEpgId = nxt.channelEpgId AND ep.startUtcMs = nxt.nextStart\n        "
            )
            val rows: List<CachedEpgProgram> = DbUtil.performSuspending(
                ProgramIdListQuery(sql.toString(), chunk, chunk.size, timeMs, 1),
                repository.db,
                true,
                true
            )
            rows
        }.associateBy { it.channelEpgId }
        
        // Both maps are keyed by channelEpgId. A channel with no matching row is simply absent
        // from the map.
        return Pair(nowPrograms, nextPrograms)
    }
}
