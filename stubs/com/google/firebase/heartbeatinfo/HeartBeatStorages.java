// Hands the package-private com.google.firebase.heartbeatinfo.HeartBeatInfoStorage out to k3.c_2.
package com.google.firebase.heartbeatinfo;

import android.content.Context;

public final class HeartBeatStorages {
    public static Object create(Context context, String persistenceKey) {
        return new HeartBeatInfoStorage(context, persistenceKey);
    }
}
