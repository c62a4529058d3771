package app.ui.handlers

/**
 * After a reload that ended OK: the process-wide "reload pending" flag of the main activities is
 * cleared, since the content was just loaded again.
 */
class SyncFlagUpdater(private val viewModel: MainViewModel) {
    fun update() {
        MainActivity2.refreshPending = false
    }
}
