/*
 * Suspend lambda of arity four that takes three values and a continuation and turns them into a
 * Triple. Variant 0 takes a LiveProgress, a label and a list of DownloadItems, and yields the
 * progress, the label and how many items are queued or running. Variant 1 takes the list first and
 * returns the three inputs in the order received. f builds a fresh instance holding the inputs and
 * runs invokeSuspend on it at once, so one call's inputs do not carry into another.
 */
package app.download;

import S4.r_2;
import com.beltaro.tv.download.DownloadItem;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class QueuedDownloadCounter extends SuspendLambda implements r_2 {
    public LiveProgress queue;
    public String label;
    public List items;
    /** Selects which of the two combining transforms this lambda runs. */
    public final int variant;

    public QueuedDownloadCounter(int arity, Continuation completion, int variant) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    public final Object f(Object o, Object o1, Object o2, Object o3) {
        switch (this.variant) {
            case 0: {
                LiveProgress o5 = (LiveProgress) o;
                String str = (String) o1;
                List list = (List) o2;
                Continuation completion = (Continuation) o3;
                QueuedDownloadCounter qdc = new QueuedDownloadCounter(4, completion, 0);
                qdc.queue = o5;
                qdc.label = str;
                qdc.items = list;
                return qdc.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                List o5 = (List) o;
                LiveProgress cast = (LiveProgress) o1;
                String str = (String) o2;
                Continuation completion = (Continuation) o3;
                QueuedDownloadCounter qdc = new QueuedDownloadCounter(4, completion, 1);
                qdc.items = o5;
                qdc.queue = cast;
                qdc.label = str;
                return qdc.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                // The argument here is the Unit passed by f, so this check passes; a
                // Result.Failure would be rethrown.
                ResultKt.throwOnFailure(obj);

                LiveProgress queue = this.queue;
                String str = this.label;
                List list = this.items;
                // Counts the downloads that are queued or running.
                int count = 0;
                // An empty list skips the loop and yields 0.
                if (!(list instanceof Collection) || !list.isEmpty()) {
                    for (DownloadItem item : (List<DownloadItem>) list) {
                        // Only exact, case-sensitive status matches count, and a null status
                        // matches neither. Example: statuses queued, done, running give 2. The
                        // throw fires only if the count wraps past Integer.MAX_VALUE.
                        if ((Intrinsics.areEqual(item.status, "queued") || Intrinsics.areEqual(item.status, "running")) && ++count < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }

                Integer total = new Integer(count);
                return new Triple(queue, str, total);
            }
            default: {
                ResultKt.throwOnFailure(obj);
                List o = this.items;
                LiveProgress queue = this.queue;
                String label = this.label;
                return new Triple(o, queue, label);
            }
        }
    }
}
