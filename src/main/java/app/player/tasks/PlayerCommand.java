/*
 * Wraps one of three actions on PlayerActivity, chosen by commandId, behind the method a, which
 * always returns Unit.
 */
package app.player.tasks;

import android.content.ActivityNotFoundException;

import com.beltaro.tv.ui.player.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerCommand implements S4.a_2 {
    public final PlayerActivity activity;
    public final int commandId;

    public PlayerCommand(int i, PlayerActivity playerActivity) {
        this.commandId = i;
        this.activity = playerActivity;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = Unit.INSTANCE;
        PlayerActivity playerActivity = this.activity;
        // Ids 0 and 3 both move to the previous channel, and 1 and any other id to the next;
        // PlayerControlClickListener passes 3 and 4 for its previous and next buttons.
        switch (this.commandId) {
            case 0:
                l5.Logger logger = PlayerActivity.logger;
                playerActivity.switchChannelBy(-1);
                return unit;
            case 1:
                l5.Logger logger2 = PlayerActivity.logger;
                playerActivity.switchChannelBy(1);
                return unit;
            case 2:
                l5.Logger logger3 = PlayerActivity.logger;
                try {
                    playerActivity.subtitlePickerLauncher.launch(new String[]{"application/x-subrip", "text/vtt", "text/srt", "text/plain", "application/octet-stream", "*/*"}, null);
                } catch (ActivityNotFoundException e) {
                    String string = playerActivity.getString(2132083157);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    playerActivity.showOverlayMessage(string);
                }
                return unit;
            case 3:
                l5.Logger logger4 = PlayerActivity.logger;
                playerActivity.switchChannelBy(-1);
                return unit;
            default:
                l5.Logger logger5 = PlayerActivity.logger;
                playerActivity.switchChannelBy(1);
                return unit;
        }
    }
}
