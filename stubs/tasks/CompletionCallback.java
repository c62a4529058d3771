// Stand-in under the shrunk name tasks.CompletionCallback: a no-op com.google.android.gms.tasks completion listener handed to a remote call.
package tasks;

public class CompletionCallback {
    public CompletionCallback() {
    }
}
