// Stand-in under the shrunk name app.util.ChipPicker: hands on to kotlin.ranges.RangesKt (clamp* = coerceIn, maxLong = coerceAtLeast).
package app.util;

import kotlin.ranges.RangesKt;

public final class ChipPicker {
    private ChipPicker() {
    }

    public static float clampFloat(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int clampInt(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static long clampLong(long value, long minimum, long maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static long maxLong(long value, long minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }
}
