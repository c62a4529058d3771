// Stand-in under the name views.ViewLookup (R8 merged): androidx.viewbinding.ViewBindings.findChildViewById.
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewLookup {
    private ViewLookup() {
    }

    // findChildViewById(rootView, id), arguments swapped
    public static View findById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
