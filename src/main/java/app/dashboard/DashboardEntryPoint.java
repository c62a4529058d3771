/*
 * Hilt entry point installed in the fragment component with DashboardFragment as its originating
 * class; it declares no members of its own.
 */
package app.dashboard;

import com.beltaro.tv.ui.dashboard.DashboardFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DashboardFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DashboardEntryPoint {
}
