// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.p1_2: the logging payload message (client info) every billing log entry carries.
package com.google.android.gms.internal.play_billing;

public class p1_2 {
    public int code;
    public long timestamp;

    /** toBuilder: a builder over a copy. */
    public A0_2 l() {
        p1_2 copy = new p1_2();
        copy.code = code;
        copy.timestamp = timestamp;
        return new o1_2(copy);
    }

    public static void D(p1_2 message, int code) {
        message.code = code;
    }
}
