// Stand-in under the name channels.BufferedChannel: hands on to the channel that kotlinx.coroutines.channels.Channel() builds (BufferedChannel is internal there).
package channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * A channel that passes every call to the library's own channel. The library's BufferedChannel
 * cannot be named outside kotlinx, so the factory builds it and this class hands on to it.
 */
open class BufferedChannel internal constructor(channel: Channel<Any?>) : Channel<Any?> by channel {

    constructor(capacity: Int, onUndeliveredElement: ((Any?) -> Any?)? = null) :
        this(Channel(capacity, BufferOverflow.SUSPEND, undeliveredHandler(onUndeliveredElement)))

    internal companion object {
        fun undeliveredHandler(handler: ((Any?) -> Any?)?): ((Any?) -> Unit)? =
            if (handler == null) null else { element -> handler(element) }
    }
}
