package app.setup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Declares no methods; it only ties its screen to the Activity component.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface SetupActivityEntryPoint {
}
