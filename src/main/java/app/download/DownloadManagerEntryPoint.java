package app.download;

import app.playlist.AppPreferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The settings DownloadManager reads (Wi-Fi only rule, active playlist, panel login), taken from
 * the singleton component when it starts.
 */
@EntryPoint
@InstallIn({ SingletonComponent.class })
public interface DownloadManagerEntryPoint {
    AppPreferences prefs();
}
