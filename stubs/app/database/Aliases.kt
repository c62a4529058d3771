// Stand-ins under the shrunk names app.database.*: typealiases for androidx.room.RoomDatabase and its Callback.
package app.database

typealias Database = androidx.room.RoomDatabase
