/*
 * Passes each guard state to delayedRetry; a newer state cancels any unfinished call.
 */
package app.download

import kotlinx.coroutines.flow.collectLatest

suspend fun collectPlaybackState() {
    PlaybackGuard.stateFlow.collectLatest { shouldPause ->
        delayedRetry(shouldPause)
    }
}
