// Stand-in under the shrunk name app.suspend.ContinuationImpl2: kotlin.coroutines.jvm.internal.SuspendLambda (arity, completion).
package app.suspend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class ContinuationImpl2 extends SuspendLambda {
    protected ContinuationImpl2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
