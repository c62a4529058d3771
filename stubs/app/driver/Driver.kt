// Stand-ins under the shrunk names app.driver.*: androidx.sqlite.SQLiteConnection and androidx.sqlite.SQLiteDriver (open is named createSupportDatabase).
package app.driver

typealias Connection = androidx.sqlite.SQLiteConnection

interface ConnectionFactory : androidx.sqlite.SQLiteDriver {
    fun createSupportDatabase(fileName: String): Connection

    override fun open(fileName: String): Connection = createSupportDatabase(fileName)
}
