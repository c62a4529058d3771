// Stand-in under the shrunk name A0.h_2 for Kotlin callers (imported as h_2): hands on to androidx.room.util.DBUtil.performSuspending.
package A0

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

object SuspendingDbUtil {
    @JvmStatic
    suspend fun k(block: Function1<*, *>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        performSuspending(db, isReadOnly, inTransaction, D0.a_2.block(block))
}
