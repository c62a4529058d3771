// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.u1_2: the event-details message nested in f1_2 (r sets its flag).
package com.google.android.gms.internal.play_billing;

public class u1_2 {
    public boolean flag;

    public A0_2 l() {
        u1_2 copy = new u1_2();
        copy.flag = flag;
        return new s1_2(copy);
    }

    public static void r(u1_2 message, boolean flag) {
        message.flag = flag;
    }
}
