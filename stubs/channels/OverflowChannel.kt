// Stand-in under the name channels.OverflowChannel: hands on to the channel that kotlinx.coroutines.channels.Channel() builds for a dropping policy (ConflatedBufferedChannel is internal there).
package channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

class OverflowChannel(
    capacity: Int,
    onBufferOverflow: BufferOverflow,
    onUndeliveredElement: ((Any?) -> Any?)? = null
) : BufferedChannel(Channel(capacity, onBufferOverflow, undeliveredHandler(onUndeliveredElement)))
