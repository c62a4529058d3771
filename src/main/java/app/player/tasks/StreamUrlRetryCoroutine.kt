/*
 * Shows a reloading message, waits, then retries playback with a URL chosen by retryCount. When
 * high is set and rewriteHlsUrl changes the URL, that rewrite is played first and the count is
 * ignored. Count 1 replays the URL as it is, 2 downgrades HTTPS ports and scheme, 3 uses the HLS
 * rewrite, and any other count flips the decoder and rebuilds the player.
 */
package app.player.tasks

import android.view.View
import com.beltaro.tv.R
import com.beltaro.tv.ui.player.PlayerActivity
import java.util.regex.Pattern
import kotlinx.coroutines.delay

class StreamUrlRetryCoroutine(
    private val activity: PlayerActivity,
    private val high: Boolean,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // For example, retryCount 3 waits 6000 ms, and zero retries at once.
    val timeout = activity.retryCount * 2000L
    activity.binding.apply {
        seekLayout.visibility = View.VISIBLE
        titleText.text = activity.getString(R.string.please_wait_reloading_video)
    }
    delay(timeout)

    if (high) {
        val rewrittenUrl = PlayerActivity.rewriteHlsUrl(activity.streamUrl)
        if (rewrittenUrl != activity.streamUrl) {
            activity.playUrlAgain(rewrittenUrl)
            return
        }
    }

    fun Int.applyRetryAction() = when {
        this == 1 -> activity.streamUrl
        this == 2 -> (activity.streamUrl // https to http
            .replace(":8443", ":8080")
            .replace(":443/", ":80/")
            .let { qualifiedUrl ->
                Pattern.compile(":443$").matcher(qualifiedUrl).replaceAll(":80")
            }.let {
                if (it.startsWith("https://")) it.replace("https://", "http://")
                else it
            })

        this == 3 -> PlayerActivity.rewriteHlsUrl(activity.streamUrl)

        else -> {
            // Returns null after the decoder toggle, so playUrlAgain is skipped.
            activity.hwDecoder = !activity.hwDecoder
            activity.initPlayer()
            null
        }
    }

    activity.retryCount.applyRetryAction()?.let {
        activity.playUrlAgain(it)
    }
}
}
