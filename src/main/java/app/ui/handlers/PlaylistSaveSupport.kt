package app.ui.handlers

import app.repository.CheckResult
import app.repository.LoginLauncher
import app.repository.OkResult
import app.repository.PlaylistValidator
import app.repository.SuccessResult
import app.repository.UrlLoginFailure
import app.repository.UnreachableResult
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.main.PlaylistFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The add/edit dialog's check of a playlist before it is saved: the login chain (LoginLauncher ->
 * UrlLoginUseCase -> LoginWithTimeout) refuses a URL without http:// or https://, splits a get.php
 * URL into server and credentials, asks an Xtream panel for the account and fetches an M3U address.
 * A disabled or expired account comes back as DisabledResult / ExpiredResult, a refusal or network
 * failure as UnreachableResult with its message, a good one as OkResult.
 */
suspend fun PlaylistValidator.validate(url: String, username: String, password: String): CheckResult =
    when (val result = LoginLauncher(this, url, username, password).launch()) {
        is SuccessResult -> OkResult(result.info)
        is UrlLoginFailure -> UnreachableResult(result.message)
        else -> result as CheckResult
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
