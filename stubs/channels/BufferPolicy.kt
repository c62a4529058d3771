// Stand-in under the name channels.BufferPolicy: kotlinx.coroutines.channels.BufferOverflow itself.
package channels

typealias BufferPolicy = kotlinx.coroutines.channels.BufferOverflow
