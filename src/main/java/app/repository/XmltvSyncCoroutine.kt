package app.repository

import com.beltaro.tv.data.model.EpgSyncMeta
import kotlin.jvm.internal.Ref
import okhttp3.Request

/**
 * One XMLTV EPG sync pass: downloads the XMLTV document at [url], parses it
 * into the database and stores the sync metadata. A pass that imports nothing
 * fails.
 */
internal class XmltvSyncCoroutine(
    private val service: EpgParser,
    private val importedCount: Ref.IntRef,
    private val url: String,
    private val accountId: Long,
    private val playlistId: Long
) {
    suspend fun run() {
        service.repository.prepareForSync()

        val request = Request.Builder()
            .url(url)
            .header("User-Agent", "SampleApp/1.0 (XMLTV sync)")
            .build()

        val response = service.httpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IllegalStateException("HTTP ${response.code} while fetching XMLTV")
        }

        val body = response.body
            ?: run {
                response.close()
                throw IllegalStateException("Empty XMLTV body")
            }

        val inserted = body.byteStream().use { stream ->
            service.parseXmltv(stream, accountId, XmltvParseBlock(service))
        }
        importedCount.element = inserted
        if (importedCount.element == 0) {
            // Nothing imported: the sync counts as failed.
            throw PlaylistException()
        }
        service.repository.finishSync(accountId)
        // Record the successful sync.
        val meta = EpgSyncMeta(
            playlistId = playlistId,
            lastSyncUtcMs = System.currentTimeMillis(),
            programCount = importedCount.element
        )
        service.repository.saveSyncMeta(meta)
    }
}
