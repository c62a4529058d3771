/*
 * Sets up process-wide state when the application starts, and frees memory when the system asks.
 * onCreate works in a fixed order: it installs a crash handler that wraps the previous default,
 * shows any crash saved by an earlier run, calls the base onCreate, registers activity callbacks,
 * and builds the HTTP client and the download bookkeeping. It then restores theme, language and
 * appearance from the beltaro_settings preferences. onTrimMemory clears Glide's memory and the
 * repository's movie and series caches as memory runs short. The two empty entry-point interfaces
 * let the application reach singleton providers, and addDevBadge uses roundedBackground to build a
 * floating badge.
 */
package com.beltaro.tv;

import app.compat.CompatDelegate;
import app.di.ApplicationComponentImpl;
import app.di.AppBaseApplication;
import app.di.CrashFileCleaner;
import app.di.CrashReporter;
import app.di.ScaleFunction;
import kotlin.text.MatchResult;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.download.DownloadManager;
import app.featured.FeaturedItem;
import app.navigation.ActionClickListener;
import okhttp3.OkHttpClient;
import app.playlist.FocusScaleListener;
import app.playlist.AppearancePrefs;
import app.repository.VodRepository;
import app.text.TextStreams;
import kotlin.ResultKt;
import app.util.ViewUtils;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import componentLock.LocaleOption;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.components.SingletonComponent;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

@HiltAndroidApp
public final class CrystalPlayApp extends AppBaseApplication {

    public static final int NONE = 0;

    /** Adds a focusable "DEV" badge to the bottom-end corner of the given container. */
    public static final void addDevBadge(CrystalPlayApp app, Activity activity, ViewGroup group) {
        // Every size below goes through dp, which is built from this activity's display density.
        float density = activity.getResources().getDisplayMetrics().density;
        ScaleFunction dp = new ScaleFunction(density);
        TextView badge = new TextView(activity);
        badge.setText("\ud83d\udc1e DEV");
        badge.setTextColor(0xFFFFFFFF);
        badge.setTextSize(12.0F);
        badge.setTypeface(badge.getTypeface(), Typeface.BOLD);
        badge.setPadding(((Number) dp.invoke(10)).intValue(), ((Number) dp.invoke(6)).intValue(),
                ((Number) dp.invoke(10)).intValue(), ((Number) dp.invoke(6)).intValue());
        // The fixed tag lets findViewWithTag locate this badge later.
        badge.setTag("dev_fab");
        badge.setElevation(((Number) dp.invoke(8)).intValue());
        // The focused state is added first because StateListDrawable uses the first state set that
        // matches. The empty set at the end matches every state, so if it came first the focused
        // look would never show.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_focused}, roundedBackground(dp, 0xFFFF5252, 1));
        background.addState(new int[0], roundedBackground(dp, 0xCCE53935, 0));
        badge.setBackground(background);
        badge.setClickable(true);
        badge.setFocusable(true);
        // The badge can still take focus from D-pad or remote navigation, but a tap clicks it at
        // once instead of only focusing it.
        badge.setFocusableInTouchMode(false);
        badge.setOnFocusChangeListener(new FocusScaleListener(1));
        badge.setOnClickListener(new ActionClickListener(3, activity));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.rightMargin = ((Number) dp.invoke(12)).intValue();
        params.bottomMargin = ((Number) dp.invoke(80)).intValue();
        // The params carry a gravity that only a FrameLayout parent reads, so group is expected to
        // be a FrameLayout.
        group.addView(badge, params);
    }

