/*
 * Runs one deferred task picked by the integer kind and returns its result as Any?. Kinds 0 to 10
 * each have a branch, and every other value falls to the splash branch. Each branch casts target
 * to the type it expects, so a caller must pair each kind with the matching target or the cast
 * throws ClassCastException. Results vary: an open helper, a billing client, a time format, a
 * view, a Boolean, a Deferred, the target itself, or Unit.
 */
package app.dispatch

import ui.SystemBarsHelper
import actions.Action
import billing.BillingClientBuilder
import billing.StandardBillingClient
import billing.PendingBillingClientImpl
import database.DatabaseCallback
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import coroutines.AppDispatchers
import app.coroutines.Coroutines
import app.events.BillingManager
import app.playlist.AppUtils
import app.search.SearchResultsLoader
import com.google.android.material.chip.ChipGroup
import com.beltaro.tv.R
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment
import com.beltaro.tv.ui.library.WatchLibraryFragment
import com.beltaro.tv.ui.main.MainActivity
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.search.SearchActivity
import com.beltaro.tv.ui.series.SeriesDetailActivity
import com.beltaro.tv.ui.settings.SettingsFragment
import com.beltaro.tv.ui.splash.SplashActivity

// Deferred action; [kind] selects what run() does with [target].
class TaskDispatcher(val kind: Int, val target: Any?) : Action {
    override fun run(): Any? = when (kind) {
        0 -> {
            val cfg = target as DatabaseConfig
            val h = DatabaseCallback(3)
            val n = cfg.name
            // Write-ahead logging is set on the new helper before it is returned, so callers get
            // it already configured.
            DatabaseOpenHelper(
                cfg.context, n, h, cfg.errorHandler
            ).also { it.setWriteAheadLoggingEnabled(cfg.writeAheadLogging) }
        }
        1 -> {
            val tgt = target as BillingManager
            val ctx = tgt.context
            val builder = BillingClientBuilder(ctx)
            builder.listener = tgt.listener
            builder.pendingPurchasesEnabled = true
            builder.helper = SystemBarsHelper(8)
            // These checks run in order and throw IllegalArgumentException for the first value
            // that is null, so a null context is reported before a missing listener.
            if (ctx == null) {
                throw IllegalArgumentException("Please provide a valid Context.")
            } else if (builder.listener == null) {
                throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
            } else if (builder.helper == null) {
                throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
            } else {
                val h = builder.helper
                val pl = builder.listener
                if (pl != null) {
                    // The client class comes from builder.isPendingEnabled(), and the constructor
                    // overload depends on whether the listener is present.
                    if (builder.isPendingEnabled()) {
                        PendingBillingClientImpl(h, ctx, pl, builder)
                    } else {
                        StandardBillingClient(h, ctx, pl, builder)
                    }
                } else if (builder.isPendingEnabled()) {
                    PendingBillingClientImpl(h, ctx, builder)
                } else {
                    StandardBillingClient(h, ctx, builder)
                }
            }
        }
        // Returns target unchanged, for callers that only need a deferred value.
        2 -> target
        3 -> {
            val fragment = target as AdvancedGuideFragment
            // Returns a format that follows the device's 12- or 24-hour setting.
            DateFormat.getTimeFormat(fragment.requireContext())
        }
        4 -> {
            val action = target as Action
            // The nested action's result is dropped, and this kind always returns Unit.
            action.run()
            Unit
        }
        5 -> {
            val fragment = target as WatchLibraryFragment
            val binding = fragment.binding
            val chipGroup = binding?.chipGroup as ChipGroup?
            chipGroup?.findViewById<View>(chipGroup.checkedChipId) ?: chipGroup?.getChildAt(0)
        }
        6 -> {
            val activity = target as MainActivity
            val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // Returns true only when the UI mode type is television.
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        }
        7 -> {
            val activity = target as MovieDetailActivity
            activity.finish()
        }
        8 -> {
            val activity = target as SearchActivity
            // The search lists load once; the loaders await this Deferred for the loaded lists.
            activity.lifecycleScope.async(AppDispatchers.Main) {
                SearchResultsLoader(activity)()
            }
        }
        9 -> {
            val activity = target as SeriesDetailActivity
            activity.finish()
        }
        10 -> {
            val fragment = target as SettingsFragment
            // Skips the update when the fragment has no binding.
            if (fragment.binding != null) {
                SettingsFragment.updateDownloadsSummary(fragment)
            }
            Unit
        }
        else -> {
            val activity = target as SplashActivity
            if (!activity.getPrefsManager().isActivated()) {
                val pm = activity.getPrefsManager()
                val token = pm.getDeviceToken()
                // If the account is not activated but a device token and user id are both stored,
                // the app goes home without changing the status text. Otherwise it shows the
                // activation code and the no-subscription text.
                if (!token.isNullOrEmpty() && pm.getUserId()?.isNotEmpty() == true) {
                    activity.openHome()
                } else {
                    val deviceCode = AppUtils.getShortCode(activity)
                    activity.showActivationCode(deviceCode)
                    activity.binding.valueOne.text = activity.getString(R.string.no_subscription)
                }
            } else {
                activity.binding.valueOne.text = activity.getString(R.string.subscription_active)
                activity.openHome()
            }
            Unit
        }
    }
}
