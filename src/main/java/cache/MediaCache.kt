package cache

import androidx.media3.datasource.cache.SimpleCache

/** The process-wide VOD disk cache. PlayerActivity creates it once under a lock on this object. */
object MediaCache {
    @JvmField
    @Volatile
    var cache: SimpleCache? = null
}
