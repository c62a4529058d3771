/*
 * Reloads the provider status, then re-enables the refresh button and restores its label; only an
 * expired status changes the status text.
 */
package app.advanced

import app.playlist.ProviderStatus
import app.ui.handlers.MainActivity2
import com.beltaro.tv.R
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

internal suspend fun AdvancedHomeFragment.refreshSubscriptionStatus(
    repository: MainActivity2.DailyStatusCollector,
) {
    val status = repository.loadStatus(false, true)
    // Stops if the view is gone by the time loading returns.
    val binding = viewBinding ?: return
    binding.refreshButton.isEnabled = true
    binding.refreshButton.setText(R.string.btn_refresh_status)
    if (status?.status == ProviderStatus.EXPIRED) {
        binding.statusText.setText(R.string.status_expired)
    }
}
