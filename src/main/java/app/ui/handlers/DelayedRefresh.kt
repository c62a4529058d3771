/*
 * Waits 300 ms in the caller's coroutine, then restarts the view model's sync job. Cancelling the
 * scope during the wait skips the restart.
 */
package app.ui.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "UNUSED_ANONYMOUS_PARAMETER",
    "KotlinConstantConditions"
)
internal class DelayedRefresh(
    private val repository: LiveTvViewModel
) {
suspend operator fun CoroutineScope.invoke() {
        delay(300L)
        repository.restartSyncJob()
    }
}
