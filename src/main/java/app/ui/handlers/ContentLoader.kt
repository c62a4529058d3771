package app.ui.handlers

import com.beltaro.tv.ui.main.LiveTvFragment

/**
 * Reloads the live screen's channels (LiveTvRefreshLoop runs it every ten minutes). load yields
 * null once the fragment is gone, which ends the loop.
 */
class ContentLoader(private val fragment: LiveTvFragment) {

    fun load(force: Boolean): Unit? {
        if (!fragment.isAdded) return null
        fragment.viewModel.load(force)
        return Unit
    }

    companion object {
        // Whether a load already ran in this process, so only the very first one is forced.
        var hasLoaded = false
    }
}
