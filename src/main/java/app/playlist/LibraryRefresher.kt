package app.playlist

import android.content.Context
import app.data.query2.ItemSlotHolder
import app.repository.ChannelRepository
import app.repository.PlaylistSyncRepository
import app.repository.VodRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs the library refresh pipeline and publishes its progress through
 * [status] as [LoadState.Running] stages:
 *
 *   1. Playlist sync, then Live TV channels.
 *   2. Provider preflight. If the provider reports a problem the pipeline
 *      stops with [LoadState.Done.ProviderError].
 *   3. Movies catalog.
 *   4. Series catalog.
 *   5. Terminal [LoadState.Done.Progress] with the TV, movie and series counts.
 *
 * All work runs on a supervisor-scoped IO scope.
 */
class LibraryRefresher(
    private val context: Context,
    private val prefs: PrefsManager,
    private val networkUtils: NetworkChecker,
    private val playlistSync: PlaylistSyncRepository,
    private val channelRepository: ChannelRepository,
    private val tvRepository: ItemSlotHolder,
    private val vodRepository: VodRepository
) {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later refreshes can
     * still start.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    private val statusFlow = MutableStateFlow<LoadState?>(null)
    val status: StateFlow<LoadState?> = statusFlow
    /** The same flow as a field, as the Java callers read it. */
    @JvmField val state: StateFlow<LoadState?> = statusFlow

    /**
     * Clears the refresh state. No-op while a refresh is in flight.
     */
    fun clearStatus() {
        if (statusFlow.value !is RunningState) {
            statusFlow.value = null
        }
    }

    /**
     * Starts the refresh pipeline unless one is already running.
     */
    fun startChecking() {
        // A Running value marks a refresh in flight. It is set before launching, so repeat calls
        // return here.
        if (statusFlow.value is RunningState) {
            return
        }

        statusFlow.value = RunningState(
            "Checking…",
            5
        )

        scope.launch {
            // Every failure ends as an UNREACHABLE provider error, so the status never stays stuck
            // on Running.
            val outcome = try {
                loadCounts()
            } catch (e: Throwable) {
                ProblemState(
                    ProviderResult(ProviderStatus.UNREACHABLE)
                )
            }
            statusFlow.value = outcome
        }
    }

    private suspend fun loadCounts(): LoadState {
        // A sync failure is ignored, and the pipeline continues with whatever data is already
        // stored.
        runCatching {
            playlistSync.checkAndSync(false)
        }

        prefs.clearRefreshState()
        // The refresh time stays 0 while channels load and is set to now once the channel load
        // finishes.
        prefs.setLastRefreshTime(0L)

        statusFlow.value = RunningState(
            "Live TV…",
            15
        )

        // The channel load itself returns a Result, nested inside runCatching.
        val channels = runCatching {
            // A thrown exception and a failed Result both count as 0 channels, which makes
            // hasLiveChannels false.
            channelRepository.loadLiveCatalog()
        }.getOrNull()?.getOrNull()
            ?: 0
        val hasLiveChannels = channels > 0
        prefs.setLastRefreshTime(System.currentTimeMillis())

        // A non-Number result throws on the cast and is counted as 0.
        val tvCount = runCatching {
            (tvRepository.loadAll() as Number).toInt()
        }.getOrDefault(0)

        // Preflight: stop early when the provider reports a problem.
        val result = ProviderStatusChecker.check(
            context,
            prefs,
            networkUtils,
            tvCount,
            hasLiveChannels
        )
        // A non-OK preflight ends the pipeline before movies and series, so no counts are
        // published.
        if (result.status != ProviderStatus.OK) {
            return ProblemState(result)
        }

        statusFlow.value = RunningState(
            "Movies…",
            45
        )
        // A failed load counts as 0 and does not abort the series step.
        val movies = runCatching {
            vodRepository.loadMovies(true).size
        }.getOrDefault(0)

        statusFlow.value = RunningState(
            "Series…",
            75
        )
        val series = runCatching {
            vodRepository.loadSeries(true).size
        }.getOrDefault(0)

        return DoneProgress(
            tvCount,
            movies,
            series
        )
    }
}
