/*
 * Empty Hilt entry point installed in FragmentComponent and linked to AppearanceSettingsFragment
 * through OriginatingElement; it declares no methods.
 */
package app.settings.callbacks;

import com.beltaro.tv.ui.settings.AppearanceSettingsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = AppearanceSettingsFragment.class
)
public interface AppearanceSettingsInjector {
}
