// Stand-in under the shrunk name com.google.common.util.concurrent.v_2 (an R8-merged Runnable; kind picks the task).
// Kind 3 is androidx.core.provider.CallbackWrapper's success runnable (onTypefaceRetrieved); kind 4 is Play Billing's
// timeout task of queryPurchasesAsync: it answers with SERVICE_TIMEOUT and no purchases. Kind 8 (TaskRunnable) is
// not joined here.
package com.google.common.util.concurrent;

import android.graphics.Typeface;

import callbacks.ResultCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collections;

public final class v_2 implements Runnable {
    private final Object owner;
    private final Object target;
    private final int kind;

    public v_2(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((ResultCallback) owner).onTypefaceRetrieved((Typeface) target);
                return;
            case 4: {
                BillingResult timeout = BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT)
                        .setDebugMessage("Timeout while querying purchases")
                        .build();
                ((PurchasesResponseListener) target).onQueryPurchasesResponse(timeout, Collections.emptyList());
                return;
            }
            default:
                throw new UnsupportedOperationException("v_2 kind " + kind);
        }
    }
}
