package app.ui.handlers

/**
 * The live screen's guide panel: [scheme] is "default" (now/next lines) or "extended" (the
 * channel's programme grid), [currentChannelId] the stream id of the channel it follows.
 */
data class LiveEpgState(
    val scheme: String = "default",
    val currentChannelId: Int? = null
)
