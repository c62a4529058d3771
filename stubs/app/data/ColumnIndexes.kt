// Stand-in under the shrunk name app.data.ColumnIndexes: hands on to androidx.room.util.DBUtil.performSuspending.
package app.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

object ColumnIndexes {
    @JvmStatic
    suspend fun runQuery(block: Function1<*, *>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        performSuspending(db, isReadOnly, inTransaction, D0.a_2.block(block))
}
