// Stand-in under the name app.collectors.StateCollector: kotlinx.coroutines.flow.FlowCollector itself.
package app.collectors

typealias StateCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
