// Stand-in under the shrunk name K4.c_2: kotlin.coroutines.jvm.internal.ContinuationImpl.
package K4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
