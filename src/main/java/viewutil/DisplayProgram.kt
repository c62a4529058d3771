package viewutil

import com.beltaro.tv.data.model.CachedEpgProgram
import com.beltaro.tv.data.model.XtreamEpgItem

/**
 * A stored guide row as the guide list shows it: title, description and start/stop in Unix seconds.
 */
fun CachedEpgProgram.toDisplayProgram(): XtreamEpgItem = XtreamEpgItem(
    epgId = channelEpgId,
    title = title,
    description = description,
    startTimestamp = (startUtcMs / 1000L).toString(),
    stopTimestamp = (endUtcMs / 1000L).toString(),
)
