// Stand-in under the shrunk name f5.H_2: hands on to kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow (b).
package f5;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class H_2 {
    /**
     * Returns a wrapper that forwards every call to a real kotlinx MutableStateFlow, rather than
     * that flow itself.
     */
    public static <T> L<T> b(T value) {
        return new StateFlowL<>(StateFlowKt.MutableStateFlow(value));
    }

    /** A MutableStateFlow of kotlinx, seen as f5.L. */
    static final class StateFlowL<T> implements L<T> {
        private final MutableStateFlow<T> flow;

        StateFlowL(MutableStateFlow<T> flow) {
            this.flow = flow;
        }

        @Override
        public T getValue() {
            return flow.getValue();
        }

        @Override
        public void setValue(T value) {
            flow.setValue(value);
        }

        @Override
        public boolean compareAndSet(T expect, T update) {
            return flow.compareAndSet(expect, update);
        }

        @Override
        public Object emit(T value, Continuation<? super Unit> continuation) {
            return flow.emit(value, continuation);
        }

        @Override
        public boolean tryEmit(T value) {
            return flow.tryEmit(value);
        }

        @Override
        public StateFlow<Integer> getSubscriptionCount() {
            return flow.getSubscriptionCount();
        }

        @Override
        public void resetReplayCache() {
            flow.resetReplayCache();
        }

        @Override
        public List<T> getReplayCache() {
            return flow.getReplayCache();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object collect(FlowCollector collector, Continuation continuation) {
            return flow.collect(collector, continuation);
        }
    }
}
