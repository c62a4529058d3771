// Stand-in under the shrunk name play_billing.s_2: hands on to the AAR's ImmutableList (zzco.zzk, copyOf).
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public final class s_2 {
    public static zzco o(Collection collection) {
        return zzco.zzk(collection);
    }
}
