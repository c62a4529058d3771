/*
 * Packs a type code, a position, an item and a payload into one Runnable so that different jobs
 * can be posted and run later; run() switches on the type and casts item and payload to what that
 * branch expects. Type 0 scrolls a list to an entry and focuses it, types 1 and 2 forward listener
 * and DRM events, 3 and 4 hand results to a k_2 registry, and 5 passes a result to a
 * DatabaseCallback. Every other type may move a PlayerActivity to LibVLC when the video is taller
 * than any hardware decoder supports. Callers must pair each type with matching item and payload
 * types, or run() throws ClassCastException.
 */
package app.playlist

import R.f
import R.a
import android.content.Intent
import android.content.IntentSender
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseCallback
import app.advanced.SideNavController
import app.player.tasks.UriPickListener
import c.k_2
import com.beltaro.tv.ui.player.PlayerActivity
import e.e_2
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class DeferredAction : Runnable {
    /**
     * Values 0 to 5 have their own branch in run(); every other value takes the player branch.
     */
    @JvmField
    val type: Int
    /**
     * In the player branch position carries the video height in pixels and payload the MIME type.
     */
    @JvmField
    val item: Any?
    @JvmField
    val position: Int
    @JvmField
    val payload: Any?

    constructor(position: Int, type: Int, item: Any?, payload: Any?) {
        this.type = type
        this.item = item
        this.position = position
        this.payload = payload
    }

    /**
     * Builds a type 0 action: scroll the RecyclerView payload to entry position of the item array
     * and focus that row.
     */
    constructor(position: Int, item: Array<CharSequence>, payload: RecyclerView) :
        this(position, 0, item, payload)

    /**
     * Builds a type 2 action; position is passed on as the state argument of onDrmSessionAcquired.
     */
    constructor(item: DrmSessionEventListener.EventDispatcher, payload: DrmSessionEventListener, position: Int) :
        this(position, 2, item, payload)

    override fun run() {
        when (type) {
            0 -> {
                val items = item as Array<CharSequence>
                var index = position
                // An out-of-range index falls back to the first entry, e.g. position 7 with five
                // items scrolls to entry 0.
                if (index < 0 || index >= items.size) {
                    index = 0
                }
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.scrollToPositionWithOffset(index, 0)
                // scrollToPositionWithOffset takes effect at the next layout, so a row not yet
                // bound has no holder here and gets no focus.
                val itemView = recyclerView.findViewHolderForAdapterPosition(index)?.itemView
                itemView?.let { view ->
                    view.isFocusableInTouchMode = true
                    view.requestFocus()
                    view.isFocusableInTouchMode = false
                }
            }
            1 -> androidx.media3.common.util.ListenerSnapshot.a(
                item as CopyOnWriteArraySet<*>,
                position,
                payload as ListenerSet.Event<Any?>
            )
            2 -> (payload as DrmSessionEventListener).onDrmSessionAcquired(
                (item as DrmSessionEventListener.EventDispatcher).windowIndex,
                item.mediaPeriodId,
                position
            )
            3 -> {
                val registry = item as k_2
                val result = (payload as f).a
                val key = registry.a.get(position) as String?
                key ?: return
                val callbackHolder = registry.e_3.get(key) as e_2?
                if (callbackHolder != null && callbackHolder.a != null) {
                    val callback = callbackHolder.a!!
                    if (registry.d.remove(key)) {
                        callback.a(result)
                    }
                } else {
                    registry.g.remove(key)
                    registry.f.put(key, result)
                }
            }
            4 -> {
                val registry = item as k_2
                val exception = payload as IntentSender.SendIntentException
                // The exception travels inside an Intent with the intent-sender action, with
                // result code 0 for this position.
                registry.a(
                    position,
                    0,
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            exception
                        )
                )
            }
            5 -> {
                val listener = (item as SideNavController).navController as DatabaseCallback
                val serializable = payload as Serializable
                listener.onResult(position, serializable)
            }
            else -> {
                val activity = item as PlayerActivity
                // Nothing happens when LibVLC is already in use or the height is zero or less.
                if (activity.useVlc || position <= 0) return
                val mime = payload as String
                if (mime.isBlank()) return
                if (!android.support.v4.media.session.b_2.v(activity)) return

                // Highest video height that a hardware decoder supports for this MIME type.
                var hwMaxHeight = 0
                try {
                    val list = MediaCodecList(0)
                    for (codec in list.codecInfos) {
                        if (codec.isEncoder) continue
                        val types = codec.supportedTypes
                        var match = false
                        for (supportedType in types) {
                            if (supportedType.equals(mime, ignoreCase = true)) {
                                match = true
                                break
                            }
                        }
                        if (!match) continue
                        var isHw = false
                        // From API 29 the codec reports hardware acceleration itself; before that,
                        // names starting with omx.google or c2.android or containing .sw. count as
                        // software.
                        if (Build.VERSION.SDK_INT >= 29) {
                            isHw = codec.isHardwareAccelerated
                        } else {
                            val name = codec.name.lowercase(Locale.ROOT)
                            isHw = !name.startsWith("omx.google") &&
                                !name.startsWith("c2.android") &&
                                !name.contains(".sw.")
                        }
                        if (!isHw) continue
                        val caps = codec.getCapabilitiesForType(mime).videoCapabilities ?: continue
                        val range = caps.supportedHeights
                        // Keeps the largest upper height over all matching hardware decoders, e.g.
                        // decoders topping out at 1088 and 2160 give 2160.
                        hwMaxHeight = maxOf(hwMaxHeight, range.upper)
                    }
                } catch (error: Throwable) {
                    // Any failure while querying codecs leaves the maximum at 0, so every positive
                    // height counts as unsupported and the switch goes ahead.
                    hwMaxHeight = 0
                }
                // A height the hardware can decode keeps the current player; e.g. 1080 against
                // 2160 returns here.
                if (position <= hwMaxHeight) return
                // Telemetry failures are swallowed so they cannot stop the switch.
                runCatching {
                    val device = DevTelemetry
                    val values = mapOf("mime" to mime, "h" to position, "hwMax" to hwMaxHeight)
                    device.track(activity, "vlc_switch", values)
                }
                val url = activity.streamUrl
                // The position is read before releasePlayer so VLC can resume there.
                val currentPos = activity.player?.currentPosition ?: 0L
                val resumeTime = currentPos.coerceAtLeast(0L)
                if (url.isBlank()) return
                if (activity.useVlc && activity.vlcPlayer != null) return
                activity.useVlc = true
                activity.releasePlayer()
                // Hides the ExoPlayer and poster views and shows the layout the VLC player is
                // attached to.
                activity.binding.playerView.visibility = View.GONE
                activity.binding.posterView.visibility = View.GONE
                activity.binding.vlcLayout.visibility = View.VISIBLE

                // No frame dropping or skipping, a 2000 ms network cache, any hardware decoder, no
                // stats and verbose logging.
                val arr = arrayOf<String>(
                    "--no-drop-late-frames",
                    "--no-skip-frames",
                    "--network-caching=2000",
                    "--avcodec-hw=any",
                    "--no-stats",
                    "-vv"
                )
                val options = ArrayList(arr.asList())
                val vlcInstance = LibVLC(activity.applicationContext, options)
                activity.libVlc = vlcInstance
                val mediaPlayer = MediaPlayer(vlcInstance)
                activity.vlcPlayer = mediaPlayer
                val layout = activity.binding.vlcLayout
                mediaPlayer.attachViews(layout, null, false, false)

                var fd: ParcelFileDescriptor? = null
                if (url.startsWith("content://")) {
                    fd = runCatching {
                        activity.contentResolver.openFileDescriptor(Uri.parse(url), "r")
                    }.getOrNull()
                }
                activity.vlcFileDescriptor = fd
                val media = fd?.let { Media(vlcInstance, it.fileDescriptor) } ?: Media(vlcInstance, Uri.parse(url))
                media.setHWDecoderEnabled(true, false)
                mediaPlayer.setMedia(media)
                // The player keeps its own reference to the media after setMedia, so the local one
                // is released.
                media.release()

                mediaPlayer.setEventListener(UriPickListener(activity))
                mediaPlayer.play()
                // The seek comes after play and only for a positive saved position.
                if (resumeTime > 0) {
                    mediaPlayer.setTime(resumeTime)
                }
            }
        }
    }
}
