/*
 * Collects a SavedStateHandleHolder, then creates a retained component from the application
 * component this builder was made with. savedStateHandleHolder() stores its argument and returns
 * this builder for chaining.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the retained component of one activity. savedStateHandleHolder must run before build().
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final ApplicationComponentImpl component;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // A null holder makes checkNotNull throw here.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        // Throws IllegalStateException when savedStateHandleHolder() was never called.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedComponentImpl(component);
    }
}
