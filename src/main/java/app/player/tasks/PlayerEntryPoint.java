/*
 * Hilt entry point with no methods, installed in the activity component and tied by its
 * annotations to PlayerActivity as the class it originates from.
 */
package app.player.tasks;

import com.beltaro.tv.ui.player.PlayerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = PlayerActivity.class)
public interface PlayerEntryPoint {
}
