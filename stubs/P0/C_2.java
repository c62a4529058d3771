// Stand-in under the shrunk name P0.C_2 (an R8-merged class): hands on to kotlin.ranges.RangesKt and kotlin.random.RandomKt.
// The class is also the base of HomeListShowJob (a Room statement adapter); only its constructor is given here.
package P0;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public class C_2 {
    protected C_2(int kind) {
    }

    /** RandomKt.nextInt(random, range) */
    public static int O(Random random, IntRange range) {
        return RandomKt.nextInt(random, range);
    }

    /** RangesKt.until(from, to) */
    public static IntRange b0(int from, int to) {
        return RangesKt.until(from, to);
    }

    /** RangesKt.coerceAtLeast(value, minimum) */
    public static long i(long value, long minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    /** RangesKt.coerceIn(value, minimum, maximum) */
    public static float k(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    /** RangesKt.coerceIn(value, minimum, maximum) */
    public static int l(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
