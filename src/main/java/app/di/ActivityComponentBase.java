/*
 * Gathers, under one abstract type, the activity-level entry points of the app's screens together
 * with Hilt's activity component, its view-model factory entry points and the fragment and view
 * builder entry points. A single concrete activity component can then be handed to any caller
 * expecting one of them.
 */
package app.di;

import app.advanced.AdvancedMainEntryPoint;
import app.info.InfoActivityEntryPoint;
import app.launch.LaunchActivityEntryPoint;
import app.player.tasks.PlayerEntryPoint;
import app.search.SearchActivityEntryPoint;
import app.setup.SetupActivityEntryPoint;
import app.ui.handlers.MainActivityEntryPoint;
import app.viewer.ViewerActivityEntryPoint;
import app.xtream.LoginEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members. Whatever abstract methods these interfaces require are left for a concrete
 * subclass to implement.
 */
public abstract class ActivityComponentBase implements AdvancedMainEntryPoint, PlayerEntryPoint, MainActivityEntryPoint,
        SearchActivityEntryPoint, LaunchActivityEntryPoint, SetupActivityEntryPoint, InfoActivityEntryPoint,
        ViewerActivityEntryPoint, LoginEntryPoint, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
