// Stand-in under the shrunk name app.transaction.TransactionMode: typealias for androidx.room.Transactor.SQLiteTransactionType.
package app.transaction

typealias TransactionMode = androidx.room.Transactor.SQLiteTransactionType
