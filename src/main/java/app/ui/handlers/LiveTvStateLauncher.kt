/*
 * Starts the error-flow collector each time the fragment's view reaches STARTED and cancels it
 * when the view stops.
 */
package app.ui.handlers

import androidx.lifecycle.repeatOnLifecycle
import com.beltaro.tv.ui.main.LiveTvFragment

class LiveTvStateLauncher(private val fragment: LiveTvFragment) {
    suspend fun execute() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            LiveTvStateCollector2(fragment).execute()
        }
    }
}
