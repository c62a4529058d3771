/*
 * Builds a timeshift URL for a finished guide programme from the saved server and login, then
 * opens the player with it, marked as both VOD and catch-up.
 */
package app.advanced

import android.content.Context
import android.content.Intent
import app.catchup.tasks.getTimeZoneId
import app.playlist.PrefsManager
import app.playlist.ServerUrlHelper
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.data.model.CachedEpgProgram
import com.beltaro.tv.ui.player.PlayerActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Plays a finished programme from the guide as the catch-up screen does: the timeshift URL gets
 * its start in the provider's time zone and its length in whole minutes (at least 1).
 */
internal fun startCatchupPlayback(
    context: Context,
    prefsManager: PrefsManager,
    channel: CachedChannel,
    program: CachedEpgProgram,
) {
    // A missing server, username or password is passed on as an empty string rather than stopping
    // the launch.
    val server = prefsManager.getServerUrl() ?: ""
    val user = prefsManager.getUsername() ?: ""
    val pass = prefsManager.getPassword() ?: ""
    // For example, a programme of 5,400,000 ms gives 90 minutes, while one of 30,000 ms rounds
    // down to 0 and is raised to 1.
    val minutes = ((program.endUtcMs - program.startUtcMs) / 60000L).toInt().coerceAtLeast(1)
    val fmt = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
    val zoneId = prefsManager.getTimeZoneId()
    // A null or blank saved zone falls back to the device's default zone.
    fmt.timeZone = if (zoneId.isNullOrBlank()) TimeZone.getDefault() else TimeZone.getTimeZone(zoneId)
    val start = fmt.format(Date(program.startUtcMs))
    val url = ServerUrlHelper.timeshiftUrl(channel.streamId, minutes, server, user, pass, start)
    context.startActivity(Intent(context, PlayerActivity::class.java).apply {
        putExtra("stream_id", channel.streamId)
        putExtra("channel_name", channel.name + " (Catch-up)")
        putExtra("stream_url", url)
        putExtra("logo_url", channel.streamIcon)
        putExtra("is_vod", true)
        putExtra("is_catchup", true)
    })
}
