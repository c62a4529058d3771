package app.ui.handlers

import app.repository.CheckResult
import app.repository.HardResult
import app.repository.PlaylistValidator
import app.repository.SoftResult
import app.repository.UnreachableResult
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.main.PlaylistFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The add/edit dialog's check of a playlist before it is saved: an M3U address (no user name) is
 * fetched and looked at, an Xtream panel is asked for the account within 15 s. A disabled or
 * expired account comes back as DisabledResult / ExpiredResult, a refusal or network failure as
 * UnreachableResult with its message, a good one as OkResult.
 */
suspend fun PlaylistValidator.validate(url: String, username: String, password: String): CheckResult {
    val probe = if (username.isBlank()) probeM3u(url) else probeWithTimeout(url, username, password)
    return when (probe) {
        is HardResult -> probe.result
        is SoftResult -> UnreachableResult(probe.message)
        else -> probe
    }
}

/** After a new playlist is saved it becomes the active one, here and on the backend (PlaylistActivationJob). */
internal class PlaylistSavedCoroutine(
    private val playlist: Playlist,
    private val fragment: PlaylistFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PlaylistActivationJob(fragment, playlist).run()
    }
}
