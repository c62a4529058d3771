/*
 * Handles a click in the settings sheet by actionId: 0 dismisses the whole sheet, and any other
 * value only closes the open sub-screen, leaving the sheet up.
 */
package app.player.tasks;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {

    public final PlayerSettingsSheet settings;

    public final int actionId;

    public void onClick(View view) {
        switch (actionId){
            case 0:
                settings.dismiss();
                break;
            default:
                settings.hideSubScreen();
                break;
        }
    }

    public ControlClickListener(PlayerSettingsSheet sheet, int actionId) {
        this.actionId = actionId;

        this.settings = sheet;
    }
}
