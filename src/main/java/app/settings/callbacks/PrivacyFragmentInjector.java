package app.settings.callbacks;

import com.beltaro.tv.ui.settings.PrivacyFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for PrivacyFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PrivacyFragment.class)
@GeneratedEntryPoint
public interface PrivacyFragmentInjector {
}
