/*
 * Opens the two pickers on the parental settings screen. Kind 0 reads parental_rating_threshold
 * (default NONE, also used for a stored null) and pairs it with ParentalPrefHandler kind 2. Any
 * other kind reads parental_auto_lock_min as an Integer (default 60) and pairs it with handler
 * kind 3, which unboxes the pick as an Integer. Titles are fixed literals; the options come from
 * the caller.
 */
package app.settings.callbacks;

import app.ui.ChipPicker;

import android.content.Context;
import android.widget.TextView;

import com.beltaro.tv.ui.settings.ParentalSettingsFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalChipFactory implements kotlin.jvm.functions.Function1 {
    /**
     * 0 rating threshold; any other value means auto-lock timeout.
     */
    public final int kind;
    public final Context context;
    public final List options;
    public final ParentalSettingsFragment fragment;

    public ParentalChipFactory(Context context, List options, ParentalSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.context = context;
        this.options = options;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                TextView chip = (TextView) obj;
                // A null chip throws NullPointerException before preferences are read.
                Intrinsics.checkNotNullParameter(chip, "chip");
                ParentalSettingsFragment parentalFragment = fragment;
                String string = parentalFragment.getPrefs().getPreferences().getString("parental_rating_threshold", "NONE");
                ParentalPrefHandler handler = new ParentalPrefHandler(parentalFragment, 2);
                ChipPicker.showPicker(context, "Block rating threshold", options, string == null ? "NONE" : string, chip, handler);
                return Unit.INSTANCE;
            }
            default: {
                TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                ParentalSettingsFragment parentalFragment = fragment;
                // getInt cannot return null, so unlike the threshold no fallback is needed beyond
                // the default of 60.
                Integer minutes = parentalFragment.getPrefs().getPreferences().getInt("parental_auto_lock_min", 60);
                ParentalPrefHandler handler = new ParentalPrefHandler(parentalFragment, 3);
                ChipPicker.showPicker(context, "Auto-lock timeout", options, minutes, chip, handler);
                return Unit.INSTANCE;
            }
        }
    }
}
