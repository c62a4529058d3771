// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.C1_2: the device event message.
package com.google.android.gms.internal.play_billing;

public class C1_2 {
}
