package app.ui.handlers

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope

private suspend fun HomeFragment.revealAppLogo(iv: ImageView?, loadingBar: ProgressBar?) {
    // The logo is shown only after the playlist has finished loading.
    refreshPlaylist()
    // Either view may be null, in which case it is left unchanged.
    iv?.visibility = View.VISIBLE
    loadingBar?.visibility = View.GONE
}

/** Header refresh started by the home click handler: refreshes everything, then shows the logo again. */
class HomeLogoRevealer(
    private val fragment: HomeFragment,
    private val iv: ImageView?,
    private val loadingBar: ProgressBar?,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.revealAppLogo(iv, loadingBar)
}
