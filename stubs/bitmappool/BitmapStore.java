// Stand-in under the name bitmappool.BitmapStore: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as the merged Glide encoder in TransportBackendRegistry types it (no member is called).
package bitmappool;

public interface BitmapStore {
}
