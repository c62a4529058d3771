package model.registry;

import android.view.View;

/**
 * Binding of an included loading layout: its root is both the loading container and the progress
 * layout the lists show while they load. l holds the root (or, from the two-argument form, the
 * target an action was built for).
 */
public final class IncludedLayoutBinding {
    public final int kind;
    public final Object l;
    public final View loadingContainer;
    public final View progressLayout;

    public IncludedLayoutBinding(int kind, Object target) {
        this.kind = kind;
        this.l = target;
        this.loadingContainer = null;
        this.progressLayout = null;
    }

    private IncludedLayoutBinding(View root) {
        this.kind = 0;
        this.l = root;
        this.loadingContainer = root;
        this.progressLayout = root;
    }

    public static IncludedLayoutBinding bind(View view) {
        if (view == null) throw new NullPointerException("rootView");
        return new IncludedLayoutBinding(view);
    }

    public final View getRoot() {
        return (View) l;
    }
}
