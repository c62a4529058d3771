// Stand-in under the shrunk name executors.ExecutorTask (library class, uncertain): the task a SerialExecutor runs for
// a queued event.
package executors;

public class ExecutorTask implements Runnable {
    public final int kind;
    public final Object target;

    public ExecutorTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((Runnable) target).run();
    }
}
