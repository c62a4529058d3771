// Stand-in under the shrunk name u0.o_2: Room's remote invalidation client as DispatchingFunction kind 6 notifies it:
// e stops notifications, f is the client id, g the callback that takes the changed table names.
package u0;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicBoolean;

public final class o_2 {
    public final AtomicBoolean e = new AtomicBoolean(false);
    public final int f;
    public final Callback g;

    public o_2(int f, Callback g) {
        this.f = f;
        this.g = g;
    }

    public interface Callback {
        void i(int clientId, String[] tables) throws RemoteException;
    }
}
