package app.repository

import android.util.Log
import com.beltaro.tv.data.model.XtreamLiveStream

/**
 * Replaces the channel catalogue with the given streams, written in chunks
 * of 500. Skips the write when the active playlist changed since the load
 * started.
 */
internal class HomeListShowJob(
    private val repository: ChannelRepository,
    private val expectedPlaylistId: Int,
    private val streams: List<XtreamLiveStream>,
) {
    suspend operator fun invoke(): Any {
        if (repository.playlistGeneration != expectedPlaylistId) {
            // Returns Log.i's Int rather than Unit, which is why the result type is Any.
            return Log.i(
                "ChannelRepository",
                "loadLiveStreams: switch landed before write — keeping active playlist's catalogue",
            )
        }
        repository.channelDao.deleteAllChannels()
        repository.channelDao.prepareForInsert()
        // For 1,234 streams this makes three inserts of 500, 500 and 234.
        streams.chunked(500).forEach { chunk ->
            repository.channelDao.insertChannels(chunk)
        }
        repository.channelDao.finalizeInsert()
        return Unit
    }

}
