/*
 * An empty Hilt entry-point marker, installed in the fragment component for HomeFragment; it
 * declares no methods of its own.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.HomeFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = HomeFragment.class)
public interface HomeFragmentEntryPoint {
}
