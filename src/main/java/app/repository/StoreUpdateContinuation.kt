package app.repository

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending task bound to a repository and a slot index; runs the slot
 * update on the repository's DAO.
 */
class StoreUpdateContinuation(
    private val store: ChannelRepository,
    private val slotIndex: Int,
) {
    /**
     * Runs the update, capturing any failure in the returned [Result].
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit> {
        // Any exception from updateSlot becomes Result.failure instead of propagating to the
        // caller.
        return runCatching {
            store.channelDao.updateSlot(slotIndex)
        }
    }
}
