package app.repository

import com.beltaro.tv.data.api.DsPlaylist
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block PlaylistRepository.fetchPlaylist runs on the IO dispatcher: GET api/my/playlists
 * through [PlaylistLoader]. [completion] is the unused slot of the compiled lambda's constructor.
 */
class FetchPlaylistJob(
    private val repository: PlaylistRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<DsPlaylist>? {
    override suspend fun invoke(scope: CoroutineScope): List<DsPlaylist>? = PlaylistLoader(repository).load()
}
