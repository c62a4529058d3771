package app.recordings

import app.playlist.PrefsManager

/* The names the recordings screen's listeners read the settings under. */

/** The active provider's key, which downloads carry as their provider token. */
val PrefsManager.providerId: String get() = activeProfileId()

/** Ids PlayerActivity marked as watched for a type ("vod", "series") on this provider. */
fun PrefsManager.watchedIds(type: String): Set<String> = getFavoriteIds(type)

/** Save button of the recording settings dialog. */
typealias RecordingSettingsSaveListener = SettingsSaveListener
