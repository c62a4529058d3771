// Stand-in under the shrunk name activityhelpers.DrawnReporter: androidx.activity.ComponentActivity's
// ReportFullyDrawnExecutorImpl (package-private there): the runnable waiting for the first draw.
package activityhelpers;

public class DrawnReporter {
    public Runnable pendingTask;
}
