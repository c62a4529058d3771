package app.playlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import kotlin.ranges.RangesKt;

/**
 * Persists and exposes appearance preferences: accent color, card corner
 * radius, tile layout density and animation speed scale.
 */
public abstract class AppearancePrefs {

    /** StateFlow<Integer> - the user's accent colour, default #3B82F6. */
    public static final f5.L accentColor = f5.H_2.b(Color.parseColor("#3B82F6"));

    /** Alias of accentColor. */
    public static final f5.L accentColorAlias = accentColor;

    /** StateFlow<Integer> - card corner radius in dp (0 = square, higher = rounder). */
    public static final f5.L cardCornerRadius = f5.H_2.b(16);

    /** Alias of cardCornerRadius. */
    public static final f5.L cardCornerRadiusAlias = cardCornerRadius;

    /** StateFlow<String> - tile density, default "COMFORTABLE". */
    public static final f5.L tileLayoutDensity = f5.H_2.b("COMFORTABLE");

    /** StateFlow<Float> - UI animation speed multiplier (1 = normal). */
    public static final f5.L animationScale = f5.H_2.b(1f);

    /**
     * Loads persisted appearance values from the "beltaro_settings"
     * preferences into the flows.
     */
    public static void loadAppearance(Context context) {
        // The application context is used so no caller's context is held by the preferences
        // lookup.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("beltaro_settings", Context.MODE_PRIVATE);

        // Accent color
        int parsed;
        try {
            String hex = prefs.getString("accent_color", "#3B82F6");
            // Falls back to the default colour when the stored string is null or cannot be parsed.
            if (hex == null) hex = "#3B82F6";
            parsed = Color.parseColor(hex);
        } catch (Exception e) {
            parsed = Color.parseColor("#3B82F6");
        }
        accentColor.i(null, parsed);

        // Corner radius
        cardCornerRadius.i(null, prefs.getInt("card_corner_radius_dp", 16));

        // Tile density
        String density = prefs.getString("tile_layout_density", "COMFORTABLE");
        // Neither density nor corner radius is checked against allowed values.
        tileLayoutDensity.i(null, density != null ? density : "COMFORTABLE");

        // Animation scale
        animationScale.i(null, prefs.getFloat("ui_animation_scale", 1f));
    }

    /**
     * Scales [base] milliseconds by the user's animation speed preference.
     * Never returns a negative value.
     */
    public static long scaleAnimation(long base) {
        float scale = ((Number) animationScale.getValue()).floatValue();
        // The long cast truncates toward zero, e.g. scale 0.5 × base 300 gives 150 ms.
        return RangesKt.coerceAtLeast((long)(scale * base), 0L);
    }
}
