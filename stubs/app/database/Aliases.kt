// Stand-ins under the shrunk names app.database.*: typealiases for androidx.room.RoomDatabase and its Callback.
package app.database

typealias Database = androidx.room.RoomDatabase

/** ProfileInstaller's DiagnosticsCallback (s0.b_2), as DeferredAction names it. */
typealias DatabaseCallback = s0.b_2
