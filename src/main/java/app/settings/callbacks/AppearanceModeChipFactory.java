/*
 * Opens pickers for two string-valued appearance modes whose title comes from the caller, not a
 * literal. Kind 0 reads pref_performance_mode and pairs it with AppearancePrefHandler kind 2. Any
 * other kind reads pref_3d_mode and pairs it with handler kind 3. Both default to auto when the
 * key is unset or a null was stored, so the picker never gets a null current value.
 */
package app.settings.callbacks;

import app.ui.ChipPicker;

import android.content.Context;
import android.widget.TextView;

import com.beltaro.tv.ui.settings.AppearanceSettingsFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AppearanceModeChipFactory implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Context context;
    /**
     * Shown as the picker title for both kinds.
     */
    public final String title;
    public final List options;
    public final AppearanceSettingsFragment fragment;

    public AppearanceModeChipFactory(Context context, String title, List options, AppearanceSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.context = context;
        this.title = title;
        this.options = options;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                TextView chip = (TextView) obj;
                // A null chip throws here, before preferences are touched.
                Intrinsics.checkNotNullParameter(chip, "chip");
                AppearanceSettingsFragment appearanceFragment = fragment;
                String string = appearanceFragment.getPrefs().getPreferences().getString("pref_performance_mode", "auto");
                ChipPicker.showPicker(context, title, options, string == null ? "auto" : string, chip, new AppearancePrefHandler(appearanceFragment, 2));
                return Unit.INSTANCE;
            }
            default: {
                TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                AppearanceSettingsFragment appearanceFragment = fragment;
                String string = appearanceFragment.getPrefs().getPreferences().getString("pref_3d_mode", "auto");
                ChipPicker.showPicker(context, title, options, string == null ? "auto" : string, chip, new AppearancePrefHandler(appearanceFragment, 3));
                return Unit.INSTANCE;
            }
        }
    }
}
