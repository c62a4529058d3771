/*
 * Provides a list node bound to one job that can take itself out of that job's state. b() reads
 * the job state in a loop. If this node alone is the state, it swaps in z_2.j_2 by
 * compare-and-set. If the state holds a list, it unlinks the node through its next link. When
 * another child node is the state, nothing changes.
 */
package app.coroutines

import app.coroutines.K_2
import app.coroutines.Y_2
import app.coroutines.b0_2
import app.coroutines.e0_2
import app.coroutines.o0_2
import app.coroutines.q0_2
import app.coroutines.z_2
import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class JobChildNode :
    LockFreeLinkedListNode(),
    b0_2,
    K_2,
    Y_2 {

    lateinit var job: o0_2

    open fun getParent(): e0_2 = job

    final override fun b() {
        val j = job
        while (true) {
            val node = j.I()
            if (node !is JobChildNode) {
                if (node is Y_2 && node.d() != null) {
                    // The node sits in the job's list: unlink it by marking its next reference as removed
                    while (true) {
                        // Re-reads the successor on each pass, since a failed compare-and-set
                        // means another thread changed this node's next link.
                        val n = g()
                        if (n is h5.q) return

                        if (n === this) return

                        n as LockFreeLinkedListNode
                        // The removed wrapper for n is cached in n's m field, so later removals
                        // read the stored instance instead of creating another.
                        var nextRef = LockFreeLinkedListNode.m.get(n) as h5.q?
                        if (nextRef == null) {
                            nextRef = h5.q(n)
                            LockFreeLinkedListNode.m.set(n, nextRef)
                        }

                        do {
                            if (LockFreeLinkedListNode.k.compareAndSet(this, n, nextRef)) {
                                n.e()
                                return
                            }
                        } while (LockFreeLinkedListNode.k.get(this) === n)
                    }
                }
                return
            }
            // A different child node as the state leaves the loop, and the method ends without
            // changes.
            if (node !== this) break
            // The node is the job's only state: reset the state to the shared empty one
            do {
                if (o0_2.k.compareAndSet(j, node, z_2.j_2)) return
            } while (o0_2.k.get(j) === node)
        }
    }

    final override fun d(): q0_2? = null

    final override fun isActive(): Boolean = true

    final override fun toString(): String =
        "${javaClass.simpleName}@${z_2.l(this)}[job@${z_2.l(job)}]"
}
