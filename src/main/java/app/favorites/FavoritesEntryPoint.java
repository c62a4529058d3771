/*
 * Hilt entry point tied by annotation to FavoritesFragment and installed in FragmentComponent; it
 * declares no methods, so it exposes no bindings.
 */
package app.favorites;

import com.beltaro.tv.ui.favorites.FavoritesFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FavoritesFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface FavoritesEntryPoint {
}
