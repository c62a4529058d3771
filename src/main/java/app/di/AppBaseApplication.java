/*
 * Base Application that owns Hilt's application component manager and gives it to Hilt through
 * componentManager() and generatedComponent(). onCreate resolves the component before the platform
 * onCreate runs, so the component already exists when Application.onCreate returns.
 */
package app.di;

import android.app.Application;

import com.beltaro.tv.CrystalPlayApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import java.util.Objects;

public abstract class AppBaseApplication extends Application implements GeneratedComponentManagerHolder {
    public boolean created = false;

    /**
     * The manager builds the component from the supplier on the first generatedComponent() call
     * and returns that same component on later calls.
     */
    public final ApplicationComponentManager appComponentManager = new ApplicationComponentManager(new ApplicationComponentSupplier(this));

    @Override
    public final GeneratedComponentManager componentManager() {
        return appComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return appComponentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The created flag stops a second onCreate call from resolving the component again;
        // super.onCreate runs in both cases.
        if (!created) {
            created = true;
            // The application has no members to inject; the component is only resolved.
            AppEntryPoint entryPoint = (AppEntryPoint) appComponentManager.generatedComponent();
            CrystalPlayApp app = UnsafeCasts.unsafeCast(this);
            Objects.requireNonNull(entryPoint);
        }

        super.onCreate();
    }
}
