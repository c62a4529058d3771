/*
 * An empty Hilt entry-point interface, installed in the fragment component and tied to
 * MoviesFragment as its originating class; it declares no methods.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.MoviesFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MoviesFragment.class)
@GeneratedEntryPoint
public interface MoviesFragmentEntryPoint {
}
