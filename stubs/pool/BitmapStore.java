// Stand-in under the name pool.BitmapStore: the put member of com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool.
package pool;

import android.graphics.Bitmap;

public interface BitmapStore {

    void put(Bitmap bitmap);
}
