/*
 * Suspend lambda that sends the library-backup setting through the repository's blocking session
 * call. It updates local state only after a 2xx status.
 */
package app.repository;

import app.playlist.PrefsManager;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * PUT api/my/library-backup with the enabled/purge flags. On a 2xx answer the
 * backup state is stored locally, the pending ids are cleared, the local
 * favourites are emptied when purging, and a sync is scheduled.
 *
 * Returns whether the call succeeded.
 */
public final class SetLibraryBackupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final boolean purge;
    /**
     * The repository whose session, preferences, pending ids and sync scheduler are used.
     */
    public final FavoritesRepository owner;

    public SetLibraryBackupJob(boolean enabled, boolean purge, FavoritesRepository owner, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.purge = purge;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetLibraryBackupJob(this.enabled, this.purge, this.owner, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh copy bound to the given continuation and runs it; the scope itself is not
        // kept.
        return ((SetLibraryBackupJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // The flag as 1 or 0; this same number is later stored in the preferences.
        int i = this.enabled ? 1 : 0;
        boolean purge = this.purge;
        // For example, enabled with no purge gives {"enabled":true,"purge":false}.
        String str = "{\"enabled\":" + (i != 0) + ",\"purge\":" + purge + "}";
        FavoritesRepository repo = this.owner;
        Pair<Integer, String> res = repo.session.apiCallBlocking("PUT", "api/my/library-backup", str);
        int statusCode = res.getFirst().intValue();
        // Any status outside 200 to 299 returns false with no local change; 204 passes and 300
        // does not.
        if (!(200 <= statusCode && statusCode < 300)) {
            return false;
        }

        PrefsManager prefs = repo.prefs;
        prefs.getPreferences().edit().putInt("fav_backup_state", i).apply();

        repo.pendingIds.clear();

        // Purging also empties the locally saved favourite ids.
        if (purge) {
            prefs.saveFavoriteIds(EmptySet.INSTANCE);
        }

        // Scheduled last, after the preference, the pending ids and the favourites are updated.
        repo.scheduleSync();
        return true;
    }
}
