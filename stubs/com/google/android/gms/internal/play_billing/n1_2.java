// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.n1_2: the billing-action message (type, action, result, settings).
package com.google.android.gms.internal.play_billing;

/**
 * Plain public fields stand in for the generated message, and each static setter writes one field
 * directly.
 */
public class n1_2 {
    public int type;
    public l1_2 action;
    public j1_2 result;
    public A1_2 settings;
    public boolean cleared;

    /** newBuilder. */
    public static A0_2 q() {
        return new A0_2(new n1_2());
    }

    public static void r(n1_2 message, l1_2 action) {
        message.action = action;
    }

    public static void s(n1_2 message, j1_2 result) {
        message.result = result;
    }

    public static void t(n1_2 message) {
        message.cleared = true;
    }

    public static void u(n1_2 message, A1_2 settings) {
        message.settings = settings;
    }

    public static void v(n1_2 message, int type) {
        message.type = type;
    }
}
