/*
 * Adjusts one color for a glow effect by distance, using an enabled flag, three theme colors and
 * the display density, all read once in the constructor. applyGlow changes only colors whose
 * opaque form equals the theme color held in glowAlpha. It blends that opaque color toward
 * glowColor, may overlay a faint tint, then restores the input's own alpha.
 */
package app.glow;

import android.content.Context;
import android.graphics.Color;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;


public final class GlowStyle {
    /**
     * Rounds to 5, so the tint in applyGlow is composited at 5 of 255 alpha.
     */
    public static final int GLOW_BLEND_ALPHA = (int) Math.round(5.1000000000000005d);
    public final int glowAlpha;
    public final int glowColor;
    public final int tintColor;
    public final boolean enabled;
    public final float density;

    public GlowStyle(Context appContext) {
        boolean useGlow = R1.a_2.M(appContext, 2130969053, false);
        int glowColor = MaterialColors.getColor(appContext, 2130969052, 0);
        int tintColor = MaterialColors.getColor(appContext, 2130969051, 0);
        int glowAlpha = MaterialColors.getColor(appContext, 2130968902, 0);
        float density = appContext.getResources().getDisplayMetrics().density;
        this.enabled = useGlow;
        this.glowColor = glowColor;
        this.tintColor = tintColor;
        this.glowAlpha = glowAlpha;
        this.density = density;
    }

    public final int applyGlow(float distance, int color) {
        int glowAlpha = this.glowAlpha;
        if (this.enabled) {
            float glowIntensity = 0.0f;
            boolean matchesAlpha = ColorUtils.setAlphaComponent(color, 255) == glowAlpha;
            if (matchesAlpha) {
                float density = this.density;
                if (!(density <= 0.0f) && !(distance <= 0.0f)) {
                    float normalized = distance / density;
                    // Distance is divided by density; for example, a distance equal to density
                    // gives (4.5 × ln 2 + 2) / 100 ≈ 0.051. A zero or negative distance or density
                    // leaves the intensity at 0.
                    glowIntensity = (4.5f * ((float) Math.log1p(normalized)) + 2.0f) / 100.0f;
                }
                float clampedIntensity = Math.min(glowIntensity, 1.0f);
                int edgeAlpha = Color.alpha(color);
                int glowColor = this.glowColor;
                int edgeColor = ColorUtils.setAlphaComponent(color, 255);
                int result = ColorUtils.blendARGB(edgeColor, glowColor, clampedIntensity);
                // With zero intensity the blend returns the opaque input and the tint is skipped,
                // so the input comes back unchanged.
                if (clampedIntensity > 0.0f && this.tintColor != 0) {
                    int tintColor = this.tintColor;
                    int tintWithAlpha = ColorUtils.setAlphaComponent(tintColor, GLOW_BLEND_ALPHA);
                    result = ColorUtils.compositeColors(tintWithAlpha, result);
                }
                int alpha = edgeAlpha;
                return ColorUtils.setAlphaComponent(result, alpha);
            }
        }
        return color;
    }
}
