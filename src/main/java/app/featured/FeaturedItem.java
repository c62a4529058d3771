package app.featured;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import app.playlist.DevTelemetry;

import com.beltaro.tv.CrystalPlayApp;

/**
 * Activity callbacks the application registers at start: on a device allowed for developer
 * telemetry, every activity gets the "DEV" badge once its content is up.
 */
public final class FeaturedItem implements Application.ActivityLifecycleCallbacks {
    public final CrystalPlayApp app;

    public FeaturedItem(CrystalPlayApp app) {
        this.app = app;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (!DevTelemetry.isAllowed(activity)) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The badge is added once per activity; its tag marks it.
        if (content == null || content.findViewWithTag("dev_fab") != null) return;
        CrystalPlayApp.addDevBadge(app, activity, content);
    }

    @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public final void onActivityStarted(Activity activity) {}
    @Override public final void onActivityPaused(Activity activity) {}
    @Override public final void onActivityStopped(Activity activity) {}
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public final void onActivityDestroyed(Activity activity) {}
}
