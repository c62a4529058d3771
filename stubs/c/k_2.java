// Stand-in under the shrunk name c.k_2: androidx.activity.result.ActivityResultRegistry's bookkeeping (a = rcToKey,
// d = launchedKeys, e_3 = keyToCallback, f = pendingResults, g = parsedPendingResults); a(rc, code, data) = dispatchResult.
package c;

import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import e.e_2;

public class k_2 {
    public final ActivityResultRegistry registry;
    public final Map<Integer, String> a = new HashMap<>();
    public final List<String> d = new ArrayList<>();
    public final Map<String, e_2> e_3 = new HashMap<>();
    public final Map<String, Object> f = new HashMap<>();
    public final Map<String, Object> g = new HashMap<>();

    public k_2(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    // dispatchResult(requestCode, resultCode, data)
    public final boolean a(int requestCode, int resultCode, Intent data) {
        return registry.dispatchResult(requestCode, resultCode, data);
    }
}
