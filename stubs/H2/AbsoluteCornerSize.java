// Stand-in under the shrunk name H2.AbsoluteCornerSize: hands on to com.google.android.material.shape.AbsoluteCornerSize.
package H2;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

public final class AbsoluteCornerSize implements CornerSize {
    public final com.google.android.material.shape.AbsoluteCornerSize size;

    public AbsoluteCornerSize(float size) {
        this.size = new com.google.android.material.shape.AbsoluteCornerSize(size);
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return this.size.getCornerSize(bounds);
    }
}
