/*
 * Marker entry point installed in the singleton component for the application class. It declares
 * no methods.
 */
package app.di;

import com.beltaro.tv.CrystalPlayApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = CrystalPlayApp.class)
@GeneratedEntryPoint
public interface AppEntryPoint {
}
