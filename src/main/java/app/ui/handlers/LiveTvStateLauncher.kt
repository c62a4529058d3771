package app.ui.handlers

import androidx.lifecycle.W_2
import com.beltaro.tv.ui.main.LiveTvFragment

class LiveTvStateLauncher(private val fragment: LiveTvFragment) {
    suspend fun execute() {
        // Passes the view's lifecycle owner so error collection follows the fragment's view.
        W_2.k(fragment.viewLifecycleOwner) {
            LiveTvStateCollector2(fragment).execute()
        }
    }
}
