package listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.playlist.PrefsManager;

/**
 * Onboarding actions (OnboardingActivity): kind 0 the "get started" button, kind 1 "skip". Both end
 * the onboarding for good: onboarding_completed is set in the app prefs that SplashActivity reads
 * (PrefsManager.getAppPrefs, beltaro_tv_prefs), and the start goes back to SplashActivity.
 */
public final class ClickListener implements View.OnClickListener {
    public static final String SPLASH_ACTIVITY = "com.beltaro.tv.ui.splash.SplashActivity";
    public final Activity activity;
    public final int kind;

    public ClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // commit, not apply: SplashActivity reads the flag as soon as it starts.
        new PrefsManager((Context) activity).getAppPrefs().edit().putBoolean("onboarding_completed", true).commit();
        activity.startActivity(new Intent().setClassName((Context) activity, SPLASH_ACTIVITY));
        activity.finish();
    }
}
