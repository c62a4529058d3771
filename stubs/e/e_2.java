// Stand-in under the shrunk name e.e_2: androidx.activity.result.ActivityResultRegistry.CallbackAndContract (a = callback,
// b = contract).
package e;

import androidx.activity.result.contract.ActivityResultContract;

public final class e_2 {
    public final b_2 a;
    public final ActivityResultContract<?, ?> b;

    public e_2(b_2 callback, ActivityResultContract<?, ?> contract) {
        this.a = callback;
        this.b = contract;
    }
}
