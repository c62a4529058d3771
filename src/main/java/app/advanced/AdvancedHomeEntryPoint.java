/*
 * Hilt entry point interface for the fragment component, tied to the advanced home fragment as its
 * originating element and declaring no methods.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = AdvancedHomeFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface AdvancedHomeEntryPoint {
}
