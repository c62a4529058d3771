// Stand-in under the shrunk name remote.RemoteClient: the Play services binder client ItemSlotHolder's RemoteAction branch calls.
package remote;

import android.os.RemoteException;

import api.RemoteKey;
import tasks.CompletionCallback;

public interface RemoteClient {
    void invokeRemote(RemoteKey key, boolean flag, CompletionCallback callback) throws RemoteException;
}
