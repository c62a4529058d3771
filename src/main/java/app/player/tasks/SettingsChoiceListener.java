/*
 * Receives the index picked in one of the player settings choice lists. kind selects which
 * preference the matching entry of choices is saved to, and the sheet then closes its sub-screen
 * and rebuilds its root content.
 */
package app.player.tasks;

import app.playlist.PrefsManager;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SettingsChoiceListener implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final PlayerSettingsSheet owner;
    /**
     * Entries must be Numbers for kinds 0 and 2 and Strings for kind 1, and the index passed to
     * invoke must lie within this list.
     */
    public final List choices;

    public SettingsChoiceListener(PlayerSettingsSheet playerSettingsSheet, List list, int i) {
        this.kind = i;
        this.owner = playerSettingsSheet;
        this.choices = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.kind;
        int iIntValue = ((Integer) obj).intValue();
        switch (i2) {
            case 0:
                PlayerSettingsSheet playerSettingsSheet = this.owner;
                List list = this.choices;
                PrefsManager prefsManager = playerSettingsSheet.settings;
                // For example, an entry of 500 is stored as 1000 and one of 15000 as 10000, so the
                // auto-hide delay stays between one and ten seconds.
                int iIntValue2 = ((Number) list.get(iIntValue)).intValue();
                // The chosen number passes through RangesKt.coerceIn with the bounds 1000 and 10000 before
                // it is stored.
                prefsManager.getPrefs().edit().putInt("player_controls_auto_hide_ms", RangesKt.coerceIn(iIntValue2, 1000, 10000)).apply();
                // All three kinds close the sub-screen and rebuild the root content after saving.
                playerSettingsSheet.hideSubScreen();
                playerSettingsSheet.populateRootContent();
                return Unit.INSTANCE;
            case 1:
                PlayerSettingsSheet playerSettingsSheet2 = this.owner;
                List list2 = this.choices;
                PrefsManager prefsManager2 = playerSettingsSheet2.settings;
                String str = (String) list2.get(iIntValue);
                prefsManager2.getClass();
                Intrinsics.checkNotNullParameter(str, "value");
                prefsManager2.getPrefs().edit().putString("buffer_size", str).apply();
                playerSettingsSheet2.hideSubScreen();
                playerSettingsSheet2.populateRootContent();
                return Unit.INSTANCE;
            default:
                PlayerSettingsSheet playerSettingsSheet3 = this.owner;
                List list3 = this.choices;
                PrefsManager prefsManager3 = playerSettingsSheet3.settings;
                int iIntValue3 = ((Number) list3.get(iIntValue)).intValue();
                // Unlike the auto-hide value, sleep timer minutes are stored without any bounds.
                prefsManager3.getPrefs().edit().putInt("sleep_timer_minutes", iIntValue3).apply();
                playerSettingsSheet3.hideSubScreen();
                playerSettingsSheet3.populateRootContent();
                return Unit.INSTANCE;
        }
    }
}
