package app.playlist

import android.content.Context
import app.data.query2.PlaylistDao2
import app.repository.PlaylistInfoRepository
import com.beltaro.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the latest provider status of the active playlist and exposes it to
 * the UI as a [StateFlow].
 */
class PlaylistStatusChecker(
    @JvmField val prefs: PrefsManager,
    @JvmField val info: PlaylistInfoRepository,
    @JvmField val repository: PlaylistDao2,
    @JvmField val networkUtils: NetworkChecker
) {

    companion object {

        /**
         * Only these statuses are saved and trigger an info sync plus a summary reload in
         * checkStatus. Other non-OK statuses skip both.
         */
        val errorStatuses = setOf(
            ProviderStatus.EXPIRED,
            ProviderStatus.DISABLED,
            ProviderStatus.BAD_LOGIN,
            ProviderStatus.REJECTED
        )

        /**
         * The device locale is read once, when the companion is first initialised. A later locale
         * change does not affect this formatter.
         */
        private val dateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault())

        /**
         * Build the alert title/body pair from a [PlaylistStatusInfo].
         */
        @JvmStatic
        fun buildStatusDialog(
            ctx: Context,
            info: PlaylistStatusInfo
        ): Pair<String, String> {
            val name = info.playlistName
            return when (info.status) {
                ProviderStatus.BAD_LOGIN -> ctx.getString(
                    R.string.status_error_title_bad_login
                ) to ctx.getString(R.string.status_error_body_bad_login_named, name)

                ProviderStatus.DISABLED -> ctx.getString(
                    R.string.status_error_title_disabled
                ) to ctx.getString(R.string.status_error_body_disabled, name)

                ProviderStatus.EXPIRED -> {
                    val titleRes = R.string.status_error_title_expired
                    // The expiry date is shown only if it is already in the past. A missing or
                    // future timestamp falls back to the generic expired body.
                    val expiredAt = info.expiredAtMs
                        ?.takeIf { it < System.currentTimeMillis() }
                    val body = expiredAt
                        ?.let {
                            ctx.getString(
                                R.string.status_error_body_expired_on,
                                name,
                                dateFormat.format(Date(it))
                            )
                        } ?: ctx.getString(R.string.status_error_body_expired_named, name)
                    ctx.getString(titleRes) to body
                }

                else -> ctx.getString(R.string.status_error_title) to ctx.getString(
                    R.string.status_error_body_named,
                    name
                )
            }
        }
    }

    private val statusFlow = MutableStateFlow<PlaylistStatusInfo?>(null)
    val status: StateFlow<PlaylistStatusInfo?> = statusFlow
    /** The same flow as a field, as the Java and home-page callers read it. */
    @JvmField val statusCopy: StateFlow<PlaylistStatusInfo?> = statusFlow

    /**
     * Reads the stored playlist summary and, when online, fetches the
     * provider status, saves it and refreshes the provider info before
     * publishing the resulting state to [status].
     *
     * @param force when `true`, check the provider even if no playlist
     *   summary is stored.
     * @return the published status paired with whether a previously
     *   published status was cleared.
     */
    suspend fun checkStatus(force: Boolean = false): Pair<PlaylistStatusInfo?, Boolean> {
        // This is captured before any suspension, so the returned flag always compares against
        // what was published before this call.
        val previous = statusFlow.value
        val summary = withContext(Dispatchers.IO) {
            repository.loadActivePlaylist()
        }

        if (summary == null && !force) {
            return publishStatus(null, previous)
        }

        // When offline, nothing is published and the flow keeps its current value. The flag is
        // always false here.
        if (!networkUtils.isOnline()) {
            return previous to false
        }

        val fresh = withContext(Dispatchers.IO) {
            repository.fetchProviderStatus()
        }
        if (fresh.status in errorStatuses) {
            ProviderStatusChecker.saveStatus(prefs, fresh)
            // A failed sync is swallowed so the status is still published.
            runCatching { info.syncProviderInfo() }

            val freshSummary = withContext(Dispatchers.IO) {
                repository.loadActivePlaylist()
            }

            // The reloaded summary wins. Otherwise the earlier summary is kept under the fresh
            // status. With neither, null is published, which reports a clear if something was
            // shown before.
            val resolved = if (freshSummary != null) {
                freshSummary
            } else if (summary != null) {
                PlaylistStatusInfo(
                    fresh.status,
                    summary.playlistName,
                    summary.expiredAtMs
                )
            } else {
                null
            }

            return publishStatus(resolved, previous)
        }

        if (fresh.status == ProviderStatus.OK) {
            ProviderStatusChecker.saveStatus(prefs, fresh)
            runCatching { info.syncProviderInfo() }

            val refreshed = withContext(Dispatchers.IO) {
                repository.loadActivePlaylist()
            }
            return publishStatus(refreshed, previous)
        }

        // This covers statuses that are neither OK nor in errorStatuses, which are not saved. With
        // force and no stored summary, the flow is left untouched.
        return if (summary == null) {
            null to false
        } else {
            publishStatus(summary, previous)
        }
    }

    /** The active playlist's block notice, worked out by [LoadStatusBlock]. */
    private suspend fun PlaylistDao2.loadActivePlaylist(): PlaylistStatusInfo? =
        coroutineScope { LoadStatusBlock(this@PlaylistStatusChecker)(this) }

    /** The provider's answer for the active playlist ([ProviderStatusChecker.fetchStatus]). */
    private fun PlaylistDao2.fetchProviderStatus(): ProviderResult =
        ProviderStatusChecker.fetchStatus(prefs, networkUtils)

    private fun publishStatus(
        newValue: PlaylistStatusInfo?,
        oldValue: PlaylistStatusInfo?
    ): Pair<PlaylistStatusInfo?, Boolean> {
        statusFlow.value = newValue
        // This is true only when a non-null value is replaced by null. For example, null to null,
        // or any change to a non-null value, gives false.
        val transitionedToOk = oldValue != null && newValue == null
        return newValue to transitionedToOk
    }
}
