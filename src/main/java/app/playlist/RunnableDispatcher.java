/*
 * Runnable that multiplexes many unrelated tasks by an int kind, casting target to the type each
 * kind expects and using the boolean flag as that task's single input. The smaller kinds report a
 * crash upload result, forward a flag to media3 audio, download and pre-cache helpers, scroll
 * lists to the top, reveal detail overlays with focus, and show the soft keyboard. The default
 * kind refreshes an installation entry in four steps. It reads the stored entry under lock,
 * registers or refreshes it outside the lock, writes it back under lock, then notifies listeners
 * and the registrar.
 */
package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;
import com.beltaro.tv.ui.main.LiveTvFragment;
import com.beltaro.tv.ui.movies.MovieDetailActivity;
import com.beltaro.tv.ui.series.SeriesDetailActivity;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import app.core.CoreApp;
import app.data.query2.FavoriteDao;
import app.binding.HomeBinding;
import app.binding.RecordingsBinding;
import app.installations.InstallationsException;
import app.installations.InstallationsRegistrar;
import app.installations.TokenChecker;
import app.model.InstallationEntry;
import androidx.fragment.app.Fragment;
import app.ui.handlers.FocusRequester;
import databinding.ActivityMovieDetailBinding;
import databinding.ActivitySeriesDetailBinding;
import androidx.core.view.ViewKt;
import kotlin.jvm.internal.Intrinsics;

