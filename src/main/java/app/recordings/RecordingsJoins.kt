package app.recordings

import app.playlist.PrefsManager

/* The names the recordings screen's listeners read the settings under. */

/** The active provider's key, which downloads carry as their provider token. */
val PrefsManager.providerId: String get() = activeProfileId()

/** Ids PlayerActivity marked as watched for a type ("vod", "series") on this provider. */
fun PrefsManager.watchedIds(type: String): Set<String> = getFavoriteIds(type)

/** Save button of the recording settings dialog. */
typealias RecordingSettingsSaveListener = SettingsSaveListener

/** A row action of the downloads list (0: play, retry, resume or pause; 1: delete or cancel). */
class RecordingItemAction(
    fragment: com.beltaro.tv.ui.recordings.RecordingsFragment,
    item: com.beltaro.tv.download.DownloadItem,
    variant: Int,
) : () -> Unit {
    private val action = DeleteConfirmAction(fragment, item, variant)

    override fun invoke() {
        action.invoke()
    }
}

/** A queue move of the downloads list (0: to the top, 1: up, 2: down). */
class QueueMoveAction(item: com.beltaro.tv.download.DownloadItem, variant: Int) : () -> Unit {
    private val action = CancelAction(item, variant)

    override fun invoke() {
        action.invoke()
    }
}
