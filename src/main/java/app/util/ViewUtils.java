package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import app.playlist.CrashReportUploadLambda;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

import java.util.regex.Matcher;

/**
 * Start-path helpers: the crash report shown and uploaded on the start after a crash, and the
 * regex lookup the crash parser uses.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The first match of the matcher's pattern in input at or after from, or null. */
    public static MatchResult find(Matcher matcher, int from, CharSequence input) {
        if (!matcher.find(from)) return null;
        return new Regex(matcher.pattern().pattern()).find(input, from);
    }

    /**
     * Uploads the crash report to the crash-report endpoint and hands the outcome to onUploaded
     * (true once the backend took it), and shows the report on the first activity that resumes.
     */
    public static void showCrashReport(Context context, String crashText, Function1 onUploaded) {
        final Application app = (Application) context.getApplicationContext();
        String reportJson;
        try {
            JSONObject report = new JSONObject();
            report.put("device_id", app.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE).getString("device_id", ""));
            report.put("app_version", "437");
            report.put("report", crashText);
            reportJson = report.toString();
        } catch (Throwable t) {
            reportJson = "{}";
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new CrashReportUploadLambda(reportJson, onUploaded, null));
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Shown once, on the first screen that comes to the front.
                app.unregisterActivityLifecycleCallbacks(this);
                showCrashActions(activity, crashText, null);
            }

            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /** The crash dialog: the report text, Copy to the clipboard, and Close (which runs onClose). */
    public static void showCrashActions(final Activity activity, final String crashText, final Function0 onClose) {
        new AlertDialog.Builder(activity)
                .setTitle("The app stopped last time")
                .setMessage(crashText)
                .setNeutralButton("Copy", (dialog, which) -> {
                    ClipboardManager mgr = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    mgr.setPrimaryClip(ClipData.newPlainText("crash", crashText));
                    Toast.makeText(activity, "Crash copied to clipboard", Toast.LENGTH_SHORT).show();
                })
                .setPositiveButton("Close", (dialog, which) -> {
                    if (onClose != null) onClose.invoke();
                })
                .show();
    }
}
