/*
 * Retained component holding the application component and a provider for the retained lifecycle.
 * It creates activity component builders that point back at itself, so every activity component
 * built here shares one retained parent.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import inject.ProviderWrappers;
import inject.ValueProvider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl self = this;
    public final ApplicationComponentImpl singletonImpl;
    public final ValueProvider lifecycleProvider;

    public ActivityRetainedComponentImpl(ApplicationComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
        // The lifecycle provider is created once, when the component is constructed.
        this.lifecycleProvider = ProviderWrappers.wrap(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        ActivityRetainedComponentImpl p = self;
        ApplicationComponentImpl n = singletonImpl;
        return new ActivityComponentBuilderImpl(n, p);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast is needed because the provider's get returns Object.
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
