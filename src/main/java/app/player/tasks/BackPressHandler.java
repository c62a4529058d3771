/*
 * Hides one of the player activity's side panels when the back callback fires; the panel is chosen
 * by the mode fixed at construction.
 */
package app.player.tasks;

import com.beltaro.tv.ui.player.PlayerActivity;

import player.PlayerCompanion;

/** Back-press callback that closes the channel panel or the episodes panel. */
public final class BackPressHandler extends c.v_2 {
    public final PlayerActivity activity;
    public final int mode;

    public BackPressHandler(int i, PlayerActivity playerActivity) {
        // Starts disabled.
        super(false);
        this.mode = i;
        this.activity = playerActivity;
    }

    @Override // c.v_2
    public final void b() {
        PlayerActivity playerActivity = this.activity;
        // Mode 0 hides the channel panel; any other value, not only 1, hides the episodes panel.
        switch (this.mode) {
            case 0:
                PlayerCompanion companion = PlayerActivity.Companion;
                playerActivity.hideChannelPanel();
                return;
            default:
                PlayerCompanion companion2 = PlayerActivity.Companion;
                playerActivity.hideEpisodesPanel();
                return;
        }
    }
}
