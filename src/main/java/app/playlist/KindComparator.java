package app.playlist;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;

public final class KindComparator implements Comparator {

    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                return k3.b_2.j((Comparable)((E4.h_2)right).k, (Comparable)((E4.h_2)left).k);
            case 1:
                return k3.b_2.j(((InetAddress)left) instanceof Inet6Address, ((InetAddress)right) instanceof Inet6Address);
            default:
                return k3.b_2.j(((Number)((E4.h_2)left).l).floatValue() >= 10F, ((Number)((E4.h_2)right).l).floatValue() >= 10F);
        }
    }
}
