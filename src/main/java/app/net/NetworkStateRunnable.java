package app.net;

import app.download.NetworkAvailabilityCallback;

import kotlin.jvm.functions.Function1;

/**
 * A network state change posted to the main thread by NetworkAvailabilityCallback: hands whether a
 * network is available to the callback's owner (the listener that registered it).
 */
public final class NetworkStateRunnable implements Runnable {
    public final NetworkAvailabilityCallback callback;
    public final boolean available;

    public NetworkStateRunnable(NetworkAvailabilityCallback callback, boolean available) {
        this.callback = callback;
        this.available = available;
    }

    @Override
    public final void run() {
        Object owner = callback.owner;
        if (owner instanceof Function1) {
            ((Function1) owner).invoke(available);
        }
    }
}
