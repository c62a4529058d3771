// Stand-in under the name coroutines.AppDispatchers: kotlinx.coroutines.Dispatchers itself.
package coroutines

typealias AppDispatchers = kotlinx.coroutines.Dispatchers
