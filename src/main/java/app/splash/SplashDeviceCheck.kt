/*
 * Runs the splash-screen device check and turns its result into the next screen. It first saves
 * any non-blank short code from a successful or cached result. It then branches on the result
 * type. A success builds the expiry label and may redirect to provider setup. With a provider, it
 * starts the playlist sync and then shows an update prompt, a trial banner or a loading screen.
 * Without a provider, it shows the activation screen. A failed success shows a suspended, expired
 * or renewal screen. A cached result, an idle result and an error each lead to a different
 * follow-up. All state is written onto the activity (webPinUrl, expiryLabel, playlistSync,
 * shortCode), which the activity's other methods read later.
 */
package app.splash

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.events.BillingManager
import app.playlist.AppUtils
import app.playlist.ClickHandler
import app.repository.CachedSuccess
import app.repository.DeviceCheckSuccess
import app.repository.ErrorWithCode
import app.repository.Idle
import com.beltaro.tv.R
import com.beltaro.tv.ui.splash.SplashActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Suspend function object holding the activity it drives; invoking it with any scope runs the same
 * check against that activity.
 */
class SplashDeviceCheck(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    // SplashActivity launches this job on its lifecycle scope.
    override suspend fun invoke(scope: CoroutineScope) = invoke(activity)

    /**
     * Fetches the device id, runs the check, hides the spinner, persists the short code, then
     * dispatches on the result. Some branches return early or hand off to coroutines launched on
     * the activity's lifecycle scope.
     */
    suspend operator fun invoke(activity: SplashActivity) {
        val deviceId = AppUtils().getDeviceIdSuspend(activity)
        // The returned result is one of DeviceCheckSuccess, CachedSuccess, Idle or ErrorWithCode,
        // the four cases the final when handles.
        val result = activity.authRepository.checkDeviceWithRetry(deviceId, "437", false)
        // The spinner is hidden up front; only the loading branch and the suspended branch touch
        // it again, so each screen starts without it.
        activity.binding?.spinner?.visibility = android.view.View.GONE
        when (result) {
            is DeviceCheckSuccess -> {
                // A short code of only whitespace becomes null, so a blank value never overwrites
                // a stored one.
                val shortCode = result.response?.shortCode?.trim()?.takeIf { it.isNotBlank() }
                if (shortCode != null) {
                    val prefs = activity.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE)
                    // Writes only when the stored value differs; apply() saves asynchronously, so
                    // nothing waits on disk here.
                    if (prefs.getString("short_code", null) != shortCode) {
                        prefs.edit().putString("short_code", shortCode).apply()
                    }
                }
            }
            else -> {}
        }
        when (result) {
            is CachedSuccess -> {
                // Same persistence rule as for a fresh success, applied to a cached result.
                val shortCode = result.response?.shortCode?.trim()?.takeIf { it.isNotBlank() }
                if (shortCode != null) {
                    val prefs = activity.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE)
                    if (prefs.getString("short_code", null) != shortCode) {
                        prefs.edit().putString("short_code", shortCode).apply()
                    }
                }
            }
            else -> {}
        }
        when (result) {
            is DeviceCheckSuccess -> {
                // Requires a success to carry a response; a null response throws here.
                val resp = result.response!!
                activity.webPinUrl = resp.pairingPin
                val status = resp.status
                val hoursRemaining = resp.hoursRemaining
                val expiresAt = resp.expiryDate

                // Expired or blocked devices get no expiry label at all (null), so the activity
                // shows none.
                val isSuspendedOrExpired = status == "expired" || status == "blocked"
                activity.expiryLabel = if (isSuspendedOrExpired) null else {
                    var expiryDate: Date? = null
                    val dateLabel = expiresAt?.takeIf { it.isNotBlank() }?.let { isoString ->
                        try {
                            // Drops fractional seconds after the first dot and a trailing Z, so a
                            // value like the ISO form with millis and Z reduces to the plain
                            // seconds pattern below.
                            val cleaned = isoString.substringBefore(".").substringBefore("Z").trim()
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                            // Parses as UTC because the Z was stripped; without this the device's
                            // zone would shift the instant.
                            sdf.timeZone = TimeZone.getTimeZone("UTC")
                            expiryDate = sdf.parse(cleaned)
                            // The displayed date uses the default zone of this new formatter, not
                            // UTC.
                            SimpleDateFormat("MMM d, yyyy", Locale.US).format(expiryDate!!)
                        } catch (e: Exception) {
                            // A malformed string yields no date label; expiryDate then stays null,
                            // so the hour fallback below is skipped too.
                            null
                        }
                    }
                    // A missing hoursRemaining counts as 0, which enables the fallback from the
                    // parsed expiry date.
                    var totalHours = hoursRemaining ?: 0
                    val date = expiryDate
                    if (totalHours <= 0 && date != null) {
                        // Example: 90,000,000 ms left divided by 3,600,000 gives 25 hours; a date
                        // already past leaves totalHours at 0.
                        val remaining = date.time - System.currentTimeMillis()
                        if (remaining > 0) totalHours = (remaining / (1000 * 60 * 60)).toInt()
                    }
                    // From 48 hours up, whole days are shown (50 gives "2 days left"); 1 to 47
                    // show hours; 0 or below gives no remaining part.
                    val remainingLabel = if (totalHours >= 48) {
                        "${totalHours / 24} days left"
                    } else if (totalHours > 0) {
                        "$totalHours hours left"
                    } else null

                    // Joins whichever parts exist: both give "Expires <date> - <n> days left",
                    // only a date gives "Expires <date>", only the remaining part gives it alone,
                    // and neither gives null.
                    if (dateLabel != null && remainingLabel != null) "Expires $dateLabel - $remainingLabel" else if (dateLabel != null) "Expires $dateLabel" else remainingLabel
                }

                // Runs only while no provider_source is saved. The key is written just below, so
                // this redirect happens at most once per stored preferences.
                if (activity.prefs.preferences.getString("provider_source", null) == null) {
                    val mUrl = activity.prefs.portalUrl()
                    val mMac = activity.prefs.portalCredential()
                    if (!mUrl.isNullOrEmpty() && !mMac.isNullOrEmpty()) {
                        // A locally saved portal URL and credential, with no provider from the
                        // server on a live account, sends the user to provider setup instead of
                        // any screen below.
                        if (resp.provider == null && status != "expired" && status != "blocked") {
                            activity.prefs.preferences.edit().putString("provider_source", "manual").apply()
                            activity.openProviderSetup()
                            // Returning here skips the playlist sync and every other screen for
                            // this run.
                            return
                        }
                    }
                }
                // The playlist sync is launched without waiting, so the update prompt, trial
                // banner or loading screen appears while it runs; the channel check waits for it.
                if (resp.success && resp.provider != null) {
                    // The splash-shown flag is reset just before the sync starts.
                    activity.prefs.setSplashShown(false)
                    // The Job is kept on the activity so later code can join or inspect it.
                    activity.playlistSync = activity.lifecycleScope.launch {
                        playlistSyncJob(activity, resp)
                    }
                    // The prompt needs both the flag set to true and a non-blank version;
                    // otherwise the trial and loading branches apply.
                    if (resp.updateAvailable == true && !resp.latestVersion.isNullOrBlank()) {
                        val versionLabel = resp.latestVersion
                        val apkUrl = resp.apkUrl
                        val forceUpdate = resp.forceUpdate == true
                        val isTrial = status == "trial"
                        // A missing hoursRemaining defaults to 24 for the trial banner shown after
                        // dismissing.
                        val totalHours = resp.hoursRemaining ?: 24
                        val subscribePlan = resp.message
                        val updateView = activity.layoutInflater.inflate(R.layout.dialog_update_prompt, null)
                        updateView.findViewById<TextView>(R.id.update_version)?.text =
                            activity.getString(R.string.msg_update_required, versionLabel)
                        val upgradeBtn = updateView.findViewById<com.google.android.material.button.MaterialButton>(R.id.update_upgrade_btn)
                        upgradeBtn.setText(if (forceUpdate) R.string.btn_update_required else R.string.btn_update_best)
                        val quitBtn = updateView.findViewById<TextView>(R.id.update_quit_btn)
                        val updateDialog = AlertDialog.Builder(activity, R.style.Theme_App_Dialog)
                            .setView(updateView).setCancelable(!forceUpdate).create()
                        // A transparent window background leaves only the inflated layout's own
                        // drawing visible.
                        updateDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                        upgradeBtn.setOnClickListener(ClickHandler(updateDialog, activity, 27))
                        quitBtn.visibility = if (forceUpdate) android.view.View.GONE else android.view.View.VISIBLE
                        // Quitting a trial shows the trial banner. Quitting with a blank message
                        // starts the playlist load. Quitting with a non-blank message only closes
                        // the dialog.
                        quitBtn.setOnClickListener {
                            if (isTrial) { updateDialog.dismiss(); activity.showTrialBanner(totalHours); return@setOnClickListener }
                            if (subscribePlan.isNullOrBlank()) { updateDialog.dismiss(); activity.startPlaylistLoad(); return@setOnClickListener }
                            updateDialog.dismiss()
                            return@setOnClickListener
                        }
                        updateDialog.show()
                    } else if (status == "trial") {
                        val totalHours = resp.hoursRemaining ?: 24
                        val subscribePlan = resp.message
                        activity.showTrialBanner(totalHours)
                    } else {
                        // Paid accounts without an update see a loading message while SplashDelay
                        // runs in its own coroutine.
                        activity.binding?.spinner?.visibility = android.view.View.VISIBLE
                        activity.binding?.valueOne?.visibility = android.view.View.VISIBLE
                        activity.binding?.valueOne?.text = activity.getString(R.string.loading_playlist)
                        activity.lifecycleScope.launch {
                            SplashDelay(activity).execute()
                        }
                    }
                } else if (resp.success && resp.provider == null) {
                    // Falls back to the locally derived short code when the response has none; the
                    // same value feeds the label, credentials and QR code.
                    val shortCode = resp.shortCode ?: AppUtils.getShortCode(activity)
                    activity.shortCode = shortCode
                    activity.binding?.spinner?.visibility = android.view.View.GONE
                    activity.binding?.valueOne?.visibility = android.view.View.GONE
                    activity.binding?.actionsLayout?.visibility = android.view.View.GONE
                    activity.binding?.bodyScroll?.visibility = android.view.View.VISIBLE
                    activity.binding?.labelOne?.text = shortCode
                    activity.binding?.titleText?.text = "Device Activated!"
                    activity.binding?.titleText?.setTextColor(activity.getColor(android.R.color.holo_green_light))
                    activity.binding?.logoIcon?.setImageResource(android.R.drawable.ic_dialog_info)
                    activity.binding?.logoIcon?.imageTintList = android.content.res.ColorStateList.valueOf(activity.getColor(android.R.color.holo_green_light))
                    activity.binding?.subtitleText?.text = "Enter your IPTV server credentials to start watching"
                    activity.binding?.rowLayout?.visibility = android.view.View.VISIBLE
                    activity.binding?.confirmButton?.visibility = android.view.View.VISIBLE
                    activity.binding?.closeButton?.visibility = android.view.View.VISIBLE
                    activity.binding?.cancelButton?.visibility = android.view.View.GONE
                    activity.binding?.retryButton?.visibility = android.view.View.GONE
                    activity.binding?.searchButton?.visibility = android.view.View.VISIBLE
                    activity.binding?.searchButton?.setOnClickListener { v -> activity.openProviderSetup() }
                    activity.binding?.menuButton?.visibility = android.view.View.VISIBLE
                    activity.binding?.menuButton?.setOnClickListener {
                        val gPopupView = activity.layoutInflater.inflate(R.layout.dialog_activated_menu, null)
                        // The last argument makes the popup focusable, so it takes key input and
                        // closes when touched outside.
                        val gPopup = android.widget.PopupWindow(gPopupView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
                        gPopupView.findViewById<View>(R.id.menu_providers)?.setOnClickListener { gPopup.dismiss(); activity.openPortalProviders() }
                        gPopupView.findViewById<View>(R.id.menu_logout)?.setOnClickListener { gPopup.dismiss(); activity.logoutPanel() }
                        gPopupView.findViewById<View>(R.id.menu_support)?.setOnClickListener { gPopup.dismiss(); activity.openSupportMenu() }
                        gPopupView.findViewById<View>(R.id.menu_connections)?.setOnClickListener { gPopup.dismiss(); activity.openPortalConnections() }
                        gPopupView.findViewById<View>(R.id.menu_preferences)?.setOnClickListener { gPopup.dismiss(); activity.openPreferencesMenu() }
                        gPopupView.findViewById<View>(R.id.menu_information)?.setOnClickListener { gPopup.dismiss(); activity.openInformationMenu() }
                        // Anchored under the menu button, offset 8 pixels down.
                        gPopup.showAsDropDown(activity.binding?.menuButton, 0, 8)
                    }
                    activity.binding?.backButton?.visibility = android.view.View.GONE
                    activity.showCredentials(shortCode)
                    activity.showQrCode(shortCode)
                    // Polling starts after the code is shown, so the screen can react once the
                    // device is linked.
                    activity.startPolling()
                    activity.binding?.homeButton?.visibility = android.view.View.VISIBLE
                    // Home closes the splash activity rather than navigating elsewhere.
                    activity.binding?.homeButton?.setOnClickListener { activity.finish() }
                } else {
                    // Unsuccessful responses fall back to the local short code in the same way.
                    val shortCode = resp.shortCode ?: AppUtils.getShortCode(activity)
                    // A blocked device gets a suspended screen with every action hidden except the
                    // search and cancel buttons, which are rewired to support.
                    if (resp.status == "blocked") {
                        activity.binding?.spinner?.visibility = android.view.View.GONE
                        activity.binding?.valueOne?.visibility = android.view.View.GONE
                        activity.binding?.bodyScroll?.visibility = android.view.View.VISIBLE
                        activity.binding?.titleText?.text = activity.getString(R.string.title_suspended)
                        activity.binding?.titleText?.setTextColor(activity.getColor(R.color.dialog_warning))
                        activity.binding?.logoIcon?.imageTintList = android.content.res.ColorStateList.valueOf(activity.getColor(R.color.dialog_warning))
                        activity.binding?.labelOne?.visibility = android.view.View.GONE
                        activity.binding?.rowLayout?.visibility = android.view.View.GONE
                        activity.binding?.headerLayout?.visibility = android.view.View.GONE
                        activity.binding?.captionText?.visibility = android.view.View.GONE
                        activity.binding?.confirmButton?.visibility = android.view.View.GONE
                        activity.binding?.closeButton?.visibility = android.view.View.GONE
                        activity.binding?.retryButton?.visibility = android.view.View.GONE
                        activity.binding?.searchButton?.setOnClickListener {
                            activity.openSupportMenu()
                        }
                        activity.binding?.cancelButton?.setOnClickListener {
                            // Starts the support call helper from the cancel button.
                            callSupportJob(activity)
                        }
                        activity.binding?.backButton?.visibility = android.view.View.GONE
                    } else if (resp.status == "expired") {
                        // Only an explicit true allows claiming a new reseller; a null counts as
                        // false and hides the retry button.
                        val canReseller = resp.canClaimNewReseller == true
                        activity.binding?.spinner?.visibility = android.view.View.GONE
                        // The renewal screen is shown first; the title, icon, subtitle and buttons
                        // set after it override its defaults.
                        activity.showRenewal(shortCode)
                        activity.binding?.titleText?.text = activity.getString(R.string.title_expired)
                        activity.binding?.titleText?.setTextColor(activity.getColor(R.color.dialog_danger))
                        activity.binding?.logoIcon?.setImageResource(R.drawable.ic_trial_expired)
                        activity.binding?.logoIcon?.imageTintList = android.content.res.ColorStateList.valueOf(activity.getColor(R.color.dialog_danger))
                        val billingManager = BillingManager.PRODUCT_IDS
                        activity.binding?.subtitleText?.text = activity.getString(R.string.subtitle_expired)
                        if (canReseller) {
                            activity.binding?.retryButton?.visibility = android.view.View.VISIBLE
                            // On an expired account the retry button opens the provider chooser
                            // instead of repeating the check.
                            activity.binding?.retryButton?.setOnClickListener { activity.showProviderChooser() }
                        } else {
                            activity.binding?.retryButton?.visibility = android.view.View.GONE
                        }
                        activity.binding?.backButton?.visibility = android.view.View.GONE
                        activity.binding?.menuButton?.visibility = android.view.View.GONE
                        activity.binding?.searchButton?.visibility = android.view.View.GONE
                        activity.binding?.homeButton?.visibility = android.view.View.VISIBLE
                        activity.binding?.homeButton?.setOnClickListener { activity.finish() }
                        val more = activity.binding?.moreButton
                        if (more != null) {
                            val gFive = BillingManager.PRODUCT_IDS
                            more.visibility = android.view.View.GONE
                        }
                        val saveBtn = activity.binding?.saveButton
                        if (saveBtn != null) {
                            val gFour = BillingManager.PRODUCT_IDS
                            saveBtn.visibility = android.view.View.VISIBLE
                            // The save button gets a ClickHandler built with the activity, the
                            // button and 28.
                            saveBtn.setOnClickListener(ClickHandler(activity, saveBtn, 28))
                        }
                    } else {
                        // Any other unsuccessful status falls back to the plain renewal screen.
                        activity.showRenewal(shortCode)
                    }
                }
            }
            is CachedSuccess -> {
                // The cached result is synced in the background while provider setup opens at
                // once, without waiting.
                activity.lifecycleScope.launch {
                    deviceCheckSyncJob(activity, result)
                }
                activity.binding?.valueOne?.text = activity.getString(R.string.msg_sync_retry)
                activity.openProviderSetup()
            }
            is Idle -> {
                // An idle result schedules another check through the activity.
                activity.retryCheck()
            }
            is ErrorWithCode -> {
                val errorMsg = result.message
                // Errors carry no response, so the short code always comes from local storage
                // here.
                val shortCode = AppUtils.getShortCode(activity)
                activity.showRenewal(shortCode)
                // The error message is shown as a long toast over the renewal screen.
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
