// Stand-in under the shrunk name app.coroutines.I_2: hands on to kotlinx.coroutines.Dispatchers (b = IO).
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class I_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private I_2() {
    }
}
