/*
 * Combines, in one abstract type, the fragment-level entry points and settings injectors of the
 * app's screens with Hilt's fragment component. It also takes in the fragment view-model factory
 * entry point and the view-with-fragment builder entry point. One fragment component object can
 * then be passed wherever any of these is expected when fragments are injected. The type declares
 * no members of its own. FragmentComponentImpl supplies the view-model factory and the view
 * builder.
 */
package app.di;

import app.advanced.AdvancedCatalogueEntryPoint;
import app.advanced.AdvancedGuideFragmentEntryPoint;
import app.advanced.AdvancedHomeEntryPoint;
import app.browse.BrowseFragmentEntryPoint;
import app.catchup.tasks.CatchUpEntryPoint;
import app.dashboard.DashboardEntryPoint;
import app.details.DetailsFragmentEntryPoint;
import app.favorites.FavoritesEntryPoint;
import app.settings.callbacks.AppearanceSettingsInjector;
import app.settings.callbacks.LanguageSettingsInjector;
import app.settings.callbacks.ParentalSettingsInjector;
import app.settings.callbacks.PlaybackSettingsInjector;
import app.settings.callbacks.PrivacyFragmentInjector;
import app.settings.callbacks.SettingsFragmentInjector;
import app.ui.handlers.HomeFragmentEntryPoint;
import app.ui.handlers.LiveTvFragmentEntryPoint;
import app.ui.handlers.MoviesFragmentEntryPoint;
import app.ui.handlers.PlaylistFragmentEntryPoint;
import app.ui.handlers.SeriesFragmentEntryPoint;
import epg.EpgFragmentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding a screen's fragment entry point means listing its interface here, so the fragment
 * component implements it.
 */
public abstract class FragmentComponentBase implements AdvancedCatalogueEntryPoint, AdvancedGuideFragmentEntryPoint,
        AdvancedHomeEntryPoint, CatchUpEntryPoint, DashboardEntryPoint, FavoritesEntryPoint, BrowseFragmentEntryPoint,
        DetailsFragmentEntryPoint, HomeFragmentEntryPoint, LiveTvFragmentEntryPoint, MoviesFragmentEntryPoint,
        PlaylistFragmentEntryPoint, SeriesFragmentEntryPoint, EpgFragmentEntryPoint, AppearanceSettingsInjector,
        LanguageSettingsInjector, ParentalSettingsInjector, PlaybackSettingsInjector, PrivacyFragmentInjector,
        SettingsFragmentInjector, FragmentComponent,
        app.recordings.RecordingsEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
