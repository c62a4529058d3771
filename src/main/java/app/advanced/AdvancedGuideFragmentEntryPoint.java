/*
 * Empty Hilt entry point installed in the fragment component and tied, through its originating
 * element, to the guide fragment; it declares no accessors of its own.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AdvancedGuideFragment.class
)
@GeneratedEntryPoint
public interface AdvancedGuideFragmentEntryPoint {
}
