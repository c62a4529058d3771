/*
 * Hilt entry point for EpgFragment, installed in the fragment component; it declares no methods of
 * its own.
 */
package epg;

import com.beltaro.tv.ui.epg.EpgFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = EpgFragment.class)
@GeneratedEntryPoint
public interface EpgFragmentEntryPoint {
}
