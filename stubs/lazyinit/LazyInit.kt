// Stand-ins under the shrunk names lazyinit.LazyValue, lazyinit.UnsyncLazy and lazyinit.FeaturedItem: kotlin.Lazy, kotlin's UnsafeLazyImpl and its UNINITIALIZED_VALUE marker.
package lazyinit

import functions.Initializer

typealias LazyValue = Lazy<Any?>

/** UNINITIALIZED_VALUE: the value an UnsyncLazy holds until its initializer has run. */
object FeaturedItem

/** UnsafeLazyImpl: runs its initializer on first read, without locking. */
class UnsyncLazy : Lazy<Any?> {
    @JvmField var initializer: Initializer? = null
    private var stored: Any? = FeaturedItem

    override var value: Any?
        get() {
            if (stored === FeaturedItem) {
                stored = initializer!!()
                initializer = null
            }
            return stored
        }
        set(v) {
            stored = v
        }

    override fun isInitialized(): Boolean = stored !== FeaturedItem

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
