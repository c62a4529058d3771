/*
 * Passes connectivity changes to the player screen on its UI thread: when a network becomes
 * available it runs a PlayerUiTask built with 21, and when one is lost it runs a BackgroundTask of
 * kind 0.
 */
package app.player.tasks;

import android.net.ConnectivityManager;
import android.net.Network;

import com.beltaro.tv.ui.player.PlayerActivity;

public final class NetworkLossCallback extends ConnectivityManager.NetworkCallback {
    public final PlayerActivity activity;
    public final ConnectivityManager connectivityManager;

    public NetworkLossCallback(PlayerActivity playerActivity, ConnectivityManager connectivityManager) {
        this.activity = playerActivity;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final void onAvailable(Network network) {
        final PlayerActivity playerActivity = this.activity;
        playerActivity.runOnUiThread(new PlayerUiTask(21, playerActivity));
    }

    /**
     * The ConnectivityManager is passed along, so whether a network is still active is decided
     * when the task runs, not when the loss is reported.
     */
    @Override
    public final void onLost(Network network) {
        final ConnectivityManager connectivityManager = this.connectivityManager;
        final PlayerActivity playerActivity = this.activity;
        playerActivity.runOnUiThread(new BackgroundTask(connectivityManager, playerActivity, 0));
    }
}
