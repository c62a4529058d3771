/*
 * A three-argument suspend lambda that pairs a list with a LiveProgress snapshot and returns
 * kotlin.Pair(list, progress). For each call, invoke builds a new instance, stores the two
 * arguments in L$0 and L$1, and runs invokeSuspend on it at once, so the instance receiving invoke
 * acts only as a factory. Both id branches yield the same pair.
 */
package app.ui.handlers;

import java.util.List;

import app.download.LiveProgress;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class PagedResultCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List L$0;
    public LiveProgress L$1;
    public final int id;

    public PagedResultCoroutine(int arity, Continuation continuation, int id) {
        super(arity, continuation);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        LiveProgress progress = (LiveProgress) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (this.id) {
            case 0: {
                PagedResultCoroutine pagedResultCoroutine = new PagedResultCoroutine(3, continuation, 0);
                // The fields must be set before invokeSuspend, which reads them and ignores its
                // own argument apart from the failure check.
                pagedResultCoroutine.L$0 = list;
                pagedResultCoroutine.L$1 = progress;
                return pagedResultCoroutine.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                PagedResultCoroutine pagedResultCoroutine2 = new PagedResultCoroutine(3, continuation, 1);
                pagedResultCoroutine2.L$0 = list;
                pagedResultCoroutine2.L$1 = progress;
                return pagedResultCoroutine2.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = this.L$0;
        switch (this.id) {
            case 0:
                return new Pair(list, this.L$1);
            default:
                return new Pair(list, this.L$1);
        }
    }
}
