// Stand-in under the shrunk name play_billing.w_2: hands on to the AAR's empty ImmutableList (zzco.zzl).
package com.google.android.gms.internal.play_billing;

public final class w_2 {
    public static final zzco o = zzco.zzl();
}
