// Stand-in under the shrunk name e2.j: com.google.android.gms.tasks.TaskCompletionSource (c = trySetResult).
package e2;

import com.google.android.gms.tasks.TaskCompletionSource;

public class j extends TaskCompletionSource<Object> {
    /** trySetResult */
    public boolean c(Object result) {
        return trySetResult(result);
    }
}
