// Stand-in under the shrunk name app.coroutines.W_2: hands on to kotlinx.coroutines.GlobalScope (k = INSTANCE).
package app.coroutines;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class W_2 {
    public static final CoroutineScope k = GlobalScope.INSTANCE;

    private W_2() {
    }
}
