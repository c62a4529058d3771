package app.playlist;

import java.util.Comparator;

/**
 * Hands every comparison on to another comparator; kind 0 keeps its order (the form TitleMatcher
 * sorts its scored matches with), any other kind reverses it.
 */
public final class DelegatingComparator implements Comparator {
    public final Comparator delegate;
    public final int kind;

    public DelegatingComparator(Comparator delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return kind == 0 ? delegate.compare(a, b) : delegate.compare(b, a);
    }
}
