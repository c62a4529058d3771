// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.s1_2: the builder of the event-details message u1_2.
package com.google.android.gms.internal.play_billing;

public class s1_2 extends A0_2 {
    public s1_2(u1_2 instance) {
        super(instance);
    }
}
