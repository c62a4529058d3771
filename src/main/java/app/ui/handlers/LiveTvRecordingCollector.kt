/*
 * Watches the view model's auth flow. When a status is EXPIRED, it clears the stored login flag,
 * finishes the host activity and opens the login screen.
 */
package app.ui.handlers

import android.content.Intent
import com.beltaro.tv.ui.login.XtreamLoginActivity as LoginActivity
import com.beltaro.tv.ui.main.LiveTvFragment
import kotlinx.coroutines.flow.collect

suspend fun LiveTvFragment.collectAuthFlow() {
    viewModel.authFlow.collect { needsLogin ->
        if (needsLogin == StreamStatus.EXPIRED) {
            prefsManager.isLoggedIn = false
            requireActivity().finish()
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }
}
