// Stand-in under the shrunk name S4.p_2: kotlin.jvm.functions.Function2 whose invoke is named d().
package S4;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object d(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return d(p1, p2);
    }
}
