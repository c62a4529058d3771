// Stand-in under the shrunk name activityhelpers.ActivityHelper: androidx.activity.ComponentActivity's
// ReportFullyDrawnExecutorImpl (package-private there): runs the task it holds, once.
package activityhelpers;

public class ActivityHelper extends DrawnReporter {
    /** Runs the held task, if any, and drops it once it has returned. */
    public static void runPending(ActivityHelper helper) {
        Runnable task = helper.pendingTask;
        if (task != null) {
            task.run();
            helper.pendingTask = null;
        }
    }
}
