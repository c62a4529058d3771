/*
 * Turns a tap on an appearance chip into an open picker. Given the tapped TextView, it reads that
 * chip's current value from the fragment's SharedPreferences and calls ChipPicker.showPicker with
 * a fixed title, the constructor's option list and an AppearancePrefHandler that writes the pick
 * back. The constructor's kind chooses which of six preferences an instance serves. Each chip's
 * current value has a different type (Boolean, String, Integer or Float). The handler kind paired
 * with each chip casts the picked value to that same type.
 */
package app.settings.callbacks;

import app.ui.ChipPicker;

import android.content.Context;
import android.widget.TextView;

import com.beltaro.tv.ui.settings.AppearanceSettingsFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AppearanceChipFactory implements kotlin.jvm.functions.Function1 {
    /**
     * 0 is haptic feedback, 1 live TV filter style, 2 theme, 3 card corner radius and 4 animation
     * scale; any other value means tile layout density.
     */
    public final int kind;
    public final Context context;
    /**
     * Passed by reference to every picker this instance opens; it is not copied or filtered here.
     */
    public final List options;
    public final AppearanceSettingsFragment fragment;

    public AppearanceChipFactory(Context context, List options, AppearanceSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.context = context;
        this.options = options;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object obj) {
        switch (kind) {
            case 0: {
                final TextView chip = (TextView) obj;
                // Kotlin parameter check: a null chip throws NullPointerException before any
                // preference is read or any picker opens.
                Intrinsics.checkNotNullParameter(chip, "chip");
                AppearanceSettingsFragment appearanceFragment = fragment;
                Boolean enabled = appearanceFragment.getPrefs().getPreferences().getBoolean("haptic_feedback", true);
                // Handler kind 5 writes haptic_feedback and unboxes the pick as a Boolean,
                // matching the Boolean read above with its default of true.
                AppearancePrefHandler handler = new AppearancePrefHandler(appearanceFragment, 5);
                ChipPicker.showPicker(context, "Haptic feedback", options, enabled, chip, handler);
                return Unit.INSTANCE;
            }
            case 1: {
                final TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                AppearanceSettingsFragment appearanceFragment = fragment;
                String style = appearanceFragment.getPrefs().getPreferences().getString("pref_live_filter_style", "hierarchical");
                AppearancePrefHandler handler = new AppearancePrefHandler(appearanceFragment, 4);
                // getString returns null only if null was stored; the fallback guarantees the
                // picker a non-null String.
                ChipPicker.showPicker(context, "Live TV filter style", options, style == null ? "hierarchical" : style, chip, handler);
                return Unit.INSTANCE;
            }
            case 2: {
                final TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                AppearanceSettingsFragment appearanceFragment = fragment;
                String theme = appearanceFragment.getPrefs().getAppTheme();
                // Handler kind 7 stores app_theme, switches AppCompat night mode and recreates;
                // the current value comes from getAppTheme rather than a direct key read.
                AppearancePrefHandler handler = new AppearancePrefHandler(appearanceFragment, 7);
                ChipPicker.showPicker(context, "Theme", options, theme, chip, handler);
                return Unit.INSTANCE;
            }
            case 3: {
                final TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                AppearanceSettingsFragment appearanceFragment = fragment;
                Integer radius = appearanceFragment.getPrefs().getPreferences().getInt("card_corner_radius_dp", 16);
                // Default 16 when unset; handler kind 1 saves the raw Integer and publishes it
                // through clampInt with bounds 0 and 64.
                AppearancePrefHandler handler = new AppearancePrefHandler(appearanceFragment, 1);
                ChipPicker.showPicker(context, "Card corner radius", options, radius, chip, handler);
                return Unit.INSTANCE;
            }
            case 4: {
                final TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                AppearanceSettingsFragment appearanceFragment = fragment;
                Float scale = appearanceFragment.getPrefs().getPreferences().getFloat("ui_animation_scale", 1.0f);
                // Default 1.0f when unset; handler kind 0 publishes the pick through clampFloat
                // with bounds 0 and 3.
                AppearancePrefHandler handler = new AppearancePrefHandler(appearanceFragment, 0);
                ChipPicker.showPicker(context, "Animation scale", options, scale, chip, handler);
                return Unit.INSTANCE;
            }
            default: {
                final TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                AppearanceSettingsFragment appearanceFragment = fragment;
                String string = appearanceFragment.getPrefs().getPreferences().getString("tile_layout_density", "COMFORTABLE");
                // Same null fallback as the filter style, so the density picker also always gets a
                // String.
                String density = string == null ? "COMFORTABLE" : string;
                AppearancePrefHandler handler = new AppearancePrefHandler(appearanceFragment, 6);
                ChipPicker.showPicker(context, "Tile layout density", options, density, chip, handler);
                return Unit.INSTANCE;
            }
        }
    }
}
