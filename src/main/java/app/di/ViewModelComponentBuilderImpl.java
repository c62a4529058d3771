/*
 * Collects the SavedStateHandle and ViewModelLifecycle that a view model component requires, then
 * builds a ViewModelComponentImpl under the given application and retained components. Both
 * setters must run before build(). The constructor takes only the two parent components, so the
 * collected values are checked here but not handed to it.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final ApplicationComponentImpl appComponent;

    public final ActivityRetainedComponentImpl viewModelCImpl;

    public ViewModelComponentBuilderImpl(ApplicationComponentImpl appComponentParam,
            ActivityRetainedComponentImpl viewModelCImplParam) {
        this.appComponent = appComponentParam;
        this.viewModelCImpl = viewModelCImplParam;
    }

    @Override
    public final ViewModelComponent build() {
        // checkBuilderRequirement throws IllegalStateException naming the missing class. For
        // example, calling build() right after construction fails on SavedStateHandle first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(appComponent, viewModelCImpl);
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle throws NullPointerException here rather than at build().
        this.savedStateHandle = Objects.requireNonNull(handle);
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycleParam) {
        this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycleParam);
        return this;
    }
}
