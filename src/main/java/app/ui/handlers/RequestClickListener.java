/*
 * Handles a request button shared by two hosts. Action 0 treats host as a PlaylistFragment and
 * runs RegenerateCountdownUpdater. Any other value treats host as a SplashActivity and runs
 * providerClaimJob. Both paths reset the status and message views, then launch the job in the
 * host's lifecycle scope, passing the button, both views, the url and two callback holders. The
 * callbacks are passed as Ref.ObjectRef boxes, so the job reads whatever value is in each box when
 * it uses it.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.ui.main.PlaylistFragment;
import com.beltaro.tv.ui.splash.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RequestClickListener implements View.OnClickListener {
    public final int action;
    public final Button button;
    public final TextView statusView;
    public final TextView messageView;
    public final Object host;
    public final String url;
    public final kotlin.jvm.internal.Ref.ObjectRef successCallback;
    public final kotlin.jvm.internal.Ref.ObjectRef errorCallback;

    public RequestClickListener(Button button, TextView statusView, TextView messageView, Object host, String url,
            kotlin.jvm.internal.Ref.ObjectRef successCallback, kotlin.jvm.internal.Ref.ObjectRef errorCallback, int action) {
        this.action = action;
        this.button = button;
        this.statusView = statusView;
        this.messageView = messageView;
        this.host = host;
        this.url = url;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                List list = PlaylistFragment.cachedSlots;
                Button button = this.button;
                // checkNotNull throws a NullPointerException when no button was supplied, before
                // any view is changed.
                Intrinsics.checkNotNull(button);
                TextView statusView = this.statusView;
                // The placeholder text stays until the launched job writes a result into these
                // views.
                statusView.setText("\u2014 \u2014 \u2014");
                TextView messageView = this.messageView;
                messageView.setText("Requesting\u2026");
                // The host cast must match the action; a SplashActivity passed with action 0 fails
                // with a ClassCastException.
                PlaylistFragment fragment = (PlaylistFragment) host;
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, (scope, cont) -> new
                        RegenerateCountdownUpdater(fragment, url, statusView, messageView, button,
                                successCallback, errorCallback).invoke(scope, cont), 3);
                break;
            }
            default: {
                int i = SplashActivity.DEFAULT_MODE;
                Button button = this.button;
                Intrinsics.checkNotNull(button);
                TextView statusView = this.statusView;
                statusView.setText("\u2014 \u2014 \u2014");
                TextView messageView = this.messageView;
                messageView.setText("Requesting\u2026");
                // Same flow as action 0, but with the SplashActivity's lifecycle scope and
                // providerClaimJob instead of RegenerateCountdownUpdater.
                SplashActivity activity = (SplashActivity) host;
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                        (scope, cont) -> app.splash.ProviderClaimJobKt.providerClaimJob(activity, url, statusView,
                                messageView, button, successCallback, errorCallback, cont),
                        3);
                break;
            }
        }
    }
}
