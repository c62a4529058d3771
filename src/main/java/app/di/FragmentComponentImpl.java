/*
 * Fragment component that stores the application and activity components. It accepts the retained
 * component but does not keep it. View-model factories are taken from the activity, so fragments
 * share the activity's view-model key set and builder.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import views.ViewComponentBuilderImpl;

public final class FragmentComponentImpl extends FragmentComponentBase {
    public final ApplicationComponentImpl singletonImpl;
    public final ActivityComponentImpl activityImpl;

    public FragmentComponentImpl(ApplicationComponentImpl n, ActivityRetainedComponentImpl p, ActivityComponentImpl activityImpl) {
        this.singletonImpl = n;
        this.activityImpl = activityImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Returns a new factory on every call, since the activity builds one each time.
        return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Like the activity's view builder, this one takes no parent component.
        return new ViewComponentBuilderImpl();
    }
}
