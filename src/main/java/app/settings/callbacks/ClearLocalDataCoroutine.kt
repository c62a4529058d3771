package app.settings.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import android.content.Context
import app.data.ColumnIndexes
import app.playlist.LiveStreamLoadBlock as ChannelPlaylistQuery
import com.beltaro.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearLocalDataCoroutine(private val fragment: SettingsFragment) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched by the Java listeners as a coroutine block (with a null completion).
    constructor(fragment: SettingsFragment, completion: Continuation<*>?) : this(fragment)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(continuation) { run() }

    /**
     * Failures in steps 1-3 are swallowed, so the main-thread step still runs.
     */
    suspend fun run() {
        // A failure in steps 1-2 skips the rest of them.
        runCatching {
            // 1. Clear DB tables
            fragment.channelDao.loadFromDb()
            ColumnIndexes.runQuery(ChannelPlaylistQuery(7), fragment.categoryDao.context, false, true)
            ColumnIndexes.runQuery(ChannelPlaylistQuery(27), fragment.playlistDao.context, false, true)
            ColumnIndexes.runQuery(ChannelPlaylistQuery(25), fragment.favoriteDao.context, false, true)

            // 2. Clear the VOD repository cache
            fragment.vodRepository.clearCache()
        }

        // 3. Clear persisted SharedPreferences
        runCatching {
            fragment.requireContext()
                .getSharedPreferences("beltaro_settings", Context.MODE_PRIVATE)
                .edit().clear().apply()
        }
        // Has its own runCatching, so it runs even if clearing SharedPreferences above failed.
        runCatching { fragment.getPrefsManager().clearAll() }

        // 4. Continue on the main thread
        withContext(
            Dispatchers.Main,
            ClearDataCoroutine(fragment)
        )
    }
}
