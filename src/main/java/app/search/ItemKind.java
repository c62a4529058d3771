package app.search;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * How a search result card is drawn: GRID a poster tile, LIST a wide row, CARD a channel card in
 * the grouped sections' rows. ResultsAdapter uses the ordinal as view type and maps it back
 * through KINDS, so KINDS follows the declaration order.
 */
public enum ItemKind {
    GRID,
    LIST,
    CARD;

    public static final List<ItemKind> KINDS = Collections.unmodifiableList(Arrays.asList(values()));
}
