package app.ui.handlers

import android.view.View
import com.beltaro.tv.ui.main.HomeFragment

/** Clears the notifications for [mac], ignoring failures, then hides the notice view. */
    suspend fun validateClaim(fragment: HomeFragment, mac: String) {
        // Failures are swallowed, so the notice is hidden whether or not clearing succeeded.
        runCatching { fragment.providerClaimRepository.clearNotifications(mac) }
        fragment._binding?.permissionNoticeLayout?.visibility = View.GONE
    }

/** "Clear all" of the notifications dialog, as the Java dialog handler starts it. */
class ValidateClaimCoroutine(
    private val fragment: HomeFragment,
    private val mac: String,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = validateClaim(fragment, mac)
}
