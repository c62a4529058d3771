package app.data.query2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.beltaro.tv.data.model.ActiveProvider

/**
 * DAO of the `active_provider` row (AppDatabase.getFavoritesDao hands it out): the token of the
 * provider whose channels, categories and favourites the other DAOs read.
 */
class PlaylistDao(@JvmField val db: RoomDatabase) {

    /** active_provider insert adapter, used by ActionCallback kind 1. */
    @JvmField val activeProviderAdapter = EntityInsertAdapter(0)

    /** The active provider's token, or null when none is set. */
    suspend fun getActiveProviderKey(): String? = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT token FROM active_provider WHERE id = 0").use { statement ->
            if (statement.step()) statement.getText(0) else null
        }
    }

    suspend fun insertActiveProvider(provider: ActiveProvider) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO `active_provider` (`id`,`token`) VALUES (?,?)").use { statement ->
                statement.bindLong(1, provider.id.toLong())
                statement.bindText(2, provider.token)
                statement.step()
            }
        }
    }

    suspend fun clearActiveProvider() {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM active_provider").use { it.step() }
        }
    }

    /** Drops the cached channels and categories of every provider but the active one (all of them when none is active). */
    suspend fun clearProviderData() {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "DELETE FROM channels WHERE providerToken IS NOT (SELECT token FROM active_provider WHERE id = 0)"
            ).use { it.step() }
            connection.prepare(
                "DELETE FROM categories WHERE providerToken IS NOT (SELECT token FROM active_provider WHERE id = 0)"
            ).use { it.step() }
        }
    }
}
