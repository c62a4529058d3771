/*
 * Provides a shared OkHttpClient, a hashed device identity, rating and sort helpers, QR bitmaps
 * and a list-picker dialog. The client and the PrefsManager it was built from live in companion
 * fields guarded by one lock, so every AppUtils instance sees the same client. getOrCreateClient
 * must run once before currentClient can build lazily, and rebuildClient swaps in a client built
 * from the current proxy settings. Identity values are hashed with sha256Hex and cached in
 * "device_id_prefs", so getShortCode and getDeviceSummary derive from the first stored getDeviceId
 * result. Rating text passes through parseRating before any filter, sort or badge uses it.
 */
package app.playlist

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.EncodeHintType
import com.beltaro.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Instances hold no state of their own; all client state sits in the companion, so primary and
 * secondary share it.
 */
class AppUtils {

    /**
     * Records prefs as the settings for later rebuilds even when a client already exists, then
     * returns that client or builds and stores one; the lock makes concurrent first callers get
     * the same client.
     */
    fun getOrCreateClient(prefs: PrefsManager): OkHttpClient {
        synchronized(lock) {
        settings = prefs
        val existing = client
        if (existing != null) return existing
        val fresh = buildClient(prefs)
        client = fresh
        return fresh
        }
    }

    /**
     * The fast path reads the volatile client without locking; if none exists yet it needs
     * settings from an earlier getOrCreateClient call, otherwise checkNotNull throws
     * IllegalStateException with the message below.
     */
    fun currentClient(): OkHttpClient =
        client ?: checkNotNull(settings) {
            "SharedOkHttp.current() called before build() — AppModule should have built it at DI init"
        }.let { getOrCreateClient(it) }

    /** The Java callers' name for currentClient. */
    fun getClient(): OkHttpClient = currentClient()

    /** The Java callers' name for rebuildClient: builds again with the latest proxy settings. */
    fun reset() = rebuildClient()

    /**
     * The id is computed and cached before the hint step, so the return value does not depend on
     * whether an advertising id is available.
     */
    suspend fun getDeviceIdSuspend(context: Context): String {
        val hashed = getDeviceId(context)
        sendPhoneHint(context)
        return hashed
    }

    /**
     * Does nothing until getOrCreateClient has stored settings. Idle connections of the old
     * client's pool are evicted first, with any failure ignored; the new client is stored under
     * the lock, so readers get either the old or the new one.
     */
    fun rebuildClient() {
        synchronized(lock) {
        val prefs = settings ?: return
        try {
            client?.connectionPool?.evictAll()
        } catch (_: Throwable) {}
        client = buildClient(prefs)
        }
    }

