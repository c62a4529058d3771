// Stand-in under the shrunk name F.b_2: hands on to androidx.core.content.ContextCompat.checkSelfPermission.
package F;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b_2 {
    private b_2() {
    }

    // checkSelfPermission(context, permission)
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
