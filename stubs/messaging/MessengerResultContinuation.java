// Stand-in under the shrunk name messaging.MessengerResultContinuation: the com.google.android.gms.tasks.Continuation
// that cloudmessaging.Rpc puts after send; it hands on the task's result.
package messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class MessengerResultContinuation implements Continuation<Bundle, Bundle> {
    public static final MessengerResultContinuation INSTANCE = new MessengerResultContinuation();

    @Override
    public Bundle then(Task<Bundle> task) {
        return task.getResult();
    }
}
