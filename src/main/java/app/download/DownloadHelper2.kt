/*
 * Collects the download screen helpers: it asks for permissions, decides and offers storage
 * locations, turns a download and its live progress into a button label, and acts on a download
 * tap. A tap on an item with no download passes first through the one-time storage choice. A
 * finished item is played, and an unfinished one is continued or paused through DownloadManager.
 * Before the player launches, playDownload checks that the saved file still exists. If the file is
 * missing, it asks for the SD card or downloads the file again. Otherwise it starts PlayerActivity
 * with the item's metadata and any resume position.
 */
package app.download

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.data.query2.WatchHistoryRepository
import app.storage.StorageUtils
import app.playlist.AppUtils
import app.playlist.PrefsManager
import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

@Suppress("LongLine", "MagicNumber")
object DownloadHelper2 {
    val urlPattern = Regex("^https?://[^/]+/(movie|series)/[^/]+/[^/]+/([^/?]+)\\.([A-Za-z0-9]{2,5})$")

    /**
     * Requests only permissions that are still missing. POST_NOTIFICATIONS is asked for on Android
     * 13 and later, and WRITE_EXTERNAL_STORAGE only when wantStorage is set and the device is
     * below Android 10. If neither applies, nothing is requested. 4720 is the request code passed
     * back to the activity's result callback, and any exception from the request is swallowed.
     */
    @JvmStatic
    fun requestNotificationPermissions(activity: Activity, wantStorage: Boolean) {
        val needed = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            needed.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        if (
            wantStorage &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (needed.isNotEmpty()) {
            runCatching {
                ActivityCompat.requestPermissions(activity, needed.toTypedArray(), 4720)
            }
        }
    }

    /**
     * The recording settings on a TV, as three pickers in turn (quality, auto stop, publish to the
     * gallery), each stored as it is picked; onDone runs after the last one.
     */
    fun showRecordingSettings(activity: Activity, prefs: PrefsManager, onDone: () -> Any?) {
        // Keys and labels line up by index. The stored key is found by indexOf, so a stored value
        // not in this array preselects -1.
        val qualityKeys = arrayOf("source", "1080", "720", "480", "320")
        val qualityLabels = arrayOf<CharSequence>(
            activity.getString(2132083280), activity.getString(2132083274), activity.getString(2132083277),
            activity.getString(2132083276), activity.getString(2132083275),
        )
        // Values are minutes, with 0 as the first choice. The stored int is matched by value, so a
        // number outside this list preselects -1.
        val autoStopMinutes = intArrayOf(0, 15, 30, 60, 120, 240)
        val autoStopLabels = arrayOf<CharSequence>(
            activity.getString(2132083270), activity.getString(2132083265), activity.getString(2132083267),
            activity.getString(2132083268), activity.getString(2132083264), activity.getString(2132083266),
        )
        val settings = prefs.getPrefs()
        // Each picker opens from the previous one's onPicked. Values are written with apply(),
        // which updates the in-memory prefs at once, so later reads of settings see the new value.
        // In the gallery picker, index 0 means On and is stored as true.
        AppUtils.showPickerDialog(
            activity, activity.getString(2132083284), qualityLabels,
            qualityKeys.indexOf(settings.getString("recording_quality", "source")),
            onPicked = { quality ->
                settings.edit().putString("recording_quality", qualityKeys[quality as Int]).apply()
                AppUtils.showPickerDialog(
                    activity, activity.getString(2132083284), autoStopLabels,
                    autoStopMinutes.indexOf(settings.getInt("recording_auto_stop_min", 0)),
                    onPicked = { stop ->
                        settings.edit().putInt("recording_auto_stop_min", autoStopMinutes[stop as Int]).apply()
                        AppUtils.showPickerDialog(
                            activity, "Publish to gallery", arrayOf<CharSequence>("On", "Off"),
                            if (settings.getBoolean("recording_publish_gallery", false)) 0 else 1,
                            onPicked = { publish ->
                                settings.edit().putBoolean("recording_publish_gallery", publish == 0).apply()
                                onDone()
                            },
                        )
                    },
                )
            },
        )
    }

    /**
     * Returns one of four storage codes. SD is used only if it was chosen and a card is present
     * right now: public_sd on Android 10 and later, private_sd below that. downloads_public
     * defaults to true, so a fresh install gives public. If SD was chosen but the card is gone and
     * downloads_public is false, the result is private.
     */
    @JvmStatic
    fun downloadStorageLocation(context: Context, prefs: PrefsManager): String =
        when {
            prefs.sharedPrefs().getBoolean("downloads_on_sd", false) && StorageUtils.sdCardRoot(context) != null ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "public_sd" else "private_sd"
            prefs.sharedPrefs().getBoolean("downloads_public", true) -> "public"
            else -> "private"
        }

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device language. Returns
     * null for null input or for any URL the pattern rejects.
     */
    fun extractFileExtension(url: String?): String? =
        url
            ?.trim()
            ?.let { urlPattern.find(it)?.groupValues?.get(3)?.lowercase(Locale.ROOT) }

    /**
     * Checks in a fixed priority order: no item, done, failed, paused, live progress, running,
     * then queued. The first match decides the label, so a failed item never shows a percentage.
     */
    fun describeDownloadStatus(downloadItem: DownloadItem?, liveProgress: LiveProgress?): String {
        if (downloadItem == null) return "Download"
        if (downloadItem.isDone()) return "Downloaded"
        if (downloadItem.status == "failed") return "Retry download"
        if (downloadItem.status == "paused") return "Paused ${downloadItem.getProgress()}%"
        val progressValue = liveProgress
        // Live progress wins only if it is for this same download and has a known total, so an
        // update from another download, or one of unknown size, falls through to the stored
        // percentage.
        if (progressValue != null && progressValue.id == downloadItem.downloadId && progressValue.total > 0) {
            return "${progressValue.progressPercent()}%"
        }
        if (downloadItem.status == "running") {
            return "${downloadItem.getProgress()}%"
        }
        // A count of zero or less means either nothing has arrived yet or the size is unknown, so
        // no percentage is shown. For example, 400 of 1000 bytes gives Queued 40%.
        if (downloadItem.downloadedBytes <= 0L || downloadItem.totalBytes <= 0L) {
            return "Queued"
        }
        return "Queued ${downloadItem.getProgress()}%"
    }

    fun onDownloadClicked(
        activity: Activity,
        prefs: PrefsManager,
        existingDownload: DownloadItem?,
        actionFunc: (DownloadItem?) -> Unit,
        playFunc: (DownloadItem) -> Unit
    ) {
        if (existingDownload == null) {
            // On first use a storage dialog may come first, so actionFunc can run later, from the
            // picker callback.
            ensureDownloadsSetup(activity, prefs) { actionFunc(null) }
            return
        }
        if (existingDownload.isDone()) {
            playFunc(existingDownload)
            return
        }
        val downloadId = existingDownload.downloadId
        val status = existingDownload.status
        when {
            status == "paused" || status == "failed" -> {
                // continueDownload runs on DownloadManager's scope, so the toast appears without
                // waiting for it.
                DownloadManager.scope.launch { continueDownload(downloadId) }
                Toast.makeText(activity, "Download continues on the Dashboard.", Toast.LENGTH_SHORT).show()
            }
            else -> {
                // any other state: pause it
                DownloadManager.cancelDownload(downloadId)
                Toast.makeText(activity, "Download paused.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun playDownload(context: Context, item: DownloadItem, initialPositionMs: Long) {
        val storedLocation = item.location
        // An SD-stored item whose file is missing while no card is mounted is treated as a removed
        // card. The user is asked to insert it instead of downloading again.
        if (storedLocation != null &&
            (item.storage == "public_sd" || item.storage == "private_sd") &&
            !StorageUtils.exists(context, storedLocation) &&
            StorageUtils.sdCardRoot(context) == null
        ) {
            Toast.makeText(
                context,
                "Insert the SD card / USB drive this was saved to, then tap Play again.",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val downloadId = item.downloadId
        // Any other missing file, or no saved location, downloads the same id again and does not
        // open the player.
        if (storedLocation == null || !StorageUtils.exists(context, storedLocation)) {
            DownloadManager.scope.launch { downloadAgain(downloadId) }
            Toast.makeText(
                context,
                "The file was removed from this device, so it is downloading again.",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // This is a var because the apply block below may replace it with a file URI before it is
        // put in the intent.
        var effectiveLocation: String = storedLocation
        // A non-blank subtitle is joined to the title with a bullet, for example Title  •  Sub.
        val channelName = if (item.subtitle.isNullOrBlank()) {
            item.title
        } else {
            "${item.title}  \u2022  ${item.subtitle}"
        }
        val intent = Intent(context, PlayerActivity::class.java).apply {
            if (!effectiveLocation.startsWith("content://")) {
                effectiveLocation = Uri.fromFile(File(effectiveLocation)).toString()
            }
            putExtra("stream_url", effectiveLocation)
            if (!item.sourceUrl.isNullOrBlank()) {
                putExtra("history_url", item.sourceUrl)
            }
            putExtra("download_id", downloadId)
            putExtra("channel_name", channelName)
            putExtra("vod_title", item.title)
            putExtra("logo_url", item.posterUrl)
            putExtra("is_vod", true)
            // streamId is text; only a positive integer is sent as stream_id, and otherwise the
            // extra is left out.
            val parsedStreamId = item.streamId.toIntOrNull()
            if (parsedStreamId != null && parsedStreamId > 0) putExtra("stream_id", parsedStreamId)
            // Season and episode are sent only for episodes that have both numbers.
            if (item.mediaKind == "episode" && item.season != null && item.episode != null) {
                putExtra("series_season", item.season)
                putExtra("series_episode", item.episode)
            }
            // A position of 0 or less adds no extra, so playback starts from the beginning.
            if (initialPositionMs > 0L) {
                putExtra("resume_position_ms", initialPositionMs)
            }
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(intent)
    }

    /**
     * If the setup flag is already true, onReady runs at once. Otherwise it is handed to the
     * storage dialog and runs only from its picker handler.
     */
    fun ensureDownloadsSetup(
        activity: Activity,
        prefs: PrefsManager,
        onReady: () -> Unit,
    ) {
        if (prefs.sharedPrefs().getBoolean("downloads_setup_done", false)) {
            onReady()
            return
        }
        showStorageChoiceDialog(activity, prefs, onReady)
    }

    /**
     * Option indices are 0 for the public phone library, 1 for private, and 2 for the card, which
     * is added only when a card label exists. The chosen index goes to ActionHandler together with
     * prefs and onReady.
     */
    @JvmStatic
    fun showStorageChoiceDialog(activity: Activity, prefs: PrefsManager, onReady: () -> Any?) {
        val card = StorageUtils.sdCardLabel(activity)
        val labels =
            arrayListOf<CharSequence>(
                "Phone library — visible in Gallery, stays if the app is removed",
                "Private — only inside Beltaro TV",
            )
        // The card's wording follows downloadStorageLocation: public on Android 10 and later, the
        // app's own folder below that.
        if (card != null) {
            labels.add(
                "$card" +
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        " — visible in Gallery, stays if the app is removed"
                    } else {
                        " — inside Beltaro TV's folder on the card"
                    },
            )
        }
        // Uses the same priority as downloadStorageLocation, so a saved SD choice with no card
        // present preselects 0 or 1.
        val preselected = when {
            prefs.sharedPrefs().getBoolean("downloads_on_sd", false) && card != null -> 2
            prefs.sharedPrefs().getBoolean("downloads_public", true) -> 0
            else -> 1
        }
        AppUtils.showPickerDialog(
            activity,
            "Save downloads to",
            labels.toTypedArray(),
            preselected,
            onPicked = ActionHandler(prefs, activity, onReady, 0),
        )
    }

    /**
     * Returns 0 when streamId is not numeric, when the history lookup throws, or when there is no
     * entry.
     */
    suspend fun getResumePosition(historyRepo: WatchHistoryRepository, d: DownloadItem): Long {
        val streamIdInt = d.streamId.toIntOrNull() ?: return 0L
        // Episodes are looked up in history under series, and every other kind under vod.
        val typeForHistory = if (d.mediaKind == "episode") "series" else "vod"
        val historyEntry = runCatching { historyRepo.findItem(streamIdInt, typeForHistory, d.providerToken) }.getOrNull()
            ?: return 0L
        // Resumes only past 30,000 and before the last 5% of a known duration. With a duration of
        // 2,000,000 the cutoff is 1,900,000, so 1,200,000 resumes and 1,950,000 gives 0. A
        // duration of 0 or less allows any position past 30,000.
        return if (historyEntry.position > 30_000 &&
            (historyEntry.duration <= 0 || historyEntry.position < historyEntry.duration - historyEntry.duration / 20)
        ) {
            historyEntry.position
        } else {
            0L
        }
    }
}
