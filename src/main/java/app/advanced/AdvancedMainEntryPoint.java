/*
 * Empty Hilt entry point, installed in the activity component and linked to AdvancedMainActivity
 * by its originating-element annotation; it declares no members.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedMainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = AdvancedMainActivity.class)
@GeneratedEntryPoint
public interface AdvancedMainEntryPoint {
}
