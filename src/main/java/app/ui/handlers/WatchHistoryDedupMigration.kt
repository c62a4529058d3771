/*
 * Migrates stored ids, then runs a one-time history step. For each playlist whose server URL holds
 * a username parameter, queries pair every older id variant with the newly computed id across
 * favorites and watch history. A failure there is swallowed, so the second step still runs.
 */
package app.ui.handlers

import A0.SuspendingDbUtil as h_2
import app.data.query2.DatabaseQueries
import app.data.query2.QueryTask
import com.bumptech.glide.e_2

class WatchHistoryDedupMigration(private val activity: MainActivity2) {
    
    private val providerIdMigration: suspend () -> Unit = {
        try {
            val playlists = activity.playlistDao.getAll()
            playlists.forEach { p ->
                if (!p.serverUrl.contains("username=")) return@forEach
                // A blank username field falls back to the URL's username value, or to an empty
                // string when there is none; for example, ...?username=bob&x=1 gives bob.
                val username = if (p.username.length > 0) p.username else
                    Regex("[?&]username=([^&]+)").find(p.serverUrl)?.groupValues?.get(1).orEmpty()
                val newId = e_2.g0(p.serverUrl, username)
                // distinct drops the repeat when the username is empty, so each old id is handled
                // once.
                val variants = listOf(e_2.Z(p.serverUrl, username), e_2.Z(p.serverUrl, "")).distinct()
                variants.forEach { oldId ->
                    if (oldId == newId) return@forEach
                    h_2.k(QueryTask(newId, oldId, 0), activity.favoriteDao.db, false, true)
                    h_2.k(a5.k_2(oldId, 9), activity.favoriteDao.db, false, true)
                    h_2.k(QueryTask(newId, oldId, 4), activity.watchHistoryDao.db, false, true)
                }
            }
        } catch (e: Throwable) {
            // Failures are ignored; the history wipe below still runs.
        }
    }

    private val historyDedupWipe: suspend () -> Unit = {
        if (!activity.prefsManager.prefs.getBoolean("history_dedup_v415", false)) {
            runCatching {
                h_2.k(DatabaseQueries(2), activity.watchHistoryDao.db, false, true)
            }.onSuccess {
                // The flag is set only after the step succeeds, so a failure retries it on the
                // next run.
                activity.prefsManager.prefs.edit().putBoolean("history_dedup_v415", true).apply()
            }
        }
    }

    suspend fun execute() {
        providerIdMigration()
        historyDedupWipe()
    }
}
