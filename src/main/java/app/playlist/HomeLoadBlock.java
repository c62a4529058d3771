package app.playlist;

import java.net.Inet4Address;
import java.util.Comparator;

/**
 * Orders results; {@code kind} selects which order. Kind 0 puts the higher score (a pair's first
 * value) first, as TitleMatcher wants its matches; kind 1 puts IPv4 addresses before IPv6 ones, as
 * DnsResolver hands them to the connection.
 */
public final class HomeLoadBlock implements Comparator {

    public final int kind;

    public HomeLoadBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (kind == 0) {
            return Integer.compare(score(b), score(a));
        }
        int ra = a instanceof Inet4Address ? 0 : 1;
        int rb = b instanceof Inet4Address ? 0 : 1;
        return Integer.compare(ra, rb);
    }

    private static int score(Object o) {
        if (o instanceof kotlin.Pair && ((kotlin.Pair) o).getFirst() instanceof Integer) {
            return (Integer) ((kotlin.Pair) o).getFirst();
        }
        return 0;
    }
}
