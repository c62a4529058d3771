package app.player.tasks;

import com.beltaro.tv.ui.player.PlayerActivity;
import kotlin.Unit;

import player.PlayerCompanion;

/** Action that plays the channel at a fixed index in the player activity. */
public final class ActivityAction implements S4.a_2 {
    public final PlayerActivity activity;
    public final int index;

    public ActivityAction(int i, PlayerActivity playerActivity) {
        this.activity = playerActivity;
        this.index = i;
    }

    /**
     * Always plays the index fixed at construction, so one instance plays the same channel on
     * every call. Returns Unit.INSTANCE.
     */
    @Override // S4.a_2
    public final Object a() {
        PlayerActivity playerActivity = this.activity;
        PlayerCompanion companion = PlayerActivity.Companion;
        playerActivity.playChannelAt(this.index);
        return Unit.INSTANCE;
    }
}
