/*
 * Runs a suspend block inside a database transaction, choosing the begin call by mode. The
 * transaction is marked successful only if the block returns normally, and it is ended once begin
 * has succeeded. runWithMode simply delegates to runWithModeInternal. runInTransaction instead
 * opens a named connection and passes it to a non-suspending block.
 */
package app.db

import app.transaction.DatabaseHolder
import app.transaction.TransactionBlock
import app.transaction.TransactionExecutor
import app.transaction.TransactionMode

class TransactionRunner(
    private val database: Database
) : TransactionExecutor, DatabaseHolder {

    override suspend fun <T> runWithMode(
        mode: TransactionMode,
        block: suspend (TransactionBlock) -> T
    ): T {
        return runWithModeInternal(mode, block)
    }

    suspend fun <T> runWithModeInternal(
        mode: TransactionMode,
        block: suspend (TransactionBlock) -> T
    ): T {
        val helper = database.transactionHelper

        // Queried before the transaction starts; the result is not used.
        helper.isOpen

        // Begin runs outside the try, so if it throws, endTransaction is not called.
        when (mode) {
            TransactionMode.EXCLUSIVE -> helper.beginTransaction()
            TransactionMode.IMMEDIATE -> helper.beginTransactionNonExclusive()
            TransactionMode.DEFERRED -> helper.beginTransactionWithListener()
        }

        return try {
            // The block gets a TransactionBlock wrapping this runner, so nested work can reach the
            // same executor.
            val result = block(TransactionBlock(this))
            // Skipped when the block throws; endTransaction still runs and the exception
            // propagates, so the transaction is not committed.
            helper.setTransactionSuccessful()
            result
        } finally {
            helper.endTransaction()
            if (!helper.isOpen) {
                // No action is taken either way.
            }
        }
    }

    override suspend fun <R> runInTransaction(
        connectionName: String,
        block: (DatabaseConnection) -> R
    ): R {
        // use closes the connection whether the block returns or throws.
        return database.openConnection(connectionName).use { connection ->
            block(connection)
        }
    }

    override suspend fun isDatabaseOpen(): Boolean = database.transactionHelper.isOpen

    override fun getDatabase(): Database = database
}
