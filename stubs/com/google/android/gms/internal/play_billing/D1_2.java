// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.D1_2: the callback event message.
package com.google.android.gms.internal.play_billing;

public class D1_2 {
}
