// Stand-in under the shrunk name app.util.ColumnIndexes: hands on to androidx.room.util.DBUtil.performSuspending.
package app.util

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

object ColumnIndexes {
    @JvmStatic
    suspend fun withTransaction(block: Function1<*, *>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        performSuspending(db, isReadOnly, inTransaction, D0.a_2.block(block))
}
