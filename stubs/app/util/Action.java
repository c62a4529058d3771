// Stand-in under the shrunk name app.util.Action: kotlin.jvm.functions.Function0 whose invoke is named execute().
package app.util;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0<Object> {
    Object execute();

    @Override
    default Object invoke() {
        return execute();
    }
}
