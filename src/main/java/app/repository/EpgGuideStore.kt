package app.repository

import com.beltaro.tv.data.model.CachedEpgProgram
import kotlin.jvm.internal.Ref

/**
 * Downloads and stores the XMLTV guide at [url] (XmltvSyncCoroutine), keeping programmes that end
 * at or after [cutoffUtcMs], and records the sync under [playlistId]. Returns how many were stored.
 */
internal suspend fun EpgParser.storeGuide(url: String, cutoffUtcMs: Long, playlistId: Long): Int {
    val imported = Ref.IntRef()
    XmltvSyncCoroutine(this, imported, url, cutoffUtcMs, playlistId).run()
    return imported.element
}

/** The batcher parseXmltv hands each parsed batch to: the batch is written through the EPG DAO. */
internal fun XmltvParseBlock(service: EpgParser): suspend (List<CachedEpgProgram>) -> Unit =
    { batch -> PlaylistListSaver(service).save(batch) }
