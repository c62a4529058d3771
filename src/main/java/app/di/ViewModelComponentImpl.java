/*
 * Supplies the map Hilt's view model factory uses to find providers by view model class name. It
 * holds a single entry, pointing LiveTvViewModel at a SessionStateProvider over the application
 * component. The assisted map is always empty.
 */
package app.di;

import Q2.H0_2;
import Q2.y_2;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {

    public final SessionStateProvider playerStateProvider;

    public ViewModelComponentImpl(ApplicationComponentImpl appComponentImplParam,
            ActivityRetainedComponentImpl viewModelCImplParam) {
        playerStateProvider = new SessionStateProvider(appComponentImplParam);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // One entry: view model class name -> its provider
        Object[] entries = new Object[2];
        // The key goes at index 0 and its provider at index 1 of one flat array, and 1 is passed
        // as the entry count.
        entries[0] = "app.ui.handlers.LiveTvViewModel";
        y_2.b("app.ui.handlers.LiveTvViewModel", entries[1] = playerStateProvider);
        H0_2 viewModels = H0_2.h(1, entries, null);
        // Each call wraps a new map around the same SessionStateProvider instance.
        return new C4.b_2(viewModels);
    }
}
