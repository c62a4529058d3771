/*
 * Reports progress that rises every 70 ms, slows as it climbs, and ends at 95 unless the scope is
 * cancelled.
 */
package app.ui.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun ProgressAnimationJob(
    scope: CoroutineScope,
    onProgress: (Int) -> Unit,
) {
    var current = 0
    while (scope.isActive && current < 95) {
        onProgress(current)
        delay(70)
        // Steps of 5 go from 0 to 40, steps of 3 from 40 to 70, and steps of 1 from 70 to 95. That
        // makes 43 steps, about 3 s.
        current += when {
            current < 40 -> 5
            current < 70 -> 3
            else -> 1
        }
    }
    if (scope.isActive) onProgress(95)
}
