// Stand-in under the shrunk name androidx.media3.ui.k_2: hands on to android.graphics.RenderEffect.createBlurEffect.
package androidx.media3.ui;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class k_2 {
    public static RenderEffect b(Shader.TileMode mode) {
        return RenderEffect.createBlurEffect(50f, 50f, mode);
    }

    public static RenderEffect f(Shader.TileMode mode) {
        return RenderEffect.createBlurEffect(50f, 50f, mode);
    }
}
