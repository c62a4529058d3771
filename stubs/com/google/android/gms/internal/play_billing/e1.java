// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.e1: the builder of the API-call event message f1_2.
package com.google.android.gms.internal.play_billing;

public class e1 extends A0_2 {
    public e1(f1_2 instance) {
        super(instance);
    }
}
