/*
 * Hilt entry point installed in the fragment component and tied to LiveTvFragment; it declares no
 * methods.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = LiveTvFragment.class)
public interface LiveTvFragmentEntryPoint {
}
