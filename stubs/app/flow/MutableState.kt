// Stand-in under the name app.flow.MutableState: kotlinx.coroutines.flow.MutableStateFlow itself.
package app.flow

typealias MutableState = kotlinx.coroutines.flow.MutableStateFlow<Any?>
