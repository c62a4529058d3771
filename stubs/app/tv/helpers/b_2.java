// Stand-in under the shrunk name app.tv.helpers.b_2: hands on to androidx.viewbinding.ViewBindings.findChildViewById (o).
package app.tv.helpers;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class b_2 {
    public static View o(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
