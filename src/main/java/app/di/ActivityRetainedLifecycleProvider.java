/*
 * Supplies the activity-retained lifecycle by delegating each get call to Hilt's lifecycle-module
 * factory. It keeps no state.
 */
package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import inject.ValueProvider;

public final class ActivityRetainedLifecycleProvider implements ValueProvider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
