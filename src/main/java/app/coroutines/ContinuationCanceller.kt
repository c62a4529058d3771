/*
 * Handles a failure callback for one continuation. It takes a cause from the continuation for the
 * inherited job. When x() is true, it first races on the dispatched continuation's r field: a
 * claimed marker there is swapped for the cause and the method returns early. Otherwise the field
 * is cleared before h(cause) runs.
 */
package app.coroutines

import app.coroutines.g0_2
import app.coroutines.h_2
import h5.a_2
import kotlinx.coroutines.internal.DispatchedContinuation

class ContinuationCanceller(
    @JvmField val continuation: h_2<*>
) : g0_2() {

    final override fun a(e1: Throwable?) {
        val cause = continuation.s(job)

        if (continuation.x()) {
            val cont = continuation.n as DispatchedContinuation<*>
            // A claimed reusable continuation keeps the cause instead of being cancelled now
            val reusableRefs = DispatchedContinuation.r
            loop@ while (true) {
                val state = reusableRefs.get(cont)
                val claimed = a_2.d
                if (state == claimed) {
                    do {
                        if (reusableRefs.compareAndSet(cont, claimed, cause)) return
                    } while (reusableRefs.get(cont) === claimed)
                    continue
                }
                // A Throwable already stored there means a cause was handed over before, so
                // nothing more is done.
                if (state is Throwable) return
                do {
                    if (reusableRefs.compareAndSet(cont, state, null)) break@loop
                } while (reusableRefs.get(cont) === state)
            }
        }
        continuation.h(cause)
        if (!continuation.x()) {
            continuation.q()
        }
    }
}
