// Stand-in under the shrunk name app.db.DbUtil: hands on to androidx.room.util.DBUtil.performSuspending and StringUtil.appendPlaceholders.
package app.db

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders as appendRoomPlaceholders
import androidx.room.util.performSuspending as performRoomSuspending

object DbUtil {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> performSuspending(block: Function1<*, *>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
        performRoomSuspending(db, isReadOnly, inTransaction, D0.a_2.block(block)) as R

    /**
     * Count comes first here, unlike Room's appendPlaceholders(builder, count).
     */
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        appendRoomPlaceholders(builder, count)
    }
}
