package app.ui.handlers

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.beltaro.tv.ui.main.HomeFragment

private suspend fun HomeFragment.revealAppLogo(iv: ImageView?, loadingBar: ProgressBar?) {
    // The logo is shown only after the playlist has finished loading.
    loadPlaylist()
    // Either view may be null, in which case it is left unchanged.
    iv?.visibility = View.VISIBLE
    loadingBar?.visibility = View.GONE
}
