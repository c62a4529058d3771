// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.v1_2: the builder of the log-entry message w1_2 (d sets its payload).
package com.google.android.gms.internal.play_billing;

public class v1_2 extends A0_2 {
    public v1_2(w1_2 instance) {
        super(instance);
    }

    public void d(p1_2 payload) {
        ((w1_2) l).payload = payload;
    }
}
