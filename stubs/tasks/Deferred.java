// Stand-in under the shrunk name tasks.Deferred: com.google.android.gms.tasks.Task.
package tasks;

import com.google.android.gms.tasks.Task;

public abstract class Deferred<TResult> extends Task<TResult> {
}
