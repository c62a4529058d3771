/*
 * Each get() call constructs a new ApplicationComponentImpl from an ApplicationContextModule over
 * the stored Application; nothing is cached in this class.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Supplies the application's root component, built once by ApplicationComponentManager on first
 * use.
 */
public final class ApplicationComponentSupplier implements ComponentSupplier {
    /**
     * Held from construction, so every get() builds against the same Application.
     */
    public final Application application;

    public ApplicationComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public final Object get() {
        return new ApplicationComponentImpl(new ApplicationContextModule(application));
    }
}