public final class RunnableDispatcher implements Runnable {
    /**
     * Selects the branch in run(). The code must be paired with a target of the matching type, or
     * run() throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * Per-kind boolean input, such as whether the upload succeeded in kind 0, overlay visibility
     * in kinds 6 and 7, or a forced token refresh in the default kind.
     */
    public final boolean flag;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.flag = false;
    }

    public RunnableDispatcher(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Takes the flag first and the kind last, unlike the other constructors; the object it builds
     * is the same.
     */
    public RunnableDispatcher(boolean found, Fragment host, int kind) {
        this.kind = kind;
        this.flag = found;
        this.target = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Activity act = (Activity) target;
                // A result that arrives after the activity is finishing or destroyed shows no
                // toast and also leaves the crash file in place.
                if (act.isFinishing() || act.isDestroyed()) {
                    break;
                }
                if (flag) {
                    Toast.makeText(act, "Crash sent. Thank you.", Toast.LENGTH_SHORT).show();
                    try {
                        // The saved crash is removed only after a confirmed send. On failure it
                        // stays, matching the toast that suggests sharing it instead.
                        new File(act.getFilesDir(), "last_crash.txt").delete();
                    } catch (Throwable ignored) {}
                } else {
                    Toast.makeText(act, "Upload failed — try Share instead", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                // Kinds 1 to 3 only hand the flag to a media3 helper, on whatever thread runs
                // this.
                dispatcher.skipSilenceEnabledChanged(flag);
                break;
            }
            case 2: {
                DownloadHelper helper = (DownloadHelper) target;
                androidx.media3.exoplayer.offline.DownloadHelperCallbacks.d(helper, flag);
                break;
            }
            case 3: {
                PreCacheHelper helper = (PreCacheHelper) target;
                PreCacheHelper.c(helper, flag);
                break;
            }
            case 4: {
                if (flag) {
                    AdvancedHomeFragment fragment = (AdvancedHomeFragment) target;
                    HomeBinding binding = fragment.viewBinding;
                    if (binding != null) {
                        RecyclerView rv = binding.contentList;
                        // A false flag or a null binding makes this branch a no-op.
                        if (rv != null) rv.scrollToPosition(0);
                        break;
                    }
                }
                break;
            }
            case 5: {
                if (flag) {
                    LiveTvFragment fragment = (LiveTvFragment) target;
                    RecordingsBinding binding = fragment.binding;
                    if (binding != null) {
                        RecyclerView rv = binding.channelList;
                        if (rv != null) {
                            rv.scrollToPosition(0);
                            // Focus is requested in a later message on the list's queue, after the
                            // scroll call has been issued.
                            rv.post(new FocusRequester(rv, 1));
                        }
                        break;
                    }
                }
                break;
            }
            case 6: {
                MovieDetailActivity activity = (MovieDetailActivity) target;
                ActivityMovieDetailBinding b = activity.binding;
                // binding is a lateinit field, so reading it before it is set throws instead of
                // returning null. It is re-checked before each use below.
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout overlay = b.detailContent;
                Intrinsics.checkNotNullExpressionValue(overlay, "getRoot(...)");
                // The overlay's visibility follows the flag, and the focus changes below happen
                // only when it is shown.
                ViewKt.setVisible(overlay, flag);
                if (flag) {
                    // Making the button focusable in touch mode lets requestFocus succeed while
                    // the device is in touch mode. The setting is turned back off right after the
                    // request.
                    ActivityMovieDetailBinding b1 = activity.binding;
                    if (b1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) b1.subtitleView).setFocusableInTouchMode(true);
                    ActivityMovieDetailBinding b3 = activity.binding;
                    if (b3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) b3.subtitleView).requestFocus();
                    ActivityMovieDetailBinding b4 = activity.binding;
                    if (b4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) b4.subtitleView).setFocusableInTouchMode(false);
                    break;
                }
                break;
            }
            case 7: {
                SeriesDetailActivity activity = (SeriesDetailActivity) target;
                ActivitySeriesDetailBinding b = activity.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout overlay = b.detailContent;
                Intrinsics.checkNotNullExpressionValue(overlay, "getRoot(...)");
                ViewKt.setVisible(overlay, flag);
                if (flag) {
                    // Focus moves to the first enabled button before a DpadKeyListener of kind 2
                    // is attached to the poster.
                    activity.firstEnabledButton().requestFocus();
                    ActivitySeriesDetailBinding b1 = activity.binding;
                    if (b1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    DpadKeyListener listener = new DpadKeyListener(2, activity);
                    b1.posterView.setOnKeyListener(listener);
                    break;
                }
                break;
            }
            case 8: {
                final boolean show = flag;
                final View v = (View) target;
                WindowInsetsControllerCompat controller = null;
                if (show) {
                    // API 30 and up take the view's own insets controller. Older releases build
                    // one from the hosting activity's window.
                    if (Build.VERSION.SDK_INT >= 30) {
                        controller = ViewCompat.getWindowInsetsController(v);
                    } else {
                        // Walk the context chain to find the hosting activity's window
                        Context context = v.getContext();
                        // The walk stops at the first Activity, or at the first context that is
                        // not a ContextWrapper. An Activity with no window leaves controller null.
                        while (true) {
                            if (!(context instanceof ContextWrapper)) {
                                break;
                            }
                            if (context instanceof Activity) {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new WindowInsetsControllerCompat(window, v);
                                    break;
                                }
                                break;
                            }
                            context = ((ContextWrapper) context).getBaseContext();
                        }
                    }

                    // With no controller from either path, the keyboard is requested through
                    // InputMethodManager directly on the view.
                    if (controller != null) {
                        controller.show(8);
                    } else {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(InputMethodManager.class);
                        imm.showSoftInput(v, 1);
                    }
                } else {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(InputMethodManager.class);
                    imm.showSoftInput(v, 1);
                }
                break;
            }
            default: {
                InstallationEntry entry;
                InstallationsRegistrar registrar = (InstallationsRegistrar) target;
                boolean isForcedRefresh = flag;

                registrar.getClass();

                // The stored entry is read while holding both the static fidLock monitor and a
                // FidLock taken from the application context, after checking the app is not
                // deleted. The FidLock is closed in finally even if read throws.
                Object lock = InstallationsRegistrar.fidLock;
                synchronized (lock) {
                    CoreApp coreApp = registrar.app;
                    coreApp.checkNotDeleted();
                    app.installations.FidLock dao = app.installations.FidLock.acquire(coreApp.applicationContext);
                    try {
                        entry = registrar.store.read();
                    } finally {
                        if (dao != null) {
                            dao.close();
                        }
                    }
                }

                InstallationEntry updatedEntry;
                try {
                    int status = entry.status;
                    // Status 5 or 3 sends the entry through registerFid. Any other status is
                    // refreshed only when forced or when the token checker reports it expired;
                    // otherwise the task ends with nothing written or notified.
                    boolean inProgress = (status == 5) || (status == 3);

                    InstallationEntry registeredEntry;
                    if (inProgress) {
                        registeredEntry = registrar.registerFid(entry);
                    } else {
                        boolean needsRefresh = false;
                        TokenChecker refreshHelper = registrar.tokenChecker;
                        if (isForcedRefresh || refreshHelper.isExpired(entry)) {
                            needsRefresh = true;
                        }

                        if (!needsRefresh) {
                            return;
                        }

                        registeredEntry = registrar.fetchAuthToken(entry);
                    }
                    updatedEntry = registeredEntry;
                } catch (InstallationsException e) {
                    registrar.notifyException(e);
                    return;
                }

                // The write-back takes the same pair of locks, so it cannot interleave with a read
                // made under them. The network work above ran without holding them.
                synchronized (lock) {
                    CoreApp coreApp = registrar.app;
                    coreApp.checkNotDeleted();
                    app.installations.FidLock dao = app.installations.FidLock.acquire(coreApp.applicationContext);
                    try {
                        registrar.store.write(updatedEntry);
                    } finally {
                        if (dao != null) {
                            dao.close();
                        }
                    }
                }

                synchronized (registrar) {
                    // Listeners hear only about a real id change, compared against the entry read
                    // before the update, and they are called while holding the registrar's
                    // monitor.
                    if (registrar.fidListeners.size() != 0 && !TextUtils.equals(entry.id, updatedEntry.id)) {
                        Iterator iterator = registrar.fidListeners.iterator();
                        while (iterator.hasNext()) {
                            com.google.firebase.installations.internal.FidListener listener = (com.google.firebase.installations.internal.FidListener) iterator.next();
                            listener.onFidChanged(updatedEntry.id);
                        }
                    }
                }

                // The id of a status-4 entry becomes cachedFid, set under the registrar's monitor
                // like the listener list.
                if (updatedEntry.status == 4) {
                    String fid = updatedEntry.id;
                    synchronized (registrar) {
                        registrar.cachedFid = fid;
                    }
                }

                int updatedStatus = updatedEntry.status;
                Exception error;
                // Outcome: status 5 reports an InstallationsException, status 1 or 2 reports the
                // IOException below, and any other status is passed to notifyStateReached.
                if (updatedStatus == 5) {
                    error = new InstallationsException();
                } else {
                    if (updatedStatus != 2 && updatedStatus != 1) {
                        registrar.notifyStateReached(updatedEntry);
                        return;
                    }
                    error = new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
                }
                registrar.notifyException(error);
                break;
            }
        }
    }
}
