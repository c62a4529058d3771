/*
 * One comparator class whose kind field picks one of three orderings, used on pairs or on
 * InetAddress values.
 */
package app.playlist;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class KindComparator implements Comparator {

    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Kind 0 sorts pairs by their first value in descending order, because right is passed
        // before left.
        switch (kind) {
            case 0:
                return ComparisonsKt.compareValues((Comparable)((kotlin.Pair)right).getFirst(), (Comparable)((kotlin.Pair)left).getFirst());
            case 1:
                // false sorts before true, so non-IPv6 addresses come before Inet6Address ones.
                return ComparisonsKt.compareValues(((InetAddress)left) instanceof Inet6Address, ((InetAddress)right) instanceof Inet6Address);
            default:
                // Pairs whose second number is below 10 come first; for example 3.5 sorts before
                // 12.
                return ComparisonsKt.compareValues(((Number)((kotlin.Pair)left).getSecond()).floatValue() >= 10F, ((Number)((kotlin.Pair)right).getSecond()).floatValue() >= 10F);
        }
    }
}
