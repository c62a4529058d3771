// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.k1_2: the service-request event message.
package com.google.android.gms.internal.play_billing;

public class k1_2 {
}
