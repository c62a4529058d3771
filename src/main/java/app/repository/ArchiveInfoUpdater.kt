package app.repository

import com.beltaro.tv.data.model.CachedChannel
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Per-batch callback invoked during the M3U parse. Inserts each
 * parsed batch via `ChannelDao.insertAll`, adds the batch size to
 * [totalChannels], sets [hasArchive] when a channel has archive
 * support, and keeps the largest `CachedChannel.tvArchiveDuration`
 * in [maxArchiveDuration].
 *
 * Throws `CancellationException` if the provider switched mid-load.
 */
class ArchiveInfoUpdater(
    private val repository: ChannelRepository,
    private val generation: Int,
    private val totalChannels: Ref.IntRef,
    private val hasArchive: Ref.BooleanRef,
    private val maxArchiveDuration: Ref.IntRef,
) : suspend (List<CachedChannel>) -> Unit {

    override suspend operator fun invoke(channels: List<CachedChannel>) {
        // Checked before the insert, so a batch from a load whose generation is stale never
        // reaches the DAO. The exception ends the parse.
        if (repository.playlistGeneration != generation) {
            throw CancellationException("provider switched mid-load")
        }
        val channelDao = repository.getChannelDao()
        channelDao.insertAll(channels)
        totalChannels.element += channels.size
        for (ch in channels) {
            // A null tvArchive counts as 0. Only a positive value sets the flag, and it is never
            // cleared here.
            if ((ch.tvArchive ?: 0) > 0) {
                hasArchive.element = true
            }
            val archiveDays = ch.tvArchiveDuration ?: 0
            // Batches with durations 3, 7 and 5 leave 7. A null duration counts as 0.
            if (archiveDays > maxArchiveDuration.element) {
                maxArchiveDuration.element = archiveDays
            }
        }
    }
}
