package selectors;

import app.advanced.AdvPoster;

import kotlin.jvm.functions.Function1;

/**
 * Sort keys of a catalogue poster for AppUtils.sortItems: kind 12 is the title, 13 the rating text.
 */
public final class SortKeySelector implements Function1<Object, String> {
    public final int kind;

    public SortKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke(Object item) {
        AdvPoster poster = (AdvPoster) item;
        return kind == 12 ? poster.title : poster.rating;
    }
}
