package app.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Declares no methods; it only ties its screen to the Fragment component.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface DetailsFragmentEntryPoint {
}
