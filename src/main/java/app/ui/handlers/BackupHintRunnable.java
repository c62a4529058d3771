/*
 * Runs one of two deferred actions on a MainActivity2, picked by the id given at construction.
 * With id 0 it may offer the favorites backup dialog. Any other id calls OnboardingHelper.show
 * with the activity and ignores any Throwable it throws. The runnable holds the activity until it
 * runs, so case 0 first checks that the activity is neither finishing nor destroyed.
 */
package app.ui.handlers;

import androidx.appcompat.app.AlertDialog;

import app.ui.handlers.BackupPromptListener;
import app.repository.FavoritesRepository;
import app.onboarding.OnboardingHelper;

public final class BackupHintRunnable implements Runnable {
    public final int id;
    public final MainActivity2 this$0;

    public BackupHintRunnable(MainActivity2 mainActivity2, int i) {
        this.id = i;
        this.this$0 = mainActivity2;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                MainActivity2 activity = this.this$0;
                // Show the backup hint at most once.
                if (!activity.isFinishing() && !activity.isDestroyed() && !activity.getPrefsManager().getPrefs().getBoolean("fav_backup_hint_shown", false)) {
                    // The shown flag is written before the state check. So the hint is used up
                    // even when backup is already on (state 1) and no dialog appears, and every
                    // later run sees true and does nothing.
                    activity.getPrefsManager().getPrefs().edit().putBoolean("fav_backup_hint_shown", true).apply();
                    FavoritesRepository favoritesBackup = activity.favoritesBackup;
                    // The state reads -1 when nothing is stored, and every value other than 1
                    // leads to the dialog.
                    if (activity.getPrefsManager().getPrefs().getInt("fav_backup_state", -1) != 1) {
                        new AlertDialog.Builder(activity, 2132148932).setTitle("Keep your favorites safe")
                                .setMessage("Turn on Backup to get your favorites back if you reinstall the app. Only titles and IDs are saved \u2014 never your playlist password.\n\nYou can change this any time in Settings \u2192 Backup.")
                                .setPositiveButton("Turn on", new BackupPromptListener(2, activity)).setNegativeButton("Not now", null).show();
                    }
                }
                return;
            }
            default: {
                MainActivity2 activity = this.this$0;
                try {
                    OnboardingHelper.show(activity);
                } catch (Throwable e) {
                    // Failures here are ignored.
                }
                return;
            }
        }
    }
}
