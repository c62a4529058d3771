/*
 * Turns one of three sources into a Flow, chosen by kind: kind 0 collects another flow through a
 * CategoryUpdater that converts favorite lists, kind 1 emits a fixed value once, and any other
 * kind runs a suspend block against a SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.repository

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class SafeFlow(
    @JvmField val kind: Int,
    @JvmField val source: Any
) : Flow<Any?> {

    /**
     * With no arguments, the flow emits a single empty list.
     */
    constructor() : this(1, emptyList<Any?>())

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val wrapped = CategoryUpdater(0, collector)
                (source as Flow<Any?>).collect(wrapped)
            }
            1 -> collector.emit(source)
            else -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    val block = source as suspend (FlowCollector<Any?>) -> Unit
                    block(safeCollector)
                } finally {
                    // Releasing in finally cleans up the collector even when the block throws.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
