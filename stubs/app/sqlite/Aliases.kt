// Stand-ins under the shrunk names app.sqlite.OpenHelper and app.sqlite.SqlProgram: typealiases for androidx.sqlite.db.SupportSQLiteOpenHelper and SupportSQLiteProgram.
package app.sqlite

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper

typealias SqlProgram = androidx.sqlite.db.SupportSQLiteProgram
