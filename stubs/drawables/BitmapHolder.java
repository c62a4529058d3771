// Stand-in under the name drawables.BitmapHolder: com.bumptech.glide.load.resource.bitmap.BitmapResource (a bitmap with the pool it returns to), as the merged Glide encoder in TransportBackendRegistry builds it.
package drawables;

import android.graphics.Bitmap;

import bitmappool.BitmapStore;

public final class BitmapHolder implements cached.CachedResource {
    public final BitmapStore pool;
    public final Bitmap bitmap;

    public BitmapHolder(BitmapStore pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
