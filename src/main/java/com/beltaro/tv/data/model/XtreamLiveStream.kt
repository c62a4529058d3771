package com.beltaro.tv.data.model

/**
 * A get_live_streams entry as the catalogue writer receives it; the same JSON object as
 * [XtreamStream].
 */
typealias XtreamLiveStream = XtreamStream
