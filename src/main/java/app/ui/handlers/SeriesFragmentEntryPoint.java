/*
 * An empty Hilt entry-point interface, installed in the fragment component and tied to
 * SeriesFragment as its originating class; it declares no methods.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.SeriesFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SeriesFragment.class)
@GeneratedEntryPoint
public interface SeriesFragmentEntryPoint {
}
