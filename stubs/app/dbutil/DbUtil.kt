// Stand-in under the shrunk name app.dbutil.DbUtil: hands on to androidx.room.util.DBUtil.performSuspending.
package app.dbutil

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending as performRoomSuspending

object DbUtil {
    @JvmStatic
    suspend fun performSuspending(block: Function1<*, *>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        performRoomSuspending(db, isReadOnly, inTransaction, D0.a_2.block(block))
}
