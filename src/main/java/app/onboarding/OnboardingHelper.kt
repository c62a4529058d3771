package app.onboarding

import android.app.Activity
import android.content.Intent

/** First-run walkthrough: opened once, after the main screen has settled. */
object OnboardingHelper {
    private const val ONBOARDING_ACTIVITY = "com.beltaro.tv.ui.onboarding.OnboardingActivity"
    private const val KEY_SHOWN = "onboarding_shown"

    @JvmStatic
    fun show(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        // The splash screen already shows onboarding on a first run; once it is completed (or
        // skipped) it never shows again.
        if (app.playlist.PrefsManager(activity).getAppPrefs().getBoolean("onboarding_completed", false)) return
        val prefs = activity.getSharedPreferences("onboarding", Activity.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_SHOWN, false)) return
        prefs.edit().putBoolean(KEY_SHOWN, true).apply()
        activity.startActivity(Intent().setClassName(activity, ONBOARDING_ACTIVITY))
    }
}
