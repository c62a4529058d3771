// Stand-in under the shrunk name drawables.DrawableHolder: Glide's AnimatedImageDecoder.AnimatedImageDrawableResource (a drawable resource).
package drawables;

import android.graphics.drawable.Drawable;

public class DrawableHolder {
    public final int variant;
    public final Drawable drawable;

    public DrawableHolder(int variant, Drawable drawable) {
        this.variant = variant;
        this.drawable = drawable;
    }
}