    /**
     * Stores a SHA-256 of the advertising id under "phone_hint" beside the time it was stored;
     * while no hint is cached the loader runs on every call.
     */
    suspend fun sendPhoneHint(context: Context) {
        val prefs = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE)
        val lastSent = prefs.getLong("phone_hint_at", 0L)
        val cached = prefs.getString("phone_hint", null)
        // The stored hint is refreshed at most once a week.
        if (cached != null && System.currentTimeMillis() - lastSent < 7 * 24 * 60 * 60_000L) return
        // The loader runs on the IO dispatcher; a null result returns before either stored value
        // changes, so the next call tries again.
        val advertisingId = withContext(Dispatchers.IO, AdvertisingIdLoader(context, null) as suspend CoroutineScope.() -> String?) ?: return
        // A fixed prefix is hashed with the id, so the stored value is 64 lowercase hex characters
        // rather than the raw id.
        val hashed = sha256Hex("exampletv-link:$advertisingId")
        prefs.edit()
            .putString("phone_hint", hashed)
            .putLong("phone_hint_at", System.currentTimeMillis())
            .apply()
    }

    companion object {

        /**
         * Two instances that share the companion's client and settings.
         */
        @JvmField val primary = AppUtils()
        @JvmField val secondary = AppUtils()

        /** The Java callers' name for the shared instance (SwitchingProvider id 0). */
        @JvmField val INSTANCE = primary

        /**
         * Monitor for both synchronized blocks; every instance locks on this one object.
         */
        val lock = ClientFactory()

        /**
         * Volatile so currentClient's unlocked read sees a client stored under the lock by another
         * thread.
         */
        @Volatile private var client: OkHttpClient? = null

        /**
         * Last PrefsManager passed to getOrCreateClient; rebuildClient and currentClient build
         * from it.
         */
        @Volatile private var settings: PrefsManager? = null

        /**
         * Fixed 20 s timeouts, a pool of up to 10 idle connections kept 2 minutes and the shared
         * DnsResolver apply to every client; a proxy is added only when the checks below pass.
         */
        fun buildClient(prefsManager: PrefsManager): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .connectionPool(ConnectionPool(10, 2, TimeUnit.MINUTES))
                .dns(DnsResolver.INSTANCE)
            val prefs = prefsManager.preferences()
            // A proxy needs the enabled flag, a non-blank host and a port above zero; failing any
            // one gives a direct client, e.g. a set host with port 0.
            if (prefs.getBoolean("custom_proxy_enabled", false) &&
                !prefsManager.proxyHost().isBlank() && prefsManager.proxyPort() > 0
            ) {
                // Only "HTTP" in any letter case selects an HTTP proxy; any other type text, blank
                // included, falls to SOCKS.
                val proxyType = if (prefsManager.proxyType().equals("HTTP", ignoreCase = true)) {
                    Proxy.Type.HTTP
                } else {
                    Proxy.Type.SOCKS
                }
                // The address is left unresolved, so building the client does no DNS lookup of the
                // proxy host.
                builder.proxy(
                    Proxy(
                        proxyType,
                        InetSocketAddress.createUnresolved(prefsManager.proxyHost(), prefsManager.proxyPort()),
                    ),
                )
                // Credentials are attached only with a non-blank user; a missing password in the
                // secure store becomes an empty string.
                if (!prefsManager.proxyUser().isBlank()) {
                    val proxyPass = prefsManager.securePreferences().getString("custom_proxy_pass", "") ?: ""
                    builder.proxyAuthenticator(ProxyAuthenticator(prefsManager.proxyUser(), proxyPass))
                }
            }
            return builder.build()
        }

        /**
         * Returns the stored id if present; otherwise hashes the Android ID, or a
         * maker/model/board string when that value is null, blank or the listed value, and stores
         * the result, so later changes to those inputs never change the id.
         */
        @JvmStatic
        fun getDeviceId(context: Context): String {
            val prefs = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE)
            prefs.getString("device_id", null)?.let { return it }

            val androidId = Settings.Secure.getString(
                context.contentResolver, Settings.Secure.ANDROID_ID,
            )
            val isBogus = androidId == null ||
                androidId.isBlank() ||
                androidId == "9774d56d682e549c"
            // The fallback joins the three build fields without separators, so devices with the
            // same maker, model and board get the same id.
            val raw = if (isBogus) {
                "exampletv-fallback:" + Build.MANUFACTURER + Build.MODEL + Build.BOARD
            } else {
                "exampletv:$androidId"
            }
            val hashed = sha256Hex(raw)
            prefs.edit().putString("device_id", hashed).apply()
            return hashed
        }

        /**
         * Cached after the first call; takes the first eight hex characters of the device id, e.g.
         * hash "3fa9c01b…" gives "ST-3FA9-C01B". A SHA-256 hex string has 64 characters, so both
         * substrings are always in range.
         */
        @JvmStatic
        fun getShortCode(context: Context): String {
            val prefs = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE)
            prefs.getString("short_code", null)?.let { return it }
            val hash = getDeviceId(context)
            val chars = hash
                .take(8)
                .uppercase(Locale.ROOT)
            val short = "ST-${chars.substring(0, 4)}-${chars.substring(4, 8)}"
            prefs.edit().putString("short_code", short).apply()
            return short
        }

        /** The device line of the live screen's stream status dialog: short code, maker and model. */
        @JvmStatic
        fun getDeviceSummary(context: Context): String =
            getShortCode(context) + " · " + Build.MANUFACTURER + " " + Build.MODEL

        /**
         * A minimum of zero or below accepts everything; otherwise unparsable text counts as 0 and
         * fails, e.g. minimum 7 with "6,9" parses to 6.9 and is rejected.
         */
        @JvmStatic
        fun meetsMinRating(minRating: Int, ratingText: String?): Boolean =
            minRating <= 0 || (parseRating(ratingText) ?: 0f) >= minRating

        /**
         * Name modes compare keys case-insensitively; "rating_desc" puts higher parsed ratings
         * first, counts unparsable ones as 0 and breaks ties by the raw rating string; any other
         * mode returns the input list itself, unsorted.
         */
        @JvmStatic
        fun <T> sortByKey(
            list: List<T>,
            mode: String,
            key: (T) -> String,
            rating: (T) -> String?,
        ): List<T> = when (mode) {
            "name_asc" -> list.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, key))
            "name_desc" -> list.sortedWith(compareByDescending(String.CASE_INSENSITIVE_ORDER, key))
            "rating_desc" ->
                list.sortedWith(
                    compareByDescending<T> { parseRating(rating(it)) ?: 0f }
                        .thenBy(rating),
                )
            else -> list
        }

        /** A poster's rating badge: "★ 7.5" from the panel's rating text, hidden when there is none. */
        @JvmStatic
        fun bindRating(view: TextView, ratingText: String?) {
            val rating = parseRating(ratingText)
            if (rating == null || rating <= 0f) {
                view.visibility = View.GONE
                return
            }
            // Locale.US keeps a dot as the decimal mark with one decimal, e.g. "7,5" shows as "★
            // 7.5".
            view.text = "\u2605 " + String.format(Locale.US, "%.1f", rating)
            view.visibility = View.VISIBLE
        }

        /**
         * Sets the sort label from the mode, showing unknown modes as "Latest", and activates each
         * toggle only when the value read through getSelected equals its number; with a null
         * homeSort only the toggles change.
         */
        @JvmStatic
        fun bindSortState(
            homeSort: TextView?,
            getMode: () -> String,
            firstToggle: TextView,
            getSelected: () -> Number,
            secondToggle: TextView,
        ) {
            if (homeSort != null) {
                val label = when (getMode()) {
                    "name_asc" -> "A-Z"
                    "name_desc" -> "Z-A"
                    "rating_desc" -> "★ High→Low"
                    else -> "Latest"
                }
                homeSort.text = "Sort: $label ▾"
            }
            firstToggle.isActivated = getSelected().toInt() == 7
            secondToggle.isActivated = getSelected().toInt() == 8
        }

        /**
         * Keeps items rated 7 or more, orders them highest first, then drops later items whose
         * trimmed, lowercased title matches an earlier one, so each title keeps its highest-rated
         * entry; at most 20 come back in a new ArrayList.
         */
        fun <T> pickTopUnique(items: List<T>, rating: (T) -> String?, title: (T) -> String): ArrayList<T> =
            items
                .mapNotNull { item -> parseRating(rating(item))?.takeIf { r -> r >= 7f }?.let { r -> item to r } }
                .sortedByDescending { r -> r.second }
                .distinctBy { r -> title(r.first).trim().lowercase(Locale.ROOT) }
                .take(20)
                .mapTo(ArrayList()) { r -> r.first }

        /**
         * Accepts a comma as the decimal mark and only values above 0 up to 10, e.g. " 8,2 " gives
         * 8.2, while "0", "11" and "N/A" all give null.
         */
        @JvmStatic
        fun parseRating(text: String?): Float? {
            val cleaned = text?.trim()?.replace(',', '.') ?: return null
            val parsed: Float? = cleaned.toFloatOrNull()
            return parsed.takeIf { it != null && it > 0f && it <= 10f }
        }

        /**
         * Same badge format as bindRating, but the text is also cleared when hidden, so a reused
         * view shows no old rating.
         */
        @JvmStatic
        fun setRatingText(tv: TextView, text: String?) {
            val rating = parseRating(text)?.let { r ->
                "★ " + String.format(Locale.US, "%.1f", r)
            }
            tv.text = rating.orEmpty()
            tv.visibility = if (rating == null) View.GONE else View.VISIBLE
        }

        /**
         * Encodes text into a 480 by 480 matrix with a one-module margin and UTF-8, then copies it
         * cell by cell into a new ARGB_8888 bitmap, black for set cells and white otherwise.
         */
        fun buildQrCode(text: String): Bitmap {
            val hints = mapOf(
                EncodeHintType.MARGIN to 1,
                EncodeHintType.CHARACTER_SET to "UTF-8",
            )
            val matrix = N0.a_2.p(text, 480, 480, hints)
            return Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).also { bmp ->
                for (x in 0 until 480) {
                    for (y in 0 until 480) {
                        bmp.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
            }
        }

        /**
         * Each digest byte is formatted as two lowercase hex digits, so the result is always 64
         * characters.
         */
        fun sha256Hex(input: String): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(
                input.toByteArray(Charsets.UTF_8),
            )
            return digest.joinToString("") { "%02x".format(it) }
        }

        /**
         * showPickerDialog as the decompiled Java callers reach it: the values they list, then the
         * mask of the defaulted ones (the checkmarks keep their default).
         */
        @JvmStatic
        fun showPickerDialog(
            context: Context,
            title: CharSequence?,
            items: Array<CharSequence>,
            checkedIndex: Int,
            neutralLabel: String?,
            neutralCommand: (() -> Any?)?,
            onPicked: (Any?) -> Any?,
            mask: Int,
        ) = showPickerDialog(context, title, items, checkedIndex, neutralLabel, neutralCommand, onPicked)

        /**
         * Shows the items in a focusable list inside an AlertDialog with an optional logo title
         * header, an optional neutral button and a Cancel button. The adapter is attached after
         * create so its callback can dismiss that dialog when an item is picked.
         */
        fun showPickerDialog(
            context: Context,
            title: CharSequence?,
            items: Array<CharSequence>,
            checkedIndex: Int,
            neutralLabel: String? = null,
            neutralCommand: (() -> Any?)? = null,
            onPicked: (Any?) -> Any?,
            showCheckmarks: Boolean = true,
        ) {
            val recyclerView =
                RecyclerView(context).apply {
                    layoutManager = LinearLayoutManager(context)
                    isFocusable = true
                    isFocusableInTouchMode = false
                    clipChildren = false
                    clipToPadding = false
                    overScrollMode = View.OVER_SCROLL_NEVER
                }
            val builder = AlertDialog.Builder(context, R.style.NormalDialogTheme).setView(recyclerView)
            // The header is built only for a non-empty title; sizes are dp scaled by density, e.g.
            // density 2 gives 40 px side padding and a 4 px divider.
            if (!title.isNullOrEmpty()) {
                val dp = context.resources.displayMetrics.density
                val header = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(
                        (20 * dp).toInt(), (18 * dp).toInt(),
                        (20 * dp).toInt(), (10 * dp).toInt(),
                    )
                }
                val row = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                }
                val icon = ImageView(context).apply {
                    setImageResource(R.drawable.ic_app_logo)
                    val sz = (24 * dp).toInt()
                    layoutParams = LinearLayout.LayoutParams(sz, sz).apply {
                        setMargins(0, 0, (10 * dp).toInt(), 0)
                    }
                }
                val tv = TextView(context).apply {
                    text = title
                    setTextColor(context.getColor(R.color.beltaro_text))
                    textSize = 18f
                    setTypeface(typeface, android.graphics.Typeface.BOLD)
                }
                row.addView(icon)
                row.addView(tv)
                val line = View(context).apply {
                    layoutParams = LinearLayout.LayoutParams(-1, (2 * dp).toInt()).apply {
                        setMargins(0, (12 * dp).toInt(), 0, 0)
                    }
                    setBackgroundColor(context.getColor(R.color.beltaro_border))
                }
                header.addView(row)
                header.addView(line)
                builder.setCustomTitle(header)
            }
            // The neutral button appears only when both a label and a command are given.
            if (!neutralLabel.isNullOrEmpty() && neutralCommand != null) {
                builder.setNeutralButton(
                    neutralLabel,
                    DismissClickListener(0, neutralCommand),
                )
            }
            builder.setNegativeButton(R.string.action_cancel, null)
            val dialog = builder.create()
            recyclerView.adapter = OptionAdapter(items, checkedIndex, showCheckmarks, DismissingCallback(onPicked, true, dialog))
            dialog.show()
            // Posted so focus moves to the checked item after the dialog has shown and the list
            // has had a chance to lay out.
            recyclerView.post(FocusCheckedItem(checkedIndex, items, recyclerView))
        }

        /** The picker list dialog under the name the download list calls, with the mask of its defaulted arguments. */
        @JvmStatic
        fun showListDialog(
            context: Context,
            title: CharSequence?,
            items: Array<CharSequence>,
            checkedIndex: Int,
            neutralLabel: String?,
            neutralCommand: (() -> Any?)?,
            onPicked: (Any?) -> Any?,
            mask: Int,
        ) = showPickerDialog(context, title, items, checkedIndex, neutralLabel, neutralCommand, onPicked)
    }
}
