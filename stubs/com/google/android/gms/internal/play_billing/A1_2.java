// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.A1_2: the billing-settings event message.
package com.google.android.gms.internal.play_billing;

public class A1_2 {
}
