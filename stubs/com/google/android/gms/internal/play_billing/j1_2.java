// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.j1_2: the billing-result message (response code, debug message).
package com.google.android.gms.internal.play_billing;

public class j1_2 {
    public int responseCode;
    public String debugMessage;

    /** newBuilder. */
    public static A0_2 r() {
        return new A0_2(new j1_2());
    }

    public static void q(j1_2 message, int responseCode) {
        message.responseCode = responseCode;
    }

    public static void t(j1_2 message, String debugMessage) {
        message.debugMessage = debugMessage;
    }
}
