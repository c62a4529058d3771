package com.beltaro.tv.data.model

/**
 * A get_live_streams entry as the catch-up scan and the capability check read it; the same
 * JSON object as [XtreamStream], which XtreamApi.getLiveStreams returns.
 */
typealias XtreamChannel = XtreamStream
