// Stand-in under the shrunk name J2.l_2: com.google.android.material.snackbar.BaseTransientBottomBar (a(event) =
// dispatchDismiss, which the library keeps protected).
package J2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

public abstract class l_2<B extends l_2<B>> extends BaseTransientBottomBar<B> {
    protected l_2(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
    }

    // dispatchDismiss(event)
    public final void a(int event) {
        dispatchDismiss(event);
    }
}
