/*
 * Requests a new claim code for the device and updates the pairing views for each of the three
 * outcomes. On success the code is shown with spaces between its characters, and a fresh expiry
 * countdown replaces any earlier one. On cooldown the regenerate button is disabled until a
 * countdown for the wait runs out. On error the message is shown. Both timers live in shared Ref
 * holders, so a later call can cancel the timer an earlier call started.
 */
package app.ui.handlers

import android.os.CountDownTimer
import android.widget.Button
import android.widget.TextView
import com.beltaro.tv.ui.main.PlaylistFragment
import app.repository.Cooldown
import app.repository.PairingSuccess
import app.repository.SyncError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "UNUSED_ANONYMOUS_PARAMETER",
    "KotlinConstantConditions"
)
internal class RegenerateCountdownUpdater(
    private val fragment: PlaylistFragment,
    private val deviceUuid: String,
    private val codeCountDown: TextView,
    private val otpCdStatus: TextView,
    private val regenerateButton: Button,
    private val codeCdTimer: Ref.ObjectRef<CountDownTimer?>,
    private val regCdTimer: Ref.ObjectRef<CountDownTimer?>
) {
suspend operator fun CoroutineScope.invoke() {
        when (val r = fragment.providerClaimRepository.generateClaimCode(deviceUuid)) {
            is PairingSuccess -> {
                // This is checked after the suspending request returns, because the fragment may
                // have been detached or its views released in the meantime; in that case nothing
                // is touched.
                if (!fragment.isAdded || fragment.binding == null) return
                codeCountDown.text = r.code.toList().joinToString(" ")
                codeCdTimer.element?.cancel()
                codeCdTimer.element = ExpiryCountdownTimer(
                    otpCdStatus, codeCountDown, r.ttlSeconds * 1000L, 0
                ).start()
            }
            is Cooldown -> {
                if (!fragment.isAdded || fragment.binding == null) return
                codeCountDown.text = "\u2014\u2014\u2014\u2014\u2014\u2014"
                otpCdStatus.text = "Please wait ${r.retryAfterSeconds}s before regenerating."
                regCdTimer.element?.cancel()
                regenerateButton.isEnabled = false
                // A retryAfterSeconds of 30 gives a 30000 ms countdown.
                regCdTimer.element = RegenerateCountdownTimer(regenerateButton, r.retryAfterSeconds * 1000L, 0).start()
            }
            is SyncError -> {
                if (!fragment.isAdded || fragment.binding == null) return
                codeCountDown.text = "\u2014\u2014\u2014\u2014\u2014\u2014"
                otpCdStatus.text = "Error: ${r.message}"
            }}
}
}
