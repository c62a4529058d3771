// Stand-in under the shrunk name app.picker.ChipPicker: hands on to kotlin.ranges.RangesKt (clamp = coerceIn).
package app.picker;

import kotlin.ranges.RangesKt;

public final class ChipPicker {
    private ChipPicker() {
    }

    public static long clamp(long value, long minimum, long maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int clamp(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
