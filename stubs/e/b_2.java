// Stand-in under the shrunk name e.b_2: androidx.activity.result.ActivityResultCallback with its renamed callback.
package e;

import androidx.activity.result.ActivityResultCallback;

public interface b_2 extends ActivityResultCallback<Object> {
    // onActivityResult(result)
    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
