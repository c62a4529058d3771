package app.sorting;

import com.beltaro.tv.data.model.CachedChannel;

import java.util.Comparator;

/**
 * Orderings chosen by kind: 13 sorts channels by name, ignoring case (ChannelListFilter's NAME
 * order).
 */
public final class KeySelector implements Comparator<Object> {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return String.CASE_INSENSITIVE_ORDER.compare(((CachedChannel) a).getName(), ((CachedChannel) b).getName());
    }
}
