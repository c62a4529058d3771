package app.settings.callbacks;

import com.beltaro.tv.ui.settings.PlaybackSettingsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for PlaybackSettingsFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PlaybackSettingsFragment.class)
@GeneratedEntryPoint
public interface PlaybackSettingsInjector {
}
