/*
 * Concrete activity component that keeps links to the application component and the
 * activity-retained component. It wires those parents into every child builder it creates, so
 * fragment, view-model and view components reach the same object graphs. No builder or factory is
 * cached: each call builds a new one.
 */
package app.di;

import builders.FavoritesBinding;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import immutable.FixedMap;

import inject.WrappedKeyMap;

import java.util.Map;

import views.ViewComponentBuilderImpl;

public final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Reference to this instance, handed to fragment builders as their activity parent.
     */
    public final ActivityComponentImpl self = this;
    public final ApplicationComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public ActivityComponentImpl(ApplicationComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder with the application, retained and activity links set.
        // Fragment components made from it therefore share this activity's graph.
        ApplicationComponentImpl n = singletonImpl;
        ActivityRetainedComponentImpl p = activityRetainedImpl;
        ActivityComponentImpl self = this.self;
        FavoritesBinding b = new FavoritesBinding();
        b.singletonImpl = n;
        b.activityRetainedImpl = p;
        b.activityImpl = self;
        return b;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the view-model key set with a builder made from only the application and retained
        // components, not from this activity component.
        Map viewModelKeys = getViewModelKeys();
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModelKeys, new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public final Map getViewModelKeys() {
        // The key set holds a single view-model class name mapped to Boolean.TRUE. A new map is
        // built and wrapped on every call.
        FixedMap keys = FixedMap.create(1, new Object[]{"app.ui.handlers.LiveTvViewModel", Boolean.TRUE}, null);
        return new WrappedKeyMap(keys);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // The view builder is created without any parent component.
        return new ViewComponentBuilderImpl();
    }
}
