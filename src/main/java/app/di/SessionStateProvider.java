/*
 * Builds a new LiveTvViewModel on each get() from the component's ChannelRepository, its
 * getPlaylistDao() result and its PrefsManager. ViewModelComponentImpl registers it under that
 * view model's class name.
 */
package app.di;

import app.playlist.PrefsManager;

import app.repository.ChannelRepository;

import app.ui.handlers.LiveTvViewModel;

public final class SessionStateProvider implements C4.c_2 {
    public final ApplicationComponentImpl appComponentImpl;

    public SessionStateProvider(ApplicationComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final Object get() {
        return new LiveTvViewModel((ChannelRepository) appComponentImpl.catalogRepoProvider.get(), appComponentImpl.getPlaylistDao(), (PrefsManager) appComponentImpl.prefsProvider.get());
    }
}
