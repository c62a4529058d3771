// Stand-ins under the shrunk names futures.PendingResult and futures.WaitNode: androidx.concurrent.futures
// AbstractResolvableFuture and its package-private Waiter.
package futures

typealias PendingResult = androidx.concurrent.futures.AbstractResolvableFuture<*>

/** AbstractResolvableFuture.Waiter */
class WaitNode {
    @Volatile
    var thread: Thread? = null

    @Volatile
    var next: WaitNode? = null
}
