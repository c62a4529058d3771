/*
 * Defers small UI, persistence, media and emoji-loading jobs as Runnables, each chosen by an
 * integer kind paired with an untyped target. run() casts target to the type its kind expects, so
 * a wrong pairing only surfaces as a ClassCastException when the task runs. Kinds 0 to 27 each
 * have their own case. Any other kind treats target as a PendingEvent and enqueues a new
 * ExecutorTask on that event's serial executor. Kind 8 hands off to the private font loader, which
 * shares the EmojiLoader's lock with whoever sets or clears its callback, and reads that callback
 * under the lock both before and after the slow work.
 */
package app.ui.tasks;

import app.playlist.PrefsManager;

import kotlin.collections.CollectionsKt;
import messaging.ErrorOutcome;
import messaging.StringQueueStore;

import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper;

import textfield.DropdownHelper;

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import androidx.emoji2.text.MetadataRepo;

import androidx.core.provider.FontsContractCompat.FontInfo;

import kotlin.jvm.internal.Intrinsics;

import emoji.EmojiLoader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import androidx.core.app.ActivityCompat;

import activityhelpers.ActivityHelper;
import activityhelpers.DrawnReporter;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import androidx.customview.widget.ViewDragHelper;
import com.beltaro.tv.ui.main.MainActivity;
import com.beltaro.tv.ui.main.MoviesFragment;
import com.beltaro.tv.ui.main.SeriesFragment;
import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.series.SeriesDetailActivity;
import com.beltaro.tv.ui.splash.SplashActivity;
import com.beltaro.tv.ui.widget.AlphaFastScrollHandle;

import fragments.ObserverHost;
import fragments.SettingsHost;

import app.advanced.SideNavController;
import app.advanced.UiStyles;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import observers.ChangeObserver;

import app.ui.handlers.MainActivity2;

import actions.Action;

import databinding.ActivitySeriesDetailBinding;
import app.binding.SettingsBinding;




import events.PendingEvent;

import executors.ExecutorTask;
import executors.SerialExecutor;

import sheets.SettleTracker;


/** Runs one of several deferred actions, selected by {@code kind}, on {@code target}. */
public final class TaskRunnable implements Runnable {

    /**
     * Values 0 to 27 pick a dedicated case in run(); every other value, negatives included,
     * reaches the default branch.
     */
    public final int kind;

    /**
     * Nothing checks the type here; each case of run() casts it.
     */
    public final Object target;

