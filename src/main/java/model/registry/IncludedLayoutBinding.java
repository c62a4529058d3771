package model.registry;

import android.view.View;
import android.widget.LinearLayout;

import com.beltaro.tv.R;

/**
 * Binding of the included loading panel (id include in fragment_movies / fragment_series): the
 * loading container and the progress row inside it.
 */
public final class IncludedLayoutBinding {
    public final Object l;
    public final Object loadingContainer;
    public final Object progressLayout;

    public IncludedLayoutBinding(Object l, LinearLayout loadingContainer, LinearLayout progressLayout) {
        this.l = l;
        this.loadingContainer = loadingContainer;
        this.progressLayout = progressLayout;
    }

    public static IncludedLayoutBinding bind(View view) {
        int id = R.id.loadingContainer;
        LinearLayout loadingContainer = view.findViewById(id);
        if (loadingContainer != null) {
            id = R.id.progressLayout;
            LinearLayout progressLayout = view.findViewById(id);
            if (progressLayout != null) {
                return new IncludedLayoutBinding(view, loadingContainer, progressLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
