// Stand-in under the name decode.BitmapDecodeListener: com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks with the renamed members (resetLength = onObtainBounds, finishWrite = onDecodeComplete).
package decode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import pool.BitmapStore;

public interface BitmapDecodeListener extends Downsampler.DecodeCallbacks {

    void resetLength();

    void finishWrite(BitmapStore bitmapPool, Bitmap downsampled);

    @Override
    default void onObtainBounds() {
        resetLength();
    }

    @Override
    default void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) {
        // The callback receives only the pool's put, as a BitmapStore, rather than Glide's whole
        // BitmapPool.
        finishWrite(bitmapPool::put, downsampled);
    }
}
