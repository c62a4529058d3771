// Stand-in under the shrunk name H2.j: com.google.android.material.shape.ShapeAppearanceModel.Builder with its four
// corner sizes as fields (e top-left, f top-right, g bottom-right, h bottom-left) and a() = build().
package H2;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class j {
    public final ShapeAppearanceModel.Builder builder;
    public CornerSize e;
    public CornerSize f;
    public CornerSize g;
    public CornerSize h;

    public j(ShapeAppearanceModel model) {
        this.builder = model.toBuilder();
        this.e = model.getTopLeftCornerSize();
        this.f = model.getTopRightCornerSize();
        this.g = model.getBottomRightCornerSize();
        this.h = model.getBottomLeftCornerSize();
    }

    // build()
    public final ShapeAppearanceModel a() {
        return this.builder.setTopLeftCornerSize(this.e).setTopRightCornerSize(this.f)
                .setBottomRightCornerSize(this.g).setBottomLeftCornerSize(this.h).build();
    }
}
