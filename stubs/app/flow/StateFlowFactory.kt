// Stand-in under the name app.flow.StateFlowFactory: hands on to kotlinx.coroutines.flow (MutableStateFlow, Flow.collect).
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object StateFlowFactory {

    fun create(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)

    suspend fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }
}
