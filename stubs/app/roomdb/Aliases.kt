// Stand-in under the shrunk name app.roomdb.SupportConnection: typealias for androidx.room.driver.SupportSQLiteConnection.
package app.roomdb

typealias SupportConnection = androidx.room.driver.SupportSQLiteConnection
