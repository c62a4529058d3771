// Stand-in under the shrunk name F4.t_2: hands on to kotlin.collections.EmptyList (field k = EmptyList.INSTANCE).
package F4;

import kotlin.collections.EmptyList;

public final class t_2 {
    public static final EmptyList k = EmptyList.INSTANCE;

    private t_2() {
    }
}
