// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.l1_2: the billing-action kind enum.
package com.google.android.gms.internal.play_billing;

public enum l1_2 {
    IN_APP_BILLING_RESULT_UPDATE_ACTION
}
