// Stand-in under the shrunk name runnables.CallbackRunnable: androidx.core.provider.CallbackWrapper's failure runnable (onTypefaceRequestFailed(code)).
package runnables;

import callbacks.ResultCallback;

public final class CallbackRunnable implements Runnable {
    public final ResultCallback callback;
    public final int code;
    public final int variant;

    public CallbackRunnable(ResultCallback callback, int code, int variant) {
        this.callback = callback;
        this.code = code;
        this.variant = variant;
    }

    /**
     * run ignores variant and always reports failure with code.
     */
    @Override
    public void run() {
        callback.onTypefaceRequestFailed(code);
    }
}
