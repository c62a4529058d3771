package util

import android.content.SharedPreferences

/**
 * The settings as PlayerActivity sees them; [app.playlist.PrefsManager] is the one
 * implementation, injected by the application component.
 */
interface AppPreferences {
    fun prefs(): SharedPreferences
    fun isSubscriptionExpired(): Boolean
    fun bufferSize(): String
    fun isStreamProbeEnabled(): Boolean
    fun serverUrl(): String?
    fun username(): String?
    fun password(): String?
    fun activeProfileId(): String
    fun currentProfileId(): String
}
