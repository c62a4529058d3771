/*
 * Fetches the provider's full live-stream list and groups the ids of streams with archive support
 * by their archive length in days. It then clears existing catch-up flags and flags the matching
 * channels through chunked DAO calls. A playlist generation snapshot is taken before the network
 * call and checked again after it and before each chunk, so a newer playlist load stops the run.
 * The result is recorded in telemetry and in the saved TV capabilities.
 */
package app.repository

import android.util.Log
import app.playlist.DevTelemetry
import app.tv.helpers.TvUtils
import com.beltaro.tv.data.model.XtreamChannel
import kotlinx.coroutines.CoroutineScope

internal class CatchUpEnricher(
    private val repository: ChannelRepository,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A missing API or blank credentials ends the run before any flags are reset.
        val api = repository.api ?: return
        if (repository.username.isBlank() || repository.password.isBlank()) return
        // This snapshot is compared later to detect a playlist reload during the request.
        val generation = repository.playlistGeneration
        repository.selectActiveProvider()

        // A request failure, an unsuccessful status or a null body all return without touching
        // existing flags.
        val response =
            runCatching {
                api.getLiveStreams(
                    username = repository.username,
                    password = repository.password,
                    categoryId = null,
                )
            }.getOrNull() ?: return
        if (!response.isSuccessful) {
            Log.w(TAG, "enrichCatchUp: http ${response.code()}")
            return
        }
        val archive: List<XtreamChannel> = response.body() ?: return

        // In-memory check — no DB reads needed
        if (repository.playlistGeneration != generation) return

        // Group stream ids by archive duration in days
        val unresolved = hashMapOf<Int, MutableList<Int>>()
        for (ch in archive) {
            val sid = ch.streamId ?: continue
            if ((ch.tvArchive ?: 0) > 0) {
                // A missing duration counts as 7 days, and values are clamped to 1..30, so a
                // duration of 45 lands in the 30-day group.
                val days = (ch.tvArchiveDuration ?: 7).coerceIn(1, 30)
                unresolved.getOrPut(days) { mutableListOf() }.add(sid)
            }
        }

        runCatching {
            repository.channelDao.resetCatchUp()
        }

        if (unresolved.isEmpty()) {
            Log.i(TAG, "enrichCatchUp: provider reports no archive channels")
            runCatching {
                DevTelemetry.track(
                    repository.appContext,
                    "catchup_enrich",
                    mapOf(
                        "flagged" to 0,
                        "scanned" to archive.size,
                    ),
                )
            }
            // Keeps the other saved capabilities and marks catch-up as absent.
            runCatching {
                val existing = TvUtils.loadCapabilities(repository.appContext)
                TvUtils.saveCapabilities(
                    repository.appContext,
                    existing.copy(
                        hasCatchUp = false,
                        catchUpDays = 0,
                    ),
                )
            }
            return
        }

        var flagged = 0
        for ((days, sids) in unresolved) {
            // Each call gets at most 900 ids. If the generation changes between chunks, the
            // earlier chunks stay flagged and the run stops.
            for (chunk in sids.chunked(900)) {
                if (repository.playlistGeneration != generation) return
                runCatching {
                    // The flagged count includes only chunks whose call did not throw.
                    repository.channelDao.flagCatchUpExact(days, chunk)
                }.onSuccess { flagged += chunk.size }
            }
        }

        Log.i(TAG, "enrichCatchUp: flagged $flagged catch-up channels from Xtream API")
        runCatching {
            DevTelemetry.track(
                repository.appContext,
                "catchup_enrich",
                mapOf(
                    "flagged" to flagged,
                    "distinct_durations" to unresolved.size,
                ),
            )
        }

        // Update TV capabilities with the catch-up result
        runCatching {
            // The largest day group becomes catchUpDays. hasCatchUp is false when every chunk call
            // failed.
            val maxDays = unresolved.keys.maxOrNull() ?: 0
            val existing = TvUtils.loadCapabilities(repository.appContext)
            TvUtils.saveCapabilities(
                repository.appContext,
                existing.copy(
                    hasCatchUp = flagged > 0,
                    catchUpDays = maxDays,
                ),
            )
        }
    }

    private companion object {
        const val TAG = "ChannelRepository"
    }
}
