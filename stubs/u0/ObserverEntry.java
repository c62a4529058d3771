// Stand-in for Room's registered remote observer (multi-instance invalidation), as DispatchingFunction kind 6 reads it:
// a holds the observer wrapper (a.c), b the table ids, c the table names, d the names as a set.
package u0;

import java.util.Set;

public final class ObserverEntry {
    public final Holder a;
    public final int[] b;
    public final String[] c;
    public final Set<String> d;

    public ObserverEntry(Holder a, int[] b, String[] c, Set<String> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static final class Holder {
        public final Object c;

        public Holder(Object c) {
            this.c = c;
        }
    }
}
