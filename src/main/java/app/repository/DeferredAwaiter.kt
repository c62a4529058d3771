/*
 * Suspends until the wrapped Deferred probe result completes, then returns it.
 */
package app.repository

import kotlinx.coroutines.Deferred

class DeferredAwaiter(
    private val deferred: Deferred<ProbeResult>
) {
    suspend fun await(): ProbeResult = deferred.await()
}
