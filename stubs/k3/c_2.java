// Stand-in under the shrunk name k3.c_2: the storage Provider of com.google.firebase.heartbeatinfo.DefaultHeartBeatController
// (a new HeartBeatInfoStorage(context, persistenceKey) on each get()).
package k3;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatStorages;

public final class c_2 implements y3.a_2<Object> {
    private final Context context;
    private final String persistenceKey;

    public c_2(Context context, String persistenceKey) {
        this.context = context;
        this.persistenceKey = persistenceKey;
    }

    @Override
    public Object get() {
        return HeartBeatStorages.create(context, persistenceKey);
    }
}
