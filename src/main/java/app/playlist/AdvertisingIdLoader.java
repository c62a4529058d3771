/*
 * Runs as a Kotlin coroutine body that reads an id string from an object built from the Android
 * context, and returns that string or null. create and invoke follow the SuspendLambda pattern:
 * invoke makes a fresh instance bound to the new continuation, then runs invokeSuspend with Unit.
 * Once the incoming result has passed its check, each failure, from building the object through
 * reading the id, ends in null rather than an exception.
 */
package app.playlist;

import android.content.Context;
import android.os.SystemClock;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class AdvertisingIdLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    /**
     * Arity 2 matches the two-argument invoke. The context is kept so that create can pass it to
     * each fresh instance.
     */
    public AdvertisingIdLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdvertisingIdLoader(context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdvertisingIdLoader)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Returns the advertising id, or null when it cannot be read or is blank
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure; otherwise the argument is not used.
        ResultKt.throwOnFailure(result);
        String id = null;
        E1.b_2 client;
        try {
            client = new E1.b_2(context);
        } catch (Throwable throwable) {
            return id;
        }
        E1.a_2 info;
        try {
            // The milliseconds spent in b and d are passed to the static c together with the info.
            // On failure c gets null, -1 and the thrown error instead.
            long start = SystemClock.elapsedRealtime();
            client.b();
            info = client.d();
            E1.b_2.c(info, SystemClock.elapsedRealtime() - start, null);
        } catch (Throwable throwable1) {
            try {
                E1.b_2.c(null, -1L, throwable1);
            } catch (Throwable ignored) {
            }
            // a is still called on the failure path, and each call is guarded so that a second
            // error cannot replace the null result.
            try {
                client.a();
            } catch (Throwable ignored) {
            }
            return id;
        }
        try {
            client.a();
            String adId = info.b;
            // Blank ids, such as all spaces, leave id null.
            if (adId != null && !StringsKt.isBlank(adId) && !adId.equals(""))
            {
                id = adId;
            }
        } catch (Throwable throwable3) {
            return id;
        }
        return id;
    }
}
