// Stand-in under the shrunk name e2.q: com.google.android.gms.tasks.TaskCompletionSource (o = trySetResult), as reached
// from a CancellationTokenSource by cancel().
package e2;

import com.google.android.gms.tasks.TaskCompletionSource;

public class q extends TaskCompletionSource<Object> {
    /** trySetResult */
    public boolean o(Object result) {
        return trySetResult(result);
    }
}
