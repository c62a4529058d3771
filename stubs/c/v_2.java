// Stand-in under the shrunk name c.v_2: androidx.activity.OnBackPressedCallback with its renamed callback.
package c;

import androidx.activity.OnBackPressedCallback;

/** handleOnBackPressed is final here and hands on to b(). */
public abstract class v_2 extends OnBackPressedCallback {
    public v_2(boolean enabled) {
        super(enabled);
    }

    // handleOnBackPressed()
    public abstract void b();

    @Override
    public final void handleOnBackPressed() {
        b();
    }
}
