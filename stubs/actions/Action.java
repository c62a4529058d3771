// Stand-in under the shrunk name actions.Action: kotlin.jvm.functions.Function0 whose invoke is named run().
package actions;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0<Object> {
    Object run();

    @Override
    default Object invoke() {
        return run();
    }
}
