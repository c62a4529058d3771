// Stand-in under the shrunk name S4.a_2: kotlin.jvm.functions.Function0 whose invoke is named a().
package S4;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
