// Stand-in under the shrunk name app.common.DefaultFactory (unidentified library singleton): the Function0 that
// DispatchLambda's no-argument form runs for every argument; it yields Unit.
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultFactory implements Function0<Unit> {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    private DefaultFactory() {}

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
