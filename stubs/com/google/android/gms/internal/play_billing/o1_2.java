// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.o1_2: the builder of the logging payload message p1_2 (f sets its timestamp override).
package com.google.android.gms.internal.play_billing;

public class o1_2 extends A0_2 {
    public o1_2(p1_2 instance) {
        super(instance);
    }

    public void f(long value) {
        ((p1_2) l).timestamp = value;
    }
}
