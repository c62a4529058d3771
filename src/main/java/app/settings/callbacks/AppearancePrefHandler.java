/*
 * Applies a value chosen in an appearance picker. Most kinds write one SharedPreferences key with
 * apply(), which updates memory at once and disk later. Some kinds also push the value live: to an
 * AppearancePrefs field, or to AppCompat night mode followed by an activity recreate. The default
 * kind instead builds an accent color dialog for the tapped chip. The chip factories create one
 * instance per picker with the kind that matches their key; the cast at the top of each case must
 * match what the picker returns.
 */
package app.settings.callbacks;

import app.playlist.ActionClickListener;
import app.playlist.AppearancePrefs;
import app.ui.ChipPicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;

import com.beltaro.tv.ui.settings.AppearanceSettingsFragment;

import java.util.List;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AppearancePrefHandler implements kotlin.jvm.functions.Function1 {
    /**
     * 0 animation scale, 1 card corner radius, 2 performance mode, 3 3D mode, 4 live filter style,
     * 5 haptic feedback, 6 tile density, 7 theme; any other value opens the accent chooser and
     * expects the chip TextView, not a value.
     */
    public final int kind;
    public final AppearanceSettingsFragment fragment;

    public AppearancePrefHandler(AppearanceSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Unboxing a null Float throws NullPointerException before anything is stored.
                float floatValue = (Float) obj;
                fragment.getPrefs().getPreferences().edit().putFloat("ui_animation_scale", floatValue).apply();
                f5.L animationScale = AppearancePrefs.animationScale;
                // The preference keeps the raw pick, while the value passed to animationScale
                // first goes through clampFloat with bounds 0.0f and 3.0f.
                Float valueOf = Float.valueOf(ChipPicker.clampFloat(floatValue, 0.0f, 3.0f));
                animationScale.getClass();
                animationScale.i(null, valueOf);
                return Unit.INSTANCE;
            }
            case 1: {
                int intValue = ((Integer) obj).intValue();
                fragment.getPrefs().getPreferences().edit().putInt("card_corner_radius_dp", intValue).apply();
                f5.L cardCornerRadius = AppearancePrefs.cardCornerRadius;
                // As with the scale, the raw Integer is stored and only the published value goes
                // through clampInt with bounds 0 and 64.
                Integer valueOf = Integer.valueOf(ChipPicker.clampInt(intValue, 0, 64));
                cardCornerRadius.getClass();
                cardCornerRadius.i(null, valueOf);
                return Unit.INSTANCE;
            }
            case 2: {
                String mode = (String) obj;
                Intrinsics.checkNotNullParameter(mode, "it");
                fragment.getPrefs().getPreferences().edit().putString("pref_performance_mode", mode).apply();
                return Unit.INSTANCE;
            }
            case 3: {
                String mode = (String) obj;
                Intrinsics.checkNotNullParameter(mode, "it");
                fragment.getPrefs().getPreferences().edit().putString("pref_3d_mode", mode).apply();
                return Unit.INSTANCE;
            }
            case 4: {
                String style = (String) obj;
                Intrinsics.checkNotNullParameter(style, "it");
                fragment.getPrefs().getPreferences().edit().putString("pref_live_filter_style", style).apply();
                return Unit.INSTANCE;
            }
            case 5: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                fragment.getPrefs().getPreferences().edit().putBoolean("haptic_feedback", booleanValue).apply();
                return Unit.INSTANCE;
            }
            case 6: {
                String density = (String) obj;
                Intrinsics.checkNotNullParameter(density, "it");
                fragment.getPrefs().getPreferences().edit().putString("tile_layout_density", density).apply();
                f5.L tileLayoutDensity = AppearancePrefs.tileLayoutDensity;
                tileLayoutDensity.getClass();
                // The density string is published unchanged, with no bounding step.
                tileLayoutDensity.i(null, density);
                return Unit.INSTANCE;
            }
            case 7: {
                String theme = (String) obj;
                Intrinsics.checkNotNullParameter(theme, "it");
                AppearanceSettingsFragment appearanceSettingsFragment = this.fragment;
                // apply() updates the in-memory preferences immediately, so app_theme already
                // holds the new value when recreate runs below.
                appearanceSettingsFragment.getPrefs().getPreferences().edit().putString("app_theme", theme).apply();
                // night mode: dark, light, or follow the system
                AppCompatDelegate.setDefaultNightMode(theme.equals("dark") ? 2 : theme.equals("light") ? 1 : -1);
                // Any Throwable from recreate is caught and the failure value built from it is
                // dropped, so the saved theme and night mode stay set even if recreate fails.
                try {
                    appearanceSettingsFragment.S().recreate();
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                }
                return Unit.INSTANCE;
            }
            default: {
                TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                AppearanceSettingsFragment appearanceSettingsFragment = this.fragment;
                Context context = appearanceSettingsFragment.T();
                // Eight preset swatches; the first one is also the default when accent_color is
                // unset.
                List<String> presetColors = CollectionsKt.listOf(new String[]{"#3B82F6", "#10B981", "#EF4444", "#F59E0B", "#8B5CF6",
                        "#EC4899", "#06B6D4", "#FB923C"});
                // Converts the dp sizes below to pixels: at density 2.0 the padding is 40 px, each
                // swatch 80 px square with 12 px side margins, and the selection ring 6 px wide.
                float density = appearanceSettingsFragment.o().getDisplayMetrics().density;
                LinearLayout linearLayout = new LinearLayout(context);
                // 0 and 17 are LinearLayout.HORIZONTAL and Gravity.CENTER, so the swatches form
                // one centred row.
                linearLayout.setOrientation(0);
                linearLayout.setGravity(17);
                int padding = (int) (20 * density);
                linearLayout.setPadding(padding, padding, padding, padding);
                // Created before the swatches so each click listener can receive it. It has no
                // positive button; a choice arrives only through a swatch's ActionClickListener,
                // which gets the fragment, color, chip and this dialog.
                androidx.appcompat.app.AlertDialog dialog = new h.h_2(context, 2132148932).setTitle("Accent color").setView(linearLayout)
                        .setNegativeButton(2132082805, null).create();
                Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                for (String color : presetColors) {
                    View view = new View(context);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(1);
                    gradientDrawable.setColor(Color.parseColor(color));
                    // The stored accent is read again for every swatch and compared ignoring case,
                    // so a saved "#3b82f6" still rings the first swatch.
                    SharedPreferences preferences = appearanceSettingsFragment.getPrefs().getPreferences();
                    String string = preferences.getString("accent_color", "#3B82F6");
                    if (string == null) {
                        string = "#3B82F6";
                    }
                    // outline the currently selected accent color
                    if (StringsKt.equals(color, string, true)) {
                        // -1 is opaque white in ARGB, drawn as a ring around the circle.
                        gradientDrawable.setStroke((int) (3 * density), -1);
                    }
                    view.setBackground(gradientDrawable);
                    view.setOnClickListener(new ActionClickListener(appearanceSettingsFragment, color, chip, dialog));
                    int size = (int) (40 * density);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                    int margin = (int) (6 * density);
                    layoutParams.setMarginStart(margin);
                    layoutParams.setMarginEnd(margin);
                    linearLayout.addView(view, layoutParams);
                }
                // Shown only after all eight swatches are in the row.
                dialog.show();
                return Unit.INSTANCE;
            }
        }
    }
}
