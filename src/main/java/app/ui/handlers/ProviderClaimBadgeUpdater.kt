/*
 * Fetches notifications for one provider. Only on a ViewSuccess result does it show the badge when
 * any are unread, or hide it otherwise.
 */
package app.ui.handlers

import android.view.View
import com.beltaro.tv.ui.main.HomeFragment
import app.repository.NotificationsResult
import app.repository.ViewSuccess

class ProviderClaimBadgeUpdater(
    private val fragment: HomeFragment,
    private val providerId: String
) {
    
    private val xtreamNotificationFetcher: suspend () -> NotificationsResult = { 
        fragment.providerClaimRepository.listNotifications(providerId) 
    }

    /**
     * With no binding, no view changes.
     */
    private val uiPresenter: (ViewSuccess) -> Unit = { state ->
        fragment._binding?.badgeView?.visibility = if (state.view.unread > 0) View.VISIBLE else View.GONE
    }

    suspend fun execute() {
        // Any other result leaves the badge as it was.
        when (val result = xtreamNotificationFetcher()) {
            is ViewSuccess -> uiPresenter(result)
            else -> {}
        }
    }
}
