package model.registry;

import android.app.Application;
import android.view.View;

import app.di.ApplicationComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Two roles under one name: with kind 2 it is the application's component supplier (builds the
 * root Hilt component for the application in target); from bind() it is the binding of an
 * included loading layout, whose root is both the loading container and the progress layout.
 */
public final class IncludedLayoutBinding implements ComponentSupplier {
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

    @Override
    public final Object get() {
        return new ApplicationComponentImpl(new ApplicationContextModule((Application) l));
    }
}
