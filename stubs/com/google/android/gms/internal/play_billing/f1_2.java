// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.f1_2: the API-call event message (with its nested u1_2 details).
package com.google.android.gms.internal.play_billing;

public class f1_2 {
    public u1_2 details = new u1_2();

    public A0_2 l() {
        f1_2 copy = new f1_2();
        copy.details = details;
        return new e1(copy);
    }

    public u1_2 v() {
        return details;
    }

    public static void q(f1_2 message, u1_2 details) {
        message.details = details;
    }
}