    @Override
    public final void onCreate() {
        // Crash capture is installed first so that anything below is covered.
        try {
            // The previous default handler is read before it is replaced and then handed to
            // CrashReporter, so it is not lost.
            java.lang.Thread.UncaughtExceptionHandler def =
                    java.lang.Thread.getDefaultUncaughtExceptionHandler();
            java.lang.Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, def));
        } catch (Throwable ignored) {}
        // If a prior crash is sitting in last_crash.txt, show it in the crash report dialog.
        try {
            java.io.File crashFile = new java.io.File(getFilesDir(), "last_crash.txt");
            if (crashFile.exists()) {
                Charset charset = Charsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(new FileInputStream(crashFile), charset);
                String crashText;
                // This mirrors Kotlin's use block. If the read fails, the reader is closed with
                // the error attached and the error is rethrown to the outer catch, which skips the
                // report. If the read succeeds, the reader is closed with no cause.
                try {
                    crashText = TextStreamsKt.readText(reader);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(reader, t);
                    throw t;
                }
                CloseableKt.closeFinally(reader, null);
                // Captures the text after "App version: " up to the first whitespace or opening
                // parenthesis. For example, "App version: 2.1 (build 7)" gives "2.1".
                java.util.regex.Pattern vPat = java.util.regex.Pattern
                        .compile("App version: ([^\\s(]+)");
                java.util.regex.Matcher vMat = vPat.matcher(crashText);
                MatchResult vResult = ViewUtils.find(vMat, 0, crashText);
                // When there is no match, version is the empty string, which the check below
                // treats as the old format.
                String version = vResult != null
                        ? (String) ((java.util.List) vResult.getGroupValues()).get(1)
                        : "";
                // Reports without a version, or from version 437, are also kept in TextStreams.lastCrash.
                boolean oldFormat = version == null || version.isEmpty() || version.equals("437");
                // Both branches show the same report. They differ only in storing the text in
                // TextStreams.lastCrash and in the argument given to CrashFileCleaner.
                if (oldFormat) {
                    TextStreams.lastCrash = crashText;
                    try {
                        ViewUtils.showCrashReport(this, crashText, new CrashFileCleaner(this, 1));
                    } catch (Throwable t) {
                        // The failure is wrapped and then discarded, so a dialog error never
                        // reaches the outer catch.
                        ResultKt.createFailure(t);
                    }
                } else {
                    try {
                        ViewUtils.showCrashReport(this, crashText, new CrashFileCleaner(this, 0));
                    } catch (Throwable t) {
                        ResultKt.createFailure(t);
                    }
                }
            }
        } catch (Throwable ignored) {}
        // The Hilt entry points below are read only after this call has run.
        super.onCreate();
        // Registration happens before any activity is created, so FeaturedItem also receives the
        // first activity's lifecycle events.
        registerActivityLifecycleCallbacks(new FeaturedItem(this));

        // Touch the Hilt-provided HTTP client early so it is built before first use.
        try {
            CrystalPlayApp.OkHttpEntryPoint ep = EntryPointAccessors.fromApplication(
                    this, CrystalPlayApp.OkHttpEntryPoint.class);
            // The cast expects the generated ApplicationComponentImpl. Because the client is not
            // kept, only the get call matters, and any exception here is only logged.
            OkHttpClient client = (OkHttpClient) ((ApplicationComponentImpl) ep).clientProvider.get();
        } catch (Throwable t) {
            Log.e("CrystalPlayApp", "OkHttp bootstrap failed", t);
        }

        // Initialize on-device download bookkeeping.
        try {
            DownloadManager.INSTANCE.initialize(this);
        } catch (Throwable t) {
            Log.e("CrystalPlayApp", "Downloads init failed", t);
        }

        // prefs stays null if reading fails, and each later read checks for that and falls back to
        // its default.
        android.content.SharedPreferences prefs = null;
        // Each restore step below is guarded so that one failure does not stop startup.
        try {
            prefs = getSharedPreferences("beltaro_settings", MODE_PRIVATE);
        } catch (Throwable t) {
            Log.e("CrystalPlayApp", "Failed to read shared prefs", t);
        }
        try {
            String theme = prefs != null ? prefs.getString("app_theme", "dark") : "dark";
            // This check is needed because a switch on a null string throws NullPointerException.
            // A missing key gives "dark" and so mode 2, while an unknown value such as "auto"
            // gives -1.
            if (theme == null) theme = "dark";
            int mode;
            switch (theme) {
                case "light": mode = 1; break;  // night mode off
                case "dark":  mode = 2; break;  // night mode on
                default:      mode = -1; break; // follow system
            }
            CompatDelegate.setDefaultNightMode(mode);
        } catch (Throwable t) {
            Log.e("CrystalPlayApp", "Theme restore failed", t);
        }
        // Apply saved app language
        try {
            String lang = prefs != null ? prefs.getString("app_language", "system") : "system";
            LocaleOption locales;
            if (lang == null || StringsKt.isBlank(lang) || lang.equalsIgnoreCase("system")) {
                locales = LocaleOption.SYSTEM;
            } else {
                // A tag with no usable language falls back to the system locale. For example,
                // "und" gives an empty language. "fr-CA" gives "fr", so the full tag "fr-CA" is
                // passed to LocaleOption.of.
                String langCode = java.util.Locale.forLanguageTag(lang).getLanguage();
                if (langCode == null || StringsKt.isBlank(langCode)) {
                    locales = LocaleOption.SYSTEM;
                } else {
                    locales = LocaleOption.of(lang);
                }
            }
            CompatDelegate.setApplicationLocales(locales);
        } catch (Throwable t) {
            Log.e("CrystalPlayApp", "Locale restore failed", t);
            // The fallback has its own try so that a second failure cannot escape onCreate.
            try {
                // Fall back to the system locale
                CompatDelegate.setApplicationLocales(LocaleOption.SYSTEM);
            } catch (Throwable ignored) {}
        }
        // Initialize ThemeManager
        try {
            AppearancePrefs.loadAppearance(this);
        } catch (Throwable t) {
            Log.e("CrystalPlayApp", "ThemeManager init failed", t);
        }
    }

    /**
     * Neither interface declares a method. Callers get them through EntryPointAccessors and cast
     * the result to ApplicationComponentImpl to read its provider fields: clientProvider for this
     * one and xtreamRepoProvider for the image-cache one.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface OkHttpEntryPoint {
      }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface ImageCacheEntryPoint {
    }
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // With the platform levels, 15 clears the memory caches only, 60 also trims Glide's pools
        // below, and 5 does neither.
        if (level >= TRIM_MEMORY_RUNNING_LOW) {
            try {
                com.bumptech.glide.Glide.get(this).clearMemory();
                // Also drop XtreamRepository caches to free memory
                try {
                    ImageCacheEntryPoint iep = EntryPointAccessors.fromApplication(
                            this, ImageCacheEntryPoint.class);
                    VodRepository repo =
                            (VodRepository) ((ApplicationComponentImpl) iep).xtreamRepoProvider.get();
                    // Setting the fields to null drops the repository's references to its cached
                    // movie and series data.
                    repo.movieCache = null;
                    repo.seriesCache = null;
                } catch (Throwable ignored) {}
            } catch (Throwable ignored) {
                // If clearMemory throws, the method returns at once and also skips trimMemory.
                return;
            }
        }
        if (level >= TRIM_MEMORY_BACKGROUND) {
            try {
                Glide.get(this).trimMemory(level);
            } catch (Throwable ignored) {}
        }
    }

    /**
     * withBorder works as an int flag: any positive value adds a white stroke and zero or less
     * adds none. addDevBadge passes 1 for the focused state and 0 otherwise, and both the radius
     * and the stroke width go through dp.
     */
    public static final GradientDrawable roundedBackground(ScaleFunction dp, int fillColor, int withBorder) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(((Number) dp.invoke(20)).intValue());
        gd.setColor(fillColor);
        if (withBorder > 0) {
            gd.setStroke(((Number) dp.invoke(3)).intValue(), 0xFFFFFFFF);
        }
        return gd;
    }
}
