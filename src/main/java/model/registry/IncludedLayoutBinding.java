package model.registry;

import android.view.View;
import android.widget.LinearLayout;

import com.beltaro.tv.R;

/**
 * Binding of the included loading panel (id include in fragment_movies / fragment_series): the
 * loading container and the progress row inside it. l holds the root (or, from the two-argument
 * form, the target an action was built for).
 */
public final class IncludedLayoutBinding {
    public final int kind;
    public final Object l;
    public final Object loadingContainer;
    public final Object progressLayout;

    public IncludedLayoutBinding(int kind, Object target) {
        this.kind = kind;
        this.l = target;
        this.loadingContainer = null;
        this.progressLayout = null;
    }

    public IncludedLayoutBinding(Object l, LinearLayout loadingContainer, LinearLayout progressLayout) {
        this.kind = 0;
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

    public final View getRoot() {
        return (View) l;
    }
}
