package app.repository

import android.util.Log
import app.playlist.AppUtils
import app.playlist.PlaylistParser
import app.playlist.ProviderCapabilities
import app.playlist.StreamErrorReporter
import app.tv.helpers.TvUtils
import com.beltaro.tv.data.model.ProviderInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import okhttp3.Request
import java.net.URLEncoder

/**
 * Live-channel M3U loader.
 *
 * One suspend method: [loadLiveFromM3U] reads the active provider
 * (resolve via [ChannelRepository.selectActiveProvider]) plus the
 * `m3u_url` / `portal_url` / stored `base_url` + creds, decides
 * which URL to fetch, downloads, parses, dispatches per-batch
 * inserts, then writes the categories and marks the playlist synced.
 */
class LiveChannelLoader(
    private val repository: ChannelRepository,
) {

    /**
     * Fetch + parse the provider's M3U playlist into local Room.
     * Returns the number of channels written, or 0 if the response
     * was not an M3U file / was missing / aborted.
     */
    suspend fun loadLiveFromM3U(scope: CoroutineScope): Int {
        // Read before any network work and compared again later to detect a provider switch.
        val generation = repository.playlistGeneration
        val provider = repository.selectActiveProvider()
        val prefs = repository.getPrefsManager()

        val storedBase = prefs.baseUrl().orEmpty().trim()
        val username = prefs.username().orEmpty()
        val password = prefs.password().orEmpty()
        val deviceCheck = prefs.getDeviceCheck()
        val providerInfo: ProviderInfo? = deviceCheck?.provider
        val providerM3uUrl = providerInfo?.m3uUrl?.trim().orEmpty()
        val providerPortalUrl = providerInfo?.portalUrl?.trim().orEmpty()

        // Decide which URL to fetch. M3U URL has highest priority,
        // then the portal URL, then the stored base URL, then a
        // synthesized `<base>/get.php` from username+password.
        val fetchUrl: String = when {
            // The first matching branch wins. An empty string fails isPlaylistUrl, so blank portal
            // or base URLs fall through.
            providerM3uUrl.isNotEmpty() && isPlaylistUrl(providerM3uUrl) -> providerM3uUrl
            isPlaylistUrl(providerPortalUrl) -> providerPortalUrl
            isPlaylistUrl(storedBase) -> storedBase
            username.isNotEmpty() && password.isNotEmpty() && storedBase.isNotEmpty() -> {
                val normalizedBase = storedBase.trimEnd('/')
                val encUser = URLEncoder.encode(username, "UTF-8")
                val encPass = URLEncoder.encode(password, "UTF-8")
                "$normalizedBase/get.php?username=$encUser&password=$encPass&type=m3u_plus&output=ts"
            }
            else -> return 0
        }
        // The URL can carry username and password, so only the masked form is logged.
        Log.i(
            "ChannelRepository",
            "loadLiveFromM3U fetching ${StreamErrorReporter.maskUrl(fetchUrl)}",
        )

        val httpClient = AppUtils.secondary.getOrCreateClient(prefs)
        val request = Request.Builder()
            .url(fetchUrl)
            .header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
            .build()
        // Blocking call. `use` closes the response on every return path, including thrown
        // exceptions.
        val response = httpClient.newCall(request).execute()
        return response.use { resp ->
            if (!resp.isSuccessful) {
                Log.w("ChannelRepository", "loadLiveFromM3U http ${resp.code}")
                return@use 0
            }
            val body = resp.body ?: return@use 0
            // Check the first 4096 chars for an M3U header, then
            // rewind so the parser reads from the start.
            val reader = body.charStream().buffered()
            // The mark limit of 8192 covers the 4096 chars read below, so reset() can rewind to
            // the start.
            reader.mark(8192)
            val headBuf = CharArray(4096)
            val headRead = reader.read(headBuf)
            // A read of -1 at end of stream gives an empty head, which fails the check below.
            val head = if (headRead > 0) String(headBuf, 0, headRead) else ""
            // Either marker is accepted, in any case and anywhere within the head.
            if (!head.contains("#EXTM3U", ignoreCase = true) && !head.contains("#EXTINF", ignoreCase = true)) {
                Log.w(
                    "ChannelRepository",
                    "loadLiveFromM3U: response not an M3U file (head len=$headRead)",
                )
                return@use 0
            }
            reader.reset()

            // Channel ids handed to the parser; a failed lookup
            // yields an empty set.
            val channelDao = repository.getChannelDao()

            // History ids that are not numeric are dropped. Any failure yields an empty set, so no
            // channel's flags are preserved.
            val favoriteChannelIds: HashSet<Int> = runCatching {
                val providerToken = prefs.providerToken()
                val favIds = channelDao.getFavoriteStreamIds()
                    .map { it.toInt() }
                val historyIds = repository.getStreamDao()
                    .getFavoriteContentIds(providerToken)
                    .mapNotNull { it.toIntOrNull() }
                (favIds + historyIds).toHashSet()
            }.getOrDefault(HashSet())

            // Stop if the provider switched during the fetch.
            if (repository.playlistGeneration != generation) {
                // This check runs before any import step, so an abort here leaves the DAOs
                // untouched.
                Log.w("ChannelRepository", "loadLiveFromM3U: provider switched during fetch — aborting")
                return@use 0
            }

            channelDao.loadFromDb()
            channelDao.prepareLiveImport()
            val categoryDao = repository.getCategoryDao()
            categoryDao.getCategoriesOnce("live")

            val totalChannels = Ref.IntRef()
            val hasArchive = Ref.BooleanRef()
            val maxArchiveDuration = Ref.IntRef()

            val archiveBatchCallback = ArchiveInfoUpdater(
                repository = repository,
                generation = generation,
                totalChannels = totalChannels,
                hasArchive = hasArchive,
                maxArchiveDuration = maxArchiveDuration,
            )
            // Each batch of up to 1000 goes through archiveBatchCallback. Its
            // CancellationException propagates out of this method instead of returning 0.
            val parsedCache =
                PlaylistParser.parseLivePlaylist(
                    input = reader,
                    playlistId = provider,
                    batchSize = 1000,
                    isFavorite = { it in favoriteChannelIds },
                    onBatch = archiveBatchCallback,
                )
            // Returning here skips the category insert, finishLiveImport, the capability update
            // and the sync mark.
            if (totalChannels.element == 0) {
                Log.w("ChannelRepository", "loadLiveFromM3U: parser produced 0 channels")
                return@use 0
            }

            // Store the parsed groups.
            categoryDao.replaceLiveCategories(parsedCache)
            channelDao.finishLiveImport()

            // Persist `hasCatchUp` + `catchUpDays` found during the parse.
            val context = repository.getAppContext()
            val capabilities = TvUtils.loadCapabilities(context)
            // copy keeps the other capability fields and replaces only the catch-up values
            // gathered during the parse.
            val updated = ProviderCapabilities(
                capabilities.hasEpg, hasArchive.element,
                maxArchiveDuration.element, capabilities.hasFeature, capabilities.hasSeries,
            )
            TvUtils.saveCapabilities(context, updated)

            // Mark the playlist as synced.
            repository.markPlaylistSynced()

            Log.i(
                "ChannelRepository",
                "loadLiveFromM3U: cached ${totalChannels.element} channels in ${parsedCache.size} groups",
            )
            totalChannels.element
        }
    }

    companion object {
        /**
         * Heuristic — does this URL look like a playable M3U
         * endpoint? Pure string match, no network.
         */
        fun isPlaylistUrl(url: String): Boolean =
            url.contains("get.php", ignoreCase = true) ||
                url.endsWith(".m3u", ignoreCase = true) ||
                url.endsWith(".m3u8", ignoreCase = true) ||
                (url.contains("username=", ignoreCase = true) && url.contains("password=", ignoreCase = true))
    }
}
