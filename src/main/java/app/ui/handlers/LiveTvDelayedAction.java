/*
 * Runnable for delayed live TV fragment tasks, chosen by actionId. Id 0 resets the retry count, 1
 * hides the preview panel while previewing, and 2 hides the start and end hints. Id 3 is the
 * preview load timeout, and any other id focuses the loading cancel button. LiveTvPlaybackStarter
 * creates the id 3 instance, keeps it in recoverTimeoutTask and posts it 40 seconds after
 * preparing playback.
 */
package app.ui.handlers;

import com.beltaro.tv.R;

public final class LiveTvDelayedAction implements Runnable {
    public final int actionId;
    public final com.beltaro.tv.ui.main.LiveTvFragment fragment;

    public LiveTvDelayedAction(com.beltaro.tv.ui.main.LiveTvFragment liveTvFragment, int i) {
        this.actionId = i;
        this.fragment = liveTvFragment;
    }

    @Override
    public final void run() {
        com.beltaro.tv.ui.main.LiveTvFragment liveTv = this.fragment;
        switch (this.actionId) {
            case 0:
                liveTv.retryCount = 0;
                return;
            case 1:
                // isPreviewing is read when the task runs, not when it was posted. If preview has
                // ended before the delay runs out, the panel is left as it is.
                if (liveTv.isPreviewing) {
                    android.view.View view = liveTv.previewPanel;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                }
                return;
            case 2: {
                app.binding.RecordingsBinding recordingsBinding = liveTv.binding;
                if (recordingsBinding != null) {
                    android.view.View startHint = recordingsBinding.startHint;
                    if (startHint != null) {
                        startHint.setVisibility(8);
                    }
                }
                // The binding is read again for the second hint, so each hint is skipped
                // separately when the binding is null.
                app.binding.RecordingsBinding recordingsBinding2 = liveTv.binding;
                if (recordingsBinding2 != null) {
                    android.view.View endHint = recordingsBinding2.endHint;
                    if (endHint != null) {
                        endHint.setVisibility(8);
                    }
                }
                return;
            }
            case 3: {
                // On timeout, both loading indicators are hidden and focus views are reset before
                // any fallback starts.
                android.view.View view2 = liveTv.loadingLayout;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                android.view.View view3 = liveTv.loadingSpinner;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                liveTv.resetFocusViews();
                try {
                    java.util.Set set = app.playlist.DevTelemetry.allowedDevices;
                    android.content.Context context = liveTv.T();
                    com.beltaro.tv.data.model.Channel channel = liveTv.currentChannel;
                    java.lang.String name;
                    // A missing channel or channel name is reported as an empty string, so the
                    // event is still sent.
                    if (channel == null || (name = channel.getName()) == null) {
                        name = "";
                    }
                    app.playlist.DevTelemetry.track(context, "preview_load_timeout", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("channel", name)));
                } catch (java.lang.Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
                com.beltaro.tv.data.model.Channel channel2 = liveTv.currentChannel;
                // Fallback playback starts only while a current channel is set; its second
                // argument is passed as null.
                if (channel2 != null) {
                    liveTv.startFallbackPlayback(channel2, null);
                }
                return;
            }
            default: {
                app.binding.RecordingsBinding recordingsBinding3 = liveTv.binding;
                if (recordingsBinding3 != null) {
                    android.view.View root = (androidx.constraintlayout.widget.ConstraintLayout) recordingsBinding3.rootLayout;
                    if (root != null) {
                        // The search covers the root layout's view tree. If loadingCancel is not
                        // there, nothing gets focus.
                        android.view.View cancel = root.findViewById(R.id.loadingCancel);
                        if (cancel != null) {
                            cancel.requestFocus();
                        }
                    }
                }
                return;
            }
        }
    }
}
