/*
 * Declares an empty Hilt entry point for the activity component, recorded with XtreamLoginActivity
 * as its originating class.
 */
package app.xtream;

import com.beltaro.tv.ui.login.XtreamLoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = XtreamLoginActivity.class)
@GeneratedEntryPoint
public interface LoginEntryPoint {
}
