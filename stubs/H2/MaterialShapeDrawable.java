// Stand-in under the shrunk name H2.MaterialShapeDrawable: com.google.android.material.shape.MaterialShapeDrawable with
// its renamed members.
package H2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.shape.ShapeAppearanceModel;

/** k.a holds the current shape model; its e() starts a builder from it. */
public class MaterialShapeDrawable extends com.google.android.material.shape.MaterialShapeDrawable {
    // The shape appearance model, with toBuilder under its renamed name.
    public static final class Model {
        public final ShapeAppearanceModel model;

        public Model(ShapeAppearanceModel model) {
            this.model = model;
        }

        // toBuilder()
        public final j e() {
            return new j(this.model);
        }
    }

    // The drawable state; a is its shape appearance model.
    public static final class State {
        public Model a;

        public State(Model a) {
            this.a = a;
        }
    }

    public final State k;

    public MaterialShapeDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.k = new State(new Model(getShapeAppearanceModel()));
    }

    // initializeElevationOverlay(context)
    public final void k(Context context) {
        initializeElevationOverlay(context);
    }

    // setElevation(elevation)
    public final void m(float elevation) {
        setElevation(elevation);
    }

    // setFillColor(fillColor)
    public final void n(ColorStateList fillColor) {
        setFillColor(fillColor);
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        super.setShapeAppearanceModel(shapeAppearanceModel);
        if (this.k != null) {
            this.k.a = new Model(shapeAppearanceModel);
        }
    }
}
