package app.playlist

import android.content.SharedPreferences

/**
 * The settings as DownloadManager and DeviceSession see them; [PrefsManager] is the one
 * implementation, handed out by the application component.
 */
interface AppPreferences {
    fun sharedPreferences(): SharedPreferences
    fun activePlaylistId(): String
    fun server(): String?
    fun username(): String?
    fun password(): String?
}
