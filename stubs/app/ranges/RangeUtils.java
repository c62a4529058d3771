// Stand-in under the shrunk name app.ranges.RangeUtils: hands on to kotlin.ranges.RangesKt.until (first/last read as fields).
package app.ranges;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class RangeUtils {
    private RangeUtils() {
    }

    public static Range until(int start, int end) {
        return new Range(RangesKt.until(start, end));
    }

    /** The IntRange's first and last as fields. */
    public static final class Range {
        public final int first;
        public final int last;

        Range(IntRange range) {
            this.first = range.getFirst();
            this.last = range.getLast();
        }
    }
}
