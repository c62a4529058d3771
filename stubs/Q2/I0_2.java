// Stand-in under the shrunk name Q2.I0_2 (Guava's RegularImmutableSet): t is com.google.common.collect.ImmutableSet.of().
package Q2;

import com.google.common.collect.ImmutableSet;

public final class I0_2 {
    public static final ImmutableSet<Object> t = ImmutableSet.of();

    private I0_2() {
    }
}
