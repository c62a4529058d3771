// Stand-in under the shrunk name P0.BillingClientImpl: hands on to com.android.billingclient.api.BillingClient (BillingClientImpl).
package P0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl {
    public final BillingClient client;
    /** Never set here: isReady() (E) decides. */
    public boolean z;
    private ExecutorService executor;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.client = BillingClient.newBuilder(context)
                .setListener(listener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /** isReady() */
    public boolean E() {
        return client.isReady();
    }

    /** startConnection(BillingClientStateListener) */
    public void d(final c_2 listener) {
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                listener.a();
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                listener.c(new f(billingResult));
            }
        });
    }

    /** queryProductDetailsAsync(QueryProductDetailsParams, listener); the listener gets the BillingResult. */
    public void c(QueryProductDetailsParams params, final c_2 listener) {
        // The product details list that the library passes back is dropped here, so only the
        // result code and debug message reach the listener; the library's own response listener
        // receives the details as well.
        client.queryProductDetailsAsync(params.params(), (billingResult, list) -> listener.c(new f(billingResult)));
    }

    /** launchBillingFlow(Activity, BillingFlowParams) */
    public f b(Activity activity, BillingFlowParams params) {
        return new f(client.launchBillingFlow(activity, params.params()));
    }

    /** acknowledgePurchase(AcknowledgePurchaseParams, AcknowledgePurchaseResponseListener) */
    public void a(AcknowledgePurchaseResponseListener listener, L3.e_2 params) {
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.l).build(), listener);
    }

    /**
     * Runs task on executor; if it has not finished after the timeout, cancels it and posts onTimeout on handler
     * (BillingClientImpl.zzE).
     */
    public static Future f(Callable task, long timeoutMs, final Runnable onTimeout, Handler handler,
            ExecutorService executor) {
        final Future future;
        try {
            future = executor.submit(task);
        } catch (Exception e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) onTimeout.run();
            }
        }, (long) (timeoutMs * 0.95));
        return future;
    }

    /** The UI thread's handler. */
    public Handler g() {
        return new Handler(Looper.getMainLooper());
    }

    /** The background executor. */
    public synchronized ExecutorService e() {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        return executor;
    }

    /** The result given when the request could not be started (BillingClientImpl.zzaA). */
    public BillingResult j() {
        int state = client.getConnectionState();
        if (state == BillingClient.ConnectionState.DISCONNECTED || state == BillingClient.ConnectionState.CLOSED) {
            return BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("Service connection is disconnected.")
                    .build();
        }
        return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                .setDebugMessage("An internal error occurred.")
                .build();
    }

    /** Billing's internal logging of a failed call (reason, billing method, result): not logged here. */
    public void r(int reason, int method, BillingResult result) {
    }
}
