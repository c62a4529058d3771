/*
 * Hilt entry point with no methods, installed in the fragment component and tied to
 * CatchUpFragment as its originating class.
 */
package app.catchup.tasks;

import com.beltaro.tv.ui.catchup.CatchUpFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = CatchUpFragment.class)
@GeneratedEntryPoint
public interface CatchUpEntryPoint {
}
