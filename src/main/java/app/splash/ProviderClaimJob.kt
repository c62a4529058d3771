/*
 * Runs the one-time claim code dialog. showClaimCodeDialog builds the views, and on opening and on
 * each Regenerate click it launches providerClaimJob to ask the backend for a code. The result
 * decides what the views show: a code appears spaced out with an expiry countdown, a cooldown
 * disables Regenerate for the retry delay, and an error is printed. The two timers and the running
 * job sit in Ref.ObjectRef cells that both functions share, so a new result cancels the timer it
 * replaces and dismissing the dialog cancels all three.
 */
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
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.playlist.AppUtils
import com.beltaro.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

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
            // The characters are joined with spaces, so code 482913 shows as 4 8 2 9 1 3.
            timeText.text = result.code.toList().joinToString(" ")
            expiryTimer.element?.cancel()
            // The previous expiry timer is cancelled first so two countdowns never write to the
            // same views; a ttlSeconds of 300 becomes 300000 ms.
            expiryTimer.element = ExpiryCountdownTimer(statusText, timeText, result.ttlSeconds * 1000L, 1).start()
        }
        is Cooldown -> {
            timeText.text = "——————"
            statusText.text = "Please wait ${result.retryAfterSeconds}s before regenerating."
            // A running cooldown timer is cancelled before the new one takes its cell; a
            // retryAfterSeconds of 30 gives 30000 ms.
            cooldownTimer.element?.cancel()
            regenerateButton.isEnabled = false
            cooldownTimer.element = RegenerateCountdownTimer(regenerateButton, result.retryAfterSeconds * 1000L, 1).start()
        }
        is SyncError -> {
            // A failed request leaves any earlier expiry timer running; only the text changes.
            timeText.text = "——————"
            statusText.text = "Error: ${result.message}"
        }
    }
}

/**
 * One-time claim code dialog: a 6-digit code from the backend with its countdown, and a
 * "regenerate" button that honours the 429 cooldown ([providerClaimJob] fills the views).
 */
fun showClaimCodeDialog(activity: SplashActivity) {
    // Converts 16 dp to pixels: at density 2.0 the padding is 32 px.
    val pad = (16 * activity.resources.displayMetrics.density).toInt()
    val box = LinearLayout(activity)
    box.orientation = LinearLayout.VERTICAL
    box.gravity = Gravity.CENTER_HORIZONTAL
    box.setPadding(pad, pad, pad, pad)
    val timeText = TextView(activity)
    timeText.textSize = 30f
    timeText.gravity = Gravity.CENTER
    timeText.text = "——————"
    val statusText = TextView(activity)
    statusText.gravity = Gravity.CENTER
    statusText.text = "Generating code…"
    val regenerate = Button(activity)
    regenerate.text = "Regenerate"
    box.addView(timeText)
    box.addView(statusText)
    box.addView(regenerate)
    val expiryTimer = Ref.ObjectRef<CountDownTimer?>()
    val cooldownTimer = Ref.ObjectRef<CountDownTimer?>()
    val claimJob = Ref.ObjectRef<Job?>()
    val deviceId = AppUtils.getDeviceId(activity)
    // Each call launches a new job and overwrites claimJob, so the dismiss listener cancels only
    // the latest launch.
    val generate = {
        claimJob.element = activity.lifecycleScope.launch {
            providerClaimJob(activity, deviceId, timeText, statusText, regenerate, expiryTimer, cooldownTimer)
        }
    }
    regenerate.setOnClickListener { generate() }
    val dialog = AlertDialog.Builder(activity, R.style.Theme_App_Dialog)
        .setTitle("One-time claim code")
        .setView(box)
        .setNegativeButton("Close", null)
        .create()
    dialog.setOnDismissListener {
        claimJob.element?.cancel()
        expiryTimer.element?.cancel()
        cooldownTimer.element?.cancel()
    }
    dialog.show()
    // The first code is requested right after the dialog shows, without a click.
    generate()
}
