// Stand-in under the shrunk name functions.Initializer: typealias for kotlin.jvm.functions.Function0 (a lazy value's initializer).
package functions

typealias Initializer = () -> Any?
