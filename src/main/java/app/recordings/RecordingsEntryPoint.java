package app.recordings;

import com.beltaro.tv.ui.recordings.RecordingsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for RecordingsFragment in the fragment component. It declares no members.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = RecordingsFragment.class)
@GeneratedEntryPoint
public interface RecordingsEntryPoint {
}
