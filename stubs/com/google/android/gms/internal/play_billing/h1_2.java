// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.h1_2: the billing-action event message.
package com.google.android.gms.internal.play_billing;

public class h1_2 {
}
