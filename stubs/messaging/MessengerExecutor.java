// Stand-in under the shrunk name messaging.MessengerExecutor: the direct executor that cloudmessaging.Rpc continues on.
package messaging;

import java.util.concurrent.Executor;

public final class MessengerExecutor implements Executor {
    public static final MessengerExecutor INSTANCE = new MessengerExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
