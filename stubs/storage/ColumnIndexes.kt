// Stand-in under the shrunk name storage.ColumnIndexes: hands on to androidx.room.util.DBUtil.performSuspending.
package storage

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending as performRoomSuspending

object ColumnIndexes {
    @JvmStatic
    suspend fun performSuspending(block: Function1<*, *>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        performRoomSuspending(db, isReadOnly, inTransaction, D0.a_2.block(block))
}
