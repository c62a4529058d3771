// Stand-in under the shrunk name P0.C_2 (an R8-merged class): hands on to kotlin.ranges.RangesKt and kotlin.random.RandomKt.
// The class is also the base of HomeListShowJob (a Room delete/update adapter): r(), d() and K() are
// EntityDeleteOrUpdateAdapter's createQuery, bind and handle.
package P0;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public class C_2 {
    protected C_2(int kind) {
    }

    /** The statement of a delete/update adapter subclass (Room's EntityDeleteOrUpdateAdapter.createQuery). */
    public String r() {
        throw new UnsupportedOperationException("no statement");
    }

    /** Binds the entity to the statement (EntityDeleteOrUpdateAdapter.bind). */
    public void d(D0.c_2 statement, Object entity) {
        throw new UnsupportedOperationException("no binding");
    }

    /** EntityDeleteOrUpdateAdapter.handle: runs r() with the entity bound by d(); the number of rows changed. */
    public final int K(D0.a_2 connection, Object entity) {
        if (entity == null) {
            return 0;
        }
        D0.c_2 statement = connection.j0(r());
        try {
            d(statement, entity);
            statement.d0();
        } finally {
            statement.close();
        }
        return A0.h_2.i(connection);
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
