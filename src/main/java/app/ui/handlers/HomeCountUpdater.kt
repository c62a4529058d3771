/*
 * Counts saved playlists and shows the result on the home fragment: the content view appears, and
 * the empty view shows only when the count is zero.
 */
package app.ui.handlers

import android.view.View
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope

class HomeCountUpdater(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    
    /**
     * A failed query yields 0, so errors show the empty view.
     */
    private val providerCountFetcher: suspend () -> Int = {
        try { fragment.playlistDao.countPlaylists() } catch (e: Throwable) { 0 }
    }

    private val uiPresenter: (Int) -> Unit = uiPresenter@{ count ->
        fragment.isSubscriptionCheckNeeded = count > 0
        // A null binding means the view is gone, so only the flag is set.
        val b = fragment._binding ?: return@uiPresenter
        b.loadingView?.visibility = View.GONE
        b.contentView?.visibility = View.VISIBLE
        b.emptyView?.visibility = if (count > 0) View.GONE else View.VISIBLE
    }

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val count = providerCountFetcher()
        uiPresenter(count)
    }
}
