// Stand-in under the shrunk name futures.ListenerNode: androidx.concurrent.futures AbstractResolvableFuture's package-private Listener.
package futures

import java.util.concurrent.Executor

/** AbstractResolvableFuture.Listener */
class ListenerNode(
    @JvmField val task: Runnable?,
    @JvmField val executor: Executor?,
) {
    @JvmField var next: ListenerNode? = null
}
