/*
 * Reacts to ConnectivityManager network events according to kind. Kind 0 wakes the download queue
 * on availability and on capability changes. Other kinds post a NetworkStateRunnable to the main
 * handler, with true on availability, and kind 1 also posts false on loss.
 */
package app.download;

import android.net.ConnectivityManager;

import app.net.NetworkStateRunnable;
import app.util.MainThreadHandler;

/**
 * Network callback. Kind 0 wakes the download queue when a network becomes
 * available or its capabilities change; other kinds post a network-state
 * update to the main thread on availability and loss.
 */
public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object owner;

    public NetworkAvailabilityCallback(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAvailable(android.net.Network network) {
        switch (kind) {
            case 0: {
                DownloadManager.wakeQueue();
                break;
            }
            default: {
                NetworkStateRunnable task = new NetworkStateRunnable(this, true);
                // ConnectivityManager delivers these callbacks off the main thread, so the update
                // is posted to the main handler.
                MainThreadHandler.mainHandler().post((Runnable) task);
                break;
            }
        }
    }

    @Override
    public void onLost(android.net.Network network) {
        // Only kind 1 posts a lost update; kind 0 and any kind above 1 just call super.
        switch (kind) {
            case 1: {
                NetworkStateRunnable task = new NetworkStateRunnable(this, false);
                MainThreadHandler.mainHandler().post((Runnable) task);
                break;
            }
            default: {
                super.onLost(network);
                break;
            }
        }
    }

    @Override
    public void onCapabilitiesChanged(android.net.Network network, android.net.NetworkCapabilities capabilities) {
        // A capability change wakes the queue only for kind 0; every other kind passes the event
        // to super.
        switch (kind) {
            case 0: {
                DownloadManager.wakeQueue();
                break;
            }
            default:
                super.onCapabilitiesChanged(network, capabilities);
                break;
        }
    }
}
