/*
 * Receives Play Billing callbacks for its BillingManager. Each BillingResult is wrapped in P0.f
 * and each purchase list is converted with P0.j.a. For updates, code 0 sends every purchase to
 * handlePurchase, 1 reports CancelledResult, 7 launches OwnedPurchaseJob in the owner's scope, and
 * any other code reports a FailedResult. Query responses send every purchase to handlePurchase
 * whatever the result code.
 */
package app.events;

import F4.t_2;

import app.coroutines.z_2;

import java.util.List;

public final class PurchaseUpdateHandler implements com.android.billingclient.api.PurchasesUpdatedListener,
        com.android.billingclient.api.PurchasesResponseListener {
    public final BillingManager owner;

    public PurchaseUpdateHandler(BillingManager owner) {
        this.owner = owner;
    }

    /** From the library: handed on to the handler below. */
    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List purchases) {
        onPurchasesUpdated(new P0.f(billingResult), P0.j.a(purchases));
    }

    /** From the library's purchase query: handed on to onPurchasesAcknowledged. */
    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, List purchases) {
        onPurchasesAcknowledged(new P0.f(billingResult), P0.j.a(purchases));
    }

    public void onPurchasesUpdated(P0.f billingResult, List purchases) {
        T4.h_2.f(billingResult, "billingResult");
        int code = billingResult.a;
        if (code == 0) {
            // A null purchase list is replaced by t_2.k before the loop.
            List<P0.j> list = (List<P0.j>) (purchases == null ? t_2.k : purchases);
            for (P0.j purchase : list) {
                T4.h_2.c(purchase);
                owner.handlePurchase(purchase);
            }
        } else if (code != 1) {
            // Code 7: the item is already owned, so a job is launched instead of reporting an error.
            if (code == 7) {
                // Returns straight after launching, so no failure callback fires for this code.
                z_2.t(owner.scope, null, null, new OwnedPurchaseJob(owner, null), 3);
                return;
            }
            kotlin.jvm.functions.Function1 cb = owner.purchaseCallback;
            // The callback is optional. For example, code 6 becomes Play error 6 when a callback
            // is set and is dropped silently when none is.
            if (cb != null) cb.invoke(new FailedResult("Play error " + billingResult.a));
        } else {
            kotlin.jvm.functions.Function1 cb = owner.purchaseCallback;
            if (cb != null) cb.invoke(CancelledResult.INSTANCE);
        }
    }

    public void onPurchasesAcknowledged(P0.f billingResult, List purchases) {
        // The result code is not checked, so purchases are handled even when the query reported an
        // error.
        T4.h_2.f(billingResult, "<unused var>");
        T4.h_2.f(purchases, "purchases");
        for (P0.j purchase : (List<P0.j>) purchases) {
            T4.h_2.c(purchase);
            owner.handlePurchase(purchase);
        }
    }
}
