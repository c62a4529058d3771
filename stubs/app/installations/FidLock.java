// Stand-in for com.google.firebase.installations.CrossProcessLock (package-private, reached by reflection): the file lock
// "generatefid.lock" held while the installation entry is read or written; close = releaseAndClose.
package app.installations;

import android.content.Context;

import java.lang.reflect.Method;

public final class FidLock {
    private final Object lock;

    private FidLock(Object lock) {
        this.lock = lock;
    }

    public static FidLock acquire(Context context) {
        try {
            Class<?> type = Class.forName("com.google.firebase.installations.CrossProcessLock");
            Method acquire = type.getDeclaredMethod("acquire", Context.class, String.class);
            acquire.setAccessible(true);
            // The lock file name is fixed here, whereas CrossProcessLock.acquire takes any name.
            Object lock = acquire.invoke(null, context, "generatefid.lock");
            return lock == null ? null : new FidLock(lock);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        try {
            Method release = lock.getClass().getDeclaredMethod("releaseAndClose");
            release.setAccessible(true);
            release.invoke(lock);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
