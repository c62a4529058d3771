// Stand-in under the shrunk name messaging.ErrorOutcome: com.google.firebase.messaging.WithinAppServiceConnection.BindRequest
// (the intent and the TaskCompletionSource that finish() completes).
package messaging;

import android.content.Intent;

public class ErrorOutcome {
    public final Intent intent;
    public final e2.j completion = new e2.j();

    public ErrorOutcome(Intent intent) {
        this.intent = intent;
    }
}
