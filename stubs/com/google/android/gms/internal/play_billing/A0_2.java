// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.A0_2: the Play Billing library's protobuf-lite GeneratedMessageLite.Builder (l = instance, c = copyOnWrite, a = build).
package com.google.android.gms.internal.play_billing;

public class A0_2 {
    public Object l;

    public A0_2(Object instance) {
        this.l = instance;
    }

    /** copyOnWrite: the builder already holds its own copy. */
    public void c() {
    }

    /** build. */
    public Object a() {
        return l;
    }
}
