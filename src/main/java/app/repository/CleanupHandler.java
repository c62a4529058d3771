/*
 * One-argument callback whose branch is chosen by kind and acts on target. Kind 0 cancels an
 * OkHttp call and kind 1 closes an OkHttp response. Kind 2 resumes a waiting coroutine with a
 * location, and any other kind acts on a binding held in target. Every branch returns Unit.
 */
package app.repository;

import android.location.Location;
import app.weather.LocationCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.registry.IncludedLayoutBinding;

public final class CleanupHandler implements Function1 {
    public final int kind;
    public final Object target;

    public CleanupHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The throwable is not inspected; only cancelling the call matters here.
                Throwable it = (Throwable) obj;
                ((okhttp3.internal.connection.RealCall) ((okhttp3.Call) this.target)).cancel();
                return Unit.INSTANCE;
            case 1:
                // Rejects a null throwable before the response is closed.
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                ((okhttp3.Response) this.target).close();
                return Unit.INSTANCE;
            case 2:
                Location location = (Location) obj;
                kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.target;
                // Skips the resume once the continuation has finished or been cancelled, because
                // resuming an already-resumed continuation throws.
                if (continuation.isActive()) {
                    // LocationCallbacks.onCancel is passed as the handler that runs if
                    // cancellation wins the race against this resume.
                    continuation.resume(location, LocationCallbacks.onCancel);
                }
                return Unit.INSTANCE;
            default:
                // Reached for any kind other than 0, 1 or 2; the throwable is ignored.
                Throwable it2 = (Throwable) obj;
                ((e2.q) ((IncludedLayoutBinding) ((IncludedLayoutBinding) this.target).l).l).o(null);
                return Unit.INSTANCE;
        }
    }
}
