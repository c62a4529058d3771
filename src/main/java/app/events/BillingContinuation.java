/*
 * Continuation state for BillingManager.refreshPurchases. invokeSuspend saves the resumed value
 * and sets the sign bit of label. It then calls refreshPurchases again with this object, which can
 * then continue from the saved label.
 */
package app.events;

import K4.c_2;

public final class BillingContinuation extends c_2 {
    public final BillingManager managerRef;
    public Object result;
    public int label;
    public BillingContinuation(BillingManager manager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.managerRef = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BillingManager.refreshPurchases(this.managerRef, this);
    }
}
