/*
 * Suspending helper that lets coroutine code wait for a job held by PlayerActivity; the lock field
 * is a shared monitor object not used here.
 */
package app.player.tasks;

import kotlinx.coroutines.Job;

import com.beltaro.tv.ui.player.PlayerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class PlayerSuspendHelper {
    // Waits on PlayerActivity.playbackJob when it is set.
    public static Object waitForPlayer(Continuation d){
        // Joins PlayerActivity.historySaveJob; if the join suspends, the COROUTINE_SUSPENDED
        // marker is passed up, and otherwise Unit is returned, including when no job is set.
        Job playbackJob = PlayerActivity.historySaveJob;
        Unit unit = Unit.INSTANCE;
        if(playbackJob!=null) {
            Object result = playbackJob.join(d);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return unit;
    }

    public static final Object lock = new Object();
}
