// Stand-in under the shrunk name f5.L: kotlinx.coroutines.flow.MutableStateFlow, with its renamed members
// i (StateFlowImpl.updateState) and h (setValue).
package f5;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface L<T> extends MutableStateFlow<T> {
    @Override
    Object collect(FlowCollector collector, Continuation continuation);

    /** updateState(expected, value): a null expected value always sets the value. */
    @SuppressWarnings("unchecked")
    default boolean i(Object expected, Object value) {
        if (expected == null) {
            setValue((T) value);
            return true;
        }
        return compareAndSet((T) expected, (T) value);
    }

    /** setValue */
    @SuppressWarnings("unchecked")
    default void h(Object value) {
        setValue((T) value);
    }
}
