/*
 * Fills the home header's provider panel from the active playlist. The panel is hidden when there
 * is no view binding, no container or no active playlist. Otherwise it picks a label through a
 * chain of fallbacks, loads the reseller logo with Glide, and turns the playlist's expiry into
 * milliseconds. Expiry work runs in coroutines on the view lifecycle scope, so those coroutines
 * are cancelled with the view. The container is made visible only after the label, logo and expiry
 * labels are set.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.beltaro.tv.R
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.launch

internal suspend fun HomeFragment.updateProviderInfo() {
    // A DAO failure is treated the same as having no active playlist, so the panel is hidden
    // rather than the error being thrown.
    val activePlaylist = runCatching { playlistDao.getActivePlaylist() }.getOrNull()
    
    // The binding is read after the suspending DAO call, so a view destroyed in the meantime ends
    // the update silently.
    val appBinding = _binding ?: return
    val cb = appBinding.container ?: return

    if (activePlaylist == null) {
        cb.visibility = View.GONE
        return
    }

    val prefs = prefsManager
    val cachedResponse = prefs.getCachedDeviceCheck()

    // Null or blank candidates are skipped. For example, a providerDisplayName of "  " with a name
    // of "Main" gives "Main". The string resource is used only when all four candidates are blank
    // or null.
    val appLabel = activePlaylist.providerDisplayName?.takeUnless { it.isBlank() } 
        ?: activePlaylist.name?.takeUnless { it.isBlank() }
        ?: cachedResponse?.resellerDisplayName?.takeUnless { it.isBlank() }
        ?: cachedResponse?.customerName?.takeUnless { it.isBlank() }
        ?: getString(R.string.pro_brand_label)

    appBinding.tvProviderName?.text = appLabel

    val logoViewObj = appBinding.ivProviderLogo
        val resellerLogo = cachedResponse?.resellerLogoUrl?.takeUnless { it.isBlank() }
    if (resellerLogo != null) {
        // Relative logo paths are resolved against the site root
        val baseUrl = "https://tvprovider.example/Pro".trimEnd('/').removeSuffix("/Pro")
        val absoluteUrl = if (!resellerLogo.startsWith("http")) {
            baseUrl + resellerLogo
        } else {
            resellerLogo
        }

        logoViewObj.visibility = View.VISIBLE
        
        Glide.with(this)
            .load(absoluteUrl)
            .placeholder(R.drawable.beltaro_playicon)
            .error(R.drawable.beltaro_playicon)
            .centerInside()
            .into(logoViewObj)
    } else {
        logoViewObj.visibility = View.GONE
    }

    // Exp Logic
    val expiryMs = activePlaylist.expiryDate?.toLong()?.takeIf { it > 0 }?.times(1000L)
    // expiryDate is read as seconds: 1700000000 becomes 1700000000000 ms. An absent, zero or
    // negative value leaves expiryMs null, and only then is LoadPlaylistJob launched.
    if (expiryMs == null) {
        val owner = viewLifecycleOwner.lifecycleScope
        owner.launch { LoadPlaylistJob(this@updateProviderInfo, activePlaylist)() }
    }

    val playlistId = activePlaylist.id
    val updateOwner = viewLifecycleOwner.lifecycleScope
    updateOwner.launch {
        PlaylistExpiryUpdater(this@updateProviderInfo, playlistId, expiryMs).run()
    }

    HomeFragment.updateExpiryLabels(this, expiryMs)

    cb.visibility = View.VISIBLE
}
