package app.data.query2

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.repository.deleteByType
import com.beltaro.tv.data.model.CachedCategory
import kotlinx.coroutines.flow.Flow

/**
 * DAO of the `categories` table (AppDatabase.getEpgProgramDao hands it out): the live, vod and
 * series categories of the active provider, in the panel's order.
 */
class CategoryDao(@JvmField val db: RoomDatabase) {

    /** [db] under the name the settings screen's data clearing passes to its queries. */
    val context: RoomDatabase get() = db

    /** categories insert adapter, used by ActionCallback kind 2. */
    @JvmField val categoryAdapter = EntityInsertAdapter(1)

    /** Clears the active provider's categories of [type] ("live", "vod" or "series"): the data clearing and the live import call it. */
    suspend fun getCategoriesOnce(type: String) = deleteByType(type)

    /** The active provider's categories of [type], re-read whenever the categories or the active provider change. */
    fun observeByType(type: String): Flow<List<CachedCategory>> =
        createFlow(db, false, arrayOf("categories", "active_provider")) { connection ->
            connection.prepare(
                "SELECT * FROM categories WHERE type = ? AND providerToken = " +
                    "(SELECT token FROM active_provider WHERE id = 0) ORDER BY position ASC"
            ).use { statement ->
                statement.bindText(1, type)
                val rows = ArrayList<CachedCategory>()
                while (statement.step()) {
                    rows.add(
                        CachedCategory(
                            categoryId = statement.getText(0),
                            categoryName = statement.getText(1),
                            type = statement.getText(2),
                            providerToken = statement.getText(3),
                            position = statement.getLong(4).toInt(),
                        )
                    )
                }
                rows
            }
        }

    /** [observeByType] under the names the settings and parental filters use. */
    fun getCategories(type: String): Flow<List<CachedCategory>> = observeByType(type)

    fun queryByType(type: String): Flow<List<CachedCategory>> = observeByType(type)

    /** Replaces the active provider's live categories with [categories], in one transaction. */
    suspend fun replaceLiveCategories(categories: List<CachedCategory>) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "DELETE FROM categories WHERE type = ? AND providerToken = (SELECT token FROM active_provider WHERE id = 0)"
            ).use { statement ->
                statement.bindText(1, "live")
                statement.step()
            }
            connection.prepare(
                "INSERT OR REPLACE INTO `categories` (`categoryId`,`categoryName`,`type`,`providerToken`,`position`) " +
                    "VALUES (?,?,?,?,?)"
            ).use { statement ->
                for (category in categories) {
                    statement.bindText(1, category.categoryId)
                    statement.bindText(2, category.categoryName)
                    statement.bindText(3, category.type)
                    statement.bindText(4, category.providerToken)
                    statement.bindLong(5, category.position.toLong())
                    statement.step()
                    statement.reset()
                }
            }
        }
    }
}
