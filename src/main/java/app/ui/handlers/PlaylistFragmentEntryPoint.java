/*
 * Empty Hilt entry point installed in the fragment component for PlaylistFragment; it declares no
 * methods of its own.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.PlaylistFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PlaylistFragment.class)
@GeneratedEntryPoint
public interface PlaylistFragmentEntryPoint {
}
