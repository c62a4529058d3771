// Stand-in under the shrunk name tasks.DeferredContinuation: com.google.android.gms.tasks.Continuation
// (then = unwrapMessengerResult).
package tasks;

public interface DeferredContinuation {
    Object unwrapMessengerResult(Deferred task);
}
