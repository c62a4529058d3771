/*
 * Whatever kind is given, a click dismisses the dialog and then finishes the player activity.
 */
package app.player.tasks;

import android.content.DialogInterface;

import com.beltaro.tv.ui.player.PlayerActivity;

import player.PlayerCompanion;

/** Click handler that dismisses the dialog and finishes the player activity. */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public FinishOnClickListener(int i, PlayerActivity activity) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        PlayerActivity playerActivity = this.activity;
        // All three branches, for kind 0, kind 1 and any other value, run the same two steps, so
        // kind does not change the behavior.
        switch (this.kind) {
            case 0:
                PlayerCompanion companion = PlayerActivity.Companion;
                dialog.dismiss();
                playerActivity.finish();
                return;
            case 1:
                PlayerCompanion companion2 = PlayerActivity.Companion;
                dialog.dismiss();
                playerActivity.finish();
                return;
            default:
                dialog.dismiss();
                playerActivity.finish();
                return;
        }
    }
}
