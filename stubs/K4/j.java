// Stand-in under the shrunk name K4.j: kotlin.coroutines.jvm.internal.SuspendLambda.
package K4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class j extends SuspendLambda {
    public j(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
