// Stand-in under the shrunk name bitmappool.PoolSettings: the settings a Glide pool is built with (only its type is used).
package bitmappool;

public class PoolSettings {
}
