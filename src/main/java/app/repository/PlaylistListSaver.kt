/*
 * Wraps the items and the store's repository in an ActionCallback and passes them, with that
 * repository's db, to a database utility call.
 */
package app.repository

import app.events.ActionCallback

class PlaylistListSaver(
    private val store: EpgParser
) {
    suspend fun save(items: List<Any>) {
        val dao = store.repository
        A0.SuspendingDbUtil.k(ActionCallback(dao, items, 4), dao.db, false, true)
    }
}
