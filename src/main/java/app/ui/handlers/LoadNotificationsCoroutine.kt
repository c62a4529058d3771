/*
 * Turns the repository's notification list for one device into card views in notifContainer. It
 * records the highest loaded id on the fragment and builds one focusable card for each remaining
 * notification. It then sends the shown ids as read in a separate coroutine. statusView carries
 * the empty or error text. LoadNotificationsCoroutine adapts the function to a suspend lambda that
 * takes the caller's scope.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.playlist.ClickHandler
import app.repository.LoadError
import app.repository.ViewSuccess
import com.beltaro.tv.R
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the notifications for [mac], skips those with id <= notif_cleared_max_id and
 * renders the rest as clickable cards. Marks them as read in the background and stores
 * the highest notification id in fragment.lastUpdateMillis.
 */
    suspend fun loadNotifications(
        coroutineScope: CoroutineScope,
        fragment: HomeFragment,
        mac: String,
        statusView: TextView,
        context: Context,
        notifContainer: LinearLayout
    ) {
        // The suspend call runs in the caller's context, since no dispatcher switch is made here.
        when (val result = fragment.providerClaimRepository.listNotifications(mac)) {
            is ViewSuccess -> {
                val notifications = result.view.notifications
                // A missing preference reads as 0, so with positive ids every notification is
                // shown until a cleared id is stored.
                val cleared = fragment.prefsManager.getPrefs().getLong("notif_cleared_max_id", 0)
                // Example: ids 3, 5 and 8 with cleared 5 leave only 8, and the filter keeps the
                // repository's order.
                val remaining = notifications.filter { it.id > cleared }
                // Highest id of all loaded notifications, or the cleared id when there are none
                fragment.lastUpdateMillis = notifications.maxOfOrNull { it.id } ?: cleared
                if (remaining.isNotEmpty()) {
                    // The status line is hidden only when at least one card follows. In the empty
                    // case it stays visible and just gets the text below.
                    statusView.visibility = View.GONE
                    for (n in remaining) {
                        // Each card is a vertical stack of up to three text views. A null or blank
                        // field adds no view, so a notification with none of them yields an empty
                        // padded card.
                        val card = LinearLayout(context).apply {
                            orientation = LinearLayout.VERTICAL
                            // Inside apply, resources belongs to the card itself, which is built
                            // from context.
                            val pad = resources.getDimensionPixelSize(R.dimen.dlg_btn_pad)
                            setPadding(pad, pad, pad, pad)
                            setBackgroundResource(R.drawable.dialog_button_bg)

                            // Title
                            if (!n.title.isNullOrBlank()) {
                                TextView(context).apply {
                                    text = n.title
                                    setTextColor(resources.getColor(R.color.accent_blue, null))
                                    textSize = 14f
                                    addView(this)
                                }
                            }

                            // Message
                            if (!n.message.isNullOrBlank()) {
                                TextView(context).apply {
                                    text = n.message
                                    setTextColor(resources.getColor(R.color.text_primary, null))
                                    textSize = 12f
                                    // The 4 here and the 6 below are raw pixels, while the card
                                    // padding comes from a dimension resource.
                                    setPadding(0, 4, 0, 0)
                                    addView(this)
                                }
                            }

                            // Date
                            if (!n.createdAt.isNullOrBlank()) {
                                TextView(context).apply {
                                    text = n.createdAt
                                    setTextColor(resources.getColor(R.color.text_hint, null))
                                    textSize = 11f
                                    setPadding(0, 6, 0, 0)
                                    addView(this)
                                }
                            }

                            // Both flags are set so the card can take focus and receive clicks
                            // from key navigation as well as touch.
                            isClickable = true
                            isFocusable = true
                            // Each card gets its own ClickHandler, built from context and this
                            // notification.
                            setOnClickListener(
                                ClickHandler(
                                    context,
                                    n,
                                    12
                                )
                            )
                        }
                        // Cards fill the container width and size to their content, with a gap
                        // above each card, the first one included.
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = fragment.resources.getDimensionPixelSize(R.dimen.dlg_btn_gap)
                        }
                        // Cards are appended after whatever the container already holds, since
                        // nothing is removed here.
                        notifContainer.addView(card, lp)
                    }
                    // The read mark runs in a launch that this function does not wait for, so it
                    // returns once the cards are added. The ids are sent as strings.
                    coroutineScope.launch {
                        fragment.providerClaimRepository.markNotificationsRead(mac, remaining.map { it.id.toString() })
                    }
                    // With no binding the notice is left unchanged.
                    fragment._binding?.permissionNoticeLayout?.visibility = View.GONE
                } else {
                    // This is reached both when the list is empty and when every id is at or below
                    // the cleared id.
                    statusView.text = "No notifications."
                }
            }

            is LoadError -> {
                // An error leaves lastUpdateMillis and the container unchanged.
                statusView.text = "Error: ${result.message}"
            }
        }
    }

/** The bell dialog's loader as the Java click handler starts it (its last argument is unused). */
class LoadNotificationsCoroutine(
    private val fragment: HomeFragment,
    private val mac: String,
    private val statusView: TextView,
    private val context: Context,
    private val notifContainer: LinearLayout,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope passed in is the one that later launches the read-mark request.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        loadNotifications(scope, fragment, mac, statusView, context, notifContainer)
}
