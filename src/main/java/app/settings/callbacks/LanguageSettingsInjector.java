/*
 * Empty Hilt entry point in FragmentComponent, tied by OriginatingElement to
 * LanguageSettingsFragment; it declares no methods.
 */
package app.settings.callbacks;

import com.beltaro.tv.ui.settings.LanguageSettingsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = LanguageSettingsFragment.class
)
public interface LanguageSettingsInjector {
}
