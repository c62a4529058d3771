package app.settings.callbacks;

import com.beltaro.tv.ui.settings.ParentalSettingsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ParentalSettingsFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ParentalSettingsFragment.class)
@GeneratedEntryPoint
public interface ParentalSettingsInjector {
}
