// Stand-in under the shrunk name H.a_2: hands on to androidx.core.graphics.ColorUtils.
package H;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    private a_2() {
    }

    // blendARGB(color1, color2, ratio)
    public static int b(int color1, int color2, float ratio) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }

    // compositeColors(foreground, background)
    public static int c(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    // setAlphaComponent(color, alpha)
    public static int e(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