    /**
     * Stores the pair without validation, so a wrong target for its kind is discovered only when
     * run() executes.
     */
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Fetches the emoji font, builds its metadata and reports the outcome to the load callback. */
    private final void loadFontMetadata() {
        EmojiLoader emojiLoader = (EmojiLoader) this.target;
        // Reads the callback under the lock and returns early when none is set, so the font is
        // never fetched when there is no one to report to.
        synchronized (emojiLoader.lock) {
            if (emojiLoader.callback == null) {
                return;
            }
        }
        try {
            // Failures from fetchFont, as from every later step, land in the catch block and are
            // reported through onFailed.
            final FontInfo fontInfo = emojiLoader.fetchFont();
            int resultCode = fontInfo.getResultCode();
            if (resultCode == 2) {
                synchronized (emojiLoader.lock) {
                }
            }
            // Every nonzero result code, 2 included, throws here and reaches the catch. A code of
            // 1, for instance, reports "fetchFonts result is not OK. (1)".
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo playlistDao2;
            try {
                // The finally blocks end each trace section even when a step throws, so sections
                // are closed before the exception reaches the catch below.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontProviderHelper systemBarsHelper = emojiLoader.helper;
                Context context = emojiLoader.context;
                // The result of getClass() is unused; the call only throws NullPointerException
                // when the helper is null.
                systemBarsHelper.getClass();
                FontInfo[] fontInfos = new FontInfo[]{fontInfo};
                android.support.v4.media.session.b_2.a("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceCompat.createFromFontInfo(context, null, fontInfos, 0);
                } finally {
                    Trace.endSection();
                }
                // Both the mapped font buffer and the typeface are required; if either is null,
                // the code throws, and onFailed receives "Unable to open file.".
                ByteBuffer buffer = TypefaceCompatUtil.mmap(emojiLoader.context, null, fontInfo.getUri());
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    playlistDao2 = MetadataRepo.create(typeface, buffer);
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock rather than reused from the first check,
            // so a callback that has become null in the meantime receives nothing.
            synchronized (emojiLoader.lock) {
                MetadataRepoLoaderCallback loadCallback = emojiLoader.callback;
                if (loadCallback != null) {
                    loadCallback.onLoaded(playlistDao2);
                }
            }
            // cleanUp runs on both paths. If onLoaded itself throws, the catch also calls
            // onFailed, and cleanUp is reached a second time.
            emojiLoader.cleanUp();
        } catch (Throwable failure) {
            synchronized (emojiLoader.lock) {
                MetadataRepoLoaderCallback failedCallback = emojiLoader.callback;
                if (failedCallback != null) {
                    failedCallback.onFailed(failure);
                }
            }
            emojiLoader.cleanUp();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AlphaFastScrollHandle alphaFastScrollHandle = (AlphaFastScrollHandle) this.target;
                int handleIndex = AlphaFastScrollHandle.UNSET_INDEX;
                // Repositions unconditionally, unlike the ScrollListener path, which skips the
                // update while the handle is dragging.
                alphaFastScrollHandle.updatePosition();
                break;
            case 1:
                StringQueueStore store = (StringQueueStore) this.target;
                // Holding the queue's monitor keeps its entries steady while they are joined and
                // committed. Each entry is followed by the separator, so "a" and "b" joined with
                // "," are stored as "a,b,".
                synchronized ((ArrayDeque) store.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) store.preferences).edit();
                    String key = (String) store.key;
                    StringBuilder builder = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) store.queue) {
                        builder.append(entry);
                        builder.append((String) store.separator);
                    }
                    // commit() writes synchronously and its boolean result is ignored. Because the
                    // write happens inside the lock, stored snapshots follow the order in which
                    // the queue was read.
                    editor.putString(key, builder.toString()).commit();
                }
                break;
            case 2:
                ErrorOutcome errorOutcome = (ErrorOutcome) this.target;
                // Logs the warning with the intent's action, then passes null to the outcome's
                // completion.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + errorOutcome.intent.getAction() + " finishing.");
                errorOutcome.completion.c(null);
                break;
            case 3:
                SettleTracker settleTracker = (SettleTracker) this.target;
                // Clears pending before anything else. When the drag helper is absent or
                // continueSettling(true) reports nothing left, a sheet still in state 2 (settling)
                // is moved to targetState; otherwise settle(targetState) is called again.
                settleTracker.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
                ViewDragHelper dragHelper = settleTracker.dragHelper;
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    int state = sideSheetBehavior.getState();
                    if (state == 2) {
                        sideSheetBehavior.setState(settleTracker.targetState);
                    }
                    break;
                } else {
                    settleTracker.settle(settleTracker.targetState);
                }
                break;
            // Kind 4 makes the TextInputLayout's end icon visible.
            case 4:
                ((TextInputLayout) this.target).setEndIconVisible(true);
                break;
            case 5:
                DropdownHelper dropdownHelper = (DropdownHelper) this.target;
                // The icon is updated and the stored flag set from the same reading, so the two
                // stay in step.
                boolean popupShowing = dropdownHelper.autoCompleteView.isPopupShowing();
                dropdownHelper.updateEndIcon(popupShowing);
                dropdownHelper.popupShowing = popupShowing;
                break;
            case 6:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                break;
            // Kind 7 asks the input method service to show the soft keyboard for the view, with
            // flags 0.
            case 7:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                break;
            case 8:
                loadFontMetadata();
                break;
            case 9:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone instead of being recreated.
                if (!activity.isFinishing()) {
                    // ActivityCompat.recreate: a plain recreate() on API 28 and above; below, the
                    // relaunch through ActivityThread on the main thread, falling back to recreate().
                    ActivityCompat.recreate(activity);
                }
                break;
            case 10:
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
                // Throws NullPointerException when the owner is null, before any event is
                // dispatched.
                Intrinsics.checkNotNullParameter(lifecycleOwner, "this$0");
                // ON_PAUSE when no activity is resumed, then ON_STOP when none is started either.
                lifecycleOwner.dispatchPauseIfNeeded$lifecycle_process_release();
                lifecycleOwner.dispatchStopIfNeeded$lifecycle_process_release();
                break;
            // Kind 11 releases the DefaultAnalyticsCollector.
            case 11:
                ((DefaultAnalyticsCollector) this.target).release();
                break;
            case 12:
                androidx.media3.exoplayer.source.ads.AdsMediaSourceTask.d((AdsMediaSource) this.target);
                break;
            case 13:
                DrawnReporter drawnReporter = (DrawnReporter) this.target;
                Intrinsics.checkNotNullParameter(drawnReporter, "this$0");
                Runnable runnable = drawnReporter.pendingTask;
                // The pending task runs at most once and is then cleared. If it throws, the field
                // keeps its value because the clearing line is never reached.
                if (runnable != null) {
                    runnable.run();
                    drawnReporter.pendingTask = null;
                }
                break;
            case 14:
                ActivityHelper.runPending((ActivityHelper) this.target);
                break;
            case 15:
                com.google.android.material.timepicker.e_2.l(this.target);
                break;
            case 16:
                SettingsHost settingsHost = (SettingsHost) this.target;
                androidx.fragment.app.ViewStateRestore.restore(settingsHost);
                androidx.fragment.app.ViewStateRestore.clear(settingsHost);
                break;
            case 17:
                // Each observer only goes through getClass(), so a null entry throws
                // NullPointerException and no other method is called on any observer.
                Iterator it = ((ArrayList<ChangeObserver>) ((ObserverHost) this.target).observers).iterator();
                while (it.hasNext()) {
                    ChangeObserver observer = (ChangeObserver) it.next();
                    observer.getClass();
                }
                break;
            case 18:
                SideNavController sideNavController = (SideNavController) this.target;
                List itemIds = sideNavController.getTabIds();
                // With no tab ids there is nothing that could hold focus, so the controller
                // collapses at once.
                if (!itemIds.isEmpty()) {
                    // Collapse the side navigation unless one of its items holds focus.
                    boolean focused = false;
                    for (Object itemId : itemIds) {
                        // Ids are unboxed through Number. An id whose view is missing from
                        // tabContainer counts as unfocused.
                        View itemView = ((ViewGroup) sideNavController.tabContainer).findViewById(((Number) itemId).intValue());
                        if (itemView != null && itemView.hasFocus()) {
                            focused = true;
                            break;
                        }
                    }
                    if (!focused) {
                        sideNavController.setExpanded(false);
                    }
                } else {
                    sideNavController.setExpanded(false);
                }
                break;
            case 19:
                CarouselLayoutManager carousel = (CarouselLayoutManager) this.target;
                // Passes the current alignment back to its own setter.
                carousel.setCarouselAlignment(carousel.getCarouselAlignment());
                break;
            case 20:
                ImageView imageView = (ImageView) this.target;
                // 8 is View.GONE. The drawable is dropped and alpha reset to 1, so the next
                // display does not start faded.
                imageView.setVisibility(8);
                imageView.setImageDrawable(null);
                imageView.setAlpha(1.0f);
                break;
            case 21:
                int unsetIndex = MainActivity.UNSET_INDEX;
                MainActivity2 mainActivity2 = (MainActivity) this.target;
                // Duration 1 is Toast.LENGTH_LONG. The theme_hint_shown flag is then stored with
                // apply(), which writes asynchronously, unlike the commit() of kind 1.
                Toast.makeText(mainActivity2, 2132083383, 1).show();
                mainActivity2.getSettings().getPreferences().edit().putBoolean("theme_hint_shown", true).apply();
                break;
            // Kind 22 clears the fragment's isLoading flag, and kind 23 clears pendingRefresh on
            // the series fragment.
            case 22:
                ((MoviesFragment) this.target).isLoading = false;
                break;
            case 23:
                ((SeriesFragment) this.target).pendingRefresh = false;
                break;
            case 24:
                // Kind 24 invokes the Action target.
                PlayerActivity.Companion companion = PlayerActivity.Companion;
                ((Action) this.target).invoke();
                break;
            case 25:
                PlayerActivity.Companion playerCompanion = PlayerActivity.Companion;
                LinearLayout linearLayout = (LinearLayout) this.target;
                // Hides the layout and resets its vertical translation to 0.
                linearLayout.setVisibility(8);
                linearLayout.setTranslationY(0.0f);
                break;
            case 26:
                int seriesUnsetIndex = SeriesDetailActivity.UNSET_INDEX;
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) this.target;
                PrefsManager prefsManager = seriesDetailActivity.getPrefsManager();
                // binding is checked before each read, and a null binding throws
                // UninitializedPropertyAccessException. Play and share form the first button
                // group; favorite, trailer and info form the second.
                ActivitySeriesDetailBinding detailBinding = seriesDetailActivity.binding;
                if (detailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialButton materialButton = detailBinding.shareButton;
                MaterialButton materialButton2 = detailBinding.playButton;
                List actionButtons = CollectionsKt.listOf(new MaterialButton[]{materialButton2, materialButton});
                ActivitySeriesDetailBinding detailBinding2 = seriesDetailActivity.binding;
                if (detailBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialButton materialButton3 = detailBinding2.infoButton;
                MaterialButton materialButton4 = detailBinding2.btnTrailer;
                UiStyles.updateButtons(prefsManager, actionButtons, CollectionsKt.listOf(new MaterialButton[]{detailBinding2.favoriteButton, materialButton4, materialButton3}));
                break;
            case 27:
                SplashActivity splashActivity = (SplashActivity) this.target;
                SettingsBinding settingsBinding = splashActivity.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = settingsBinding.codeHint;
                // codeHint may be null, in which case the text and colour updates are skipped
                // without error.
                if (textView != null) {
                    textView.setText("Tap code to copy");
                }
                SettingsBinding settingsBinding2 = splashActivity.binding;
                if (settingsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView2 = settingsBinding2.codeHint;
                if (textView2 != null) {
                    textView2.setTextColor(splashActivity.getColor(2131100554));
                }
                break;
            default:
                // Reached by any kind outside 0 to 27. The target must be a PendingEvent, whose
                // executor receives a new ExecutorTask of kind 27.
                PendingEvent pendingEvent = (PendingEvent) this.target;
                pendingEvent.getClass();
                ExecutorTask task = new ExecutorTask(27, pendingEvent);
                ((SerialExecutor) pendingEvent.executor).enqueue(task);
                break;
        }
    }
}
