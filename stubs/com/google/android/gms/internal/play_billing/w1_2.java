// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.w1_2: the log-entry message handed to the transport (payload plus one event of each kind).
package com.google.android.gms.internal.play_billing;

public class w1_2 {
    public p1_2 payload;
    public Object event;

    /** newBuilder. */
    public static v1_2 s() {
        return new v1_2(new w1_2());
    }

    public static void q(w1_2 message, C1_2 event) {
        message.event = event;
    }

    public static void r(w1_2 message, D1_2 event) {
        message.event = event;
    }

    public static void t(w1_2 message, f1_2 event) {
        message.event = event;
    }

    public static void u(w1_2 message, h1_2 event) {
        message.event = event;
    }

    public static void v(w1_2 message, k1_2 event) {
        message.event = event;
    }

    public static void w(w1_2 message, n1_2 event) {
        message.event = event;
    }
}
