package app.splash

import com.beltaro.tv.ui.splash.SplashActivity
import kotlinx.coroutines.delay
import android.content.DialogInterface
import app.dispatch.TaskDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun splashDelayJob(activity: SplashActivity) {
    // Cancelling the coroutine during this delay skips navigateHome.
    delay(2500L)
    activity.navigateHome()
}

// The jobs SplashActivity launches with `new Job(args..., null)` on its lifecycle scope: each one
// runs the body that stands in this package under the same name. The trailing continuation
// argument of the Java call is not used.

/** Delay job of the splash: its body is [SplashDelay] (channel check, at most 8 s, then on). */
class SplashDelayJob(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SplashDelay(activity).execute()
    }
}

/** The channel check [SplashDelay] bounds with its timeout: [channelCheckJob]. */
internal class SplashChannelCheck(private val activity: SplashActivity) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = channelCheckJob(scope, activity)
}

/** Refreshes the cached web account URL in the background: [deviceSelfLoadJob]. */
class DeviceSelfLoadJob(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deviceSelfLoadJob(scope, activity)
    }
}

/** Fetches the web account URL, then opens it: [manageUrlJob]. */
class ManageUrlJob(
    private val anchor: android.view.View?,
    private val activity: SplashActivity,
    private val force: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manageUrlJob(scope, anchor, activity, force)
    }
}

/** Offline start: downloads / open app / retry: [offlineCheckJob]. */
class OfflineCheckJob(
    private val activity: SplashActivity,
    private val callback: TaskDispatcher,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        offlineCheckJob(activity, callback)
    }
}

/** Buttons of the offline dialog: 0 watch downloads (the app, which opens on its downloads), 1 retry. */
class OfflineDialogListener(private val activity: SplashActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 0) activity.navigateNext() else activity.retryCheck()
    }
}

/** Blocked screen, "contact support". */
fun callSupportJob(activity: SplashActivity) {
    activity.openSupportMenu()
}
