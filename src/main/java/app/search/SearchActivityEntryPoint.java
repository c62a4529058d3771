/*
 * Hilt entry point bound to SearchActivity and installed in the activity component; it declares no
 * accessors.
 */
package app.search;

import com.beltaro.tv.ui.search.SearchActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = SearchActivity.class
)
@GeneratedEntryPoint
public interface SearchActivityEntryPoint {
}
