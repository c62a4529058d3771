package app.splash

import android.os.CountDownTimer
import android.widget.Button
import android.widget.TextView
import app.repository.Cooldown
import app.repository.PairingSuccess
import app.repository.SyncError
import app.ui.handlers.ExpiryCountdownTimer
import app.ui.handlers.RegenerateCountdownTimer
import com.beltaro.tv.ui.splash.SplashActivity
import kotlin.jvm.internal.Ref

suspend fun providerClaimJob(
    activity: SplashActivity,
    requestId: String,
    timeText: TextView,
    statusText: TextView,
    regenerateButton: Button,
    expiryTimer: Ref.ObjectRef<CountDownTimer?>,
    cooldownTimer: Ref.ObjectRef<CountDownTimer?>
) {
    when (val result = activity.providerClaimRepository.generateClaimCode(requestId)) {
        is PairingSuccess -> {
            // Characters are spaced out for display, so "123456" becomes "1 2 3 4 5 6".
            timeText.text = result.code.toList().joinToString(" ")
            // Cancel the previous timer before replacing it so two timers never update the same
            // views.
            expiryTimer.element?.cancel()
            // ttlSeconds is converted to milliseconds, so 300 becomes 300000.
            expiryTimer.element = ExpiryCountdownTimer(statusText, timeText, result.ttlSeconds * 1000L, 1).start()
        }
        is Cooldown -> {
            // Dashes mark that no valid code is available.
            timeText.text = "——————"
            statusText.text = "Please wait ${result.retryAfterSeconds}s before regenerating."
            cooldownTimer.element?.cancel()
            // The button stays disabled while RegenerateCountdownTimer, which receives it, runs
            // for retryAfterSeconds.
            regenerateButton.isEnabled = false
            cooldownTimer.element = RegenerateCountdownTimer(regenerateButton, result.retryAfterSeconds * 1000L, 1).start()
        }
        is SyncError -> {
            timeText.text = "——————"
            statusText.text = "Error: ${result.message}"
        }
    }
}
