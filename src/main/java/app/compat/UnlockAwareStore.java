/*
 * Runs store tasks on an executor once the device user has unlocked the device, and otherwise
 * answers at once with a ready result. Both methods check UserManager.isUserUnlocked before
 * handing an UnlockAwareStoreTask to the executor.
 */
package app.compat;

import android.content.Context;
import android.os.UserManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class UnlockAwareStore implements CachedAuthResult, StoreScheduler {
    public final Context context;
    public final y3.a_2 fallback;
    public final Set names;
    public final y3.a_2 store;
    public final Executor executor;

    public UnlockAwareStore(Context context, String name, Set names, y3.a_2 fallbackStore, Executor executor) {
        // The primary store is built here from the context and name, while the fallback store is
        // supplied by the caller.
        k3.c_2 helper = new k3.c_2(context, name);
        this.store = helper;
        this.names = names;
        this.executor = executor;
        this.fallback = fallbackStore;
        this.context = context;
    }

    public final Task awaitUnlock() {
        // Storage is unreadable until the user unlocks the device, so answer with an empty result.
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            return Tasks.forResult("");
        }
        // Mode 0 runs on the executor, and the returned Task completes with whatever the task
        // produces.
        UnlockAwareStoreTask binding = new UnlockAwareStoreTask(this, 0);
        return Tasks.call(executor, binding);
    }

    public final void scheduleWhenUnlocked() {
        // Nothing is scheduled when the name set is empty, nor while the user is still locked.
        if (names.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            Tasks.forResult(null);
            return;
        }
        // Mode 1 runs on the executor, but its Task is not returned, so callers cannot wait on it
        // or see its failure.
        UnlockAwareStoreTask binding = new UnlockAwareStoreTask(this, 1);
        Tasks.call(executor, binding);
    }
}
