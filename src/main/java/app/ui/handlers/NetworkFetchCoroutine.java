/*
 * Suspending block that calls ProviderStatusChecker.check with the HomeFragment's context,
 * prefsManager and sessionManager, the count held in intRef and the flag given at construction.
 * Any throwable raised while gathering these or running the check is caught, so the block returns
 * either the status or null and never throws.
 */
package app.ui.handlers;

import android.content.Context;

import com.beltaro.tv.ui.main.HomeFragment;

import app.playlist.NetworkChecker;
import app.playlist.PrefsManager;
import app.playlist.ProviderStatusChecker;

public final class NetworkFetchCoroutine extends K4.j implements S4.p_2 {

    public Object scope;

    public final HomeFragment fragment;

    public final T4.l_2 intRef;

    public final boolean flag;

    public NetworkFetchCoroutine(HomeFragment homeFragment, T4.l_2 intRef, boolean flag, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = homeFragment;
        this.intRef = intRef;
        this.flag = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        NetworkFetchCoroutine networkFetchCoroutine = new NetworkFetchCoroutine(this.fragment, this.intRef, this.flag, completion);
        networkFetchCoroutine.scope = value;
        return networkFetchCoroutine;
    }

    @Override
    public final Object d(Object first, Object second) {
        // Each call builds a fresh instance through create, so the scope field is never shared
        // between runs.
        return ((NetworkFetchCoroutine) create((kotlinx.coroutines.CoroutineScope) first, (kotlin.coroutines.Continuation) second)).invokeSuspend(E4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        v5.d_2.I(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        HomeFragment homeFragment = this.fragment;
        T4.l_2 ref = this.intRef;
        Object status;
        try {
            f5.L state = ProviderStatusChecker.statusVersion;
            Context context = homeFragment.T();
            PrefsManager prefsManager = homeFragment.prefsManager;
            NetworkChecker networkUtils = homeFragment.sessionManager;
            // A missing sessionManager ends in a throw inside the try, so it is caught too and the
            // block returns null.
            if (networkUtils == null) {
                T4.h_2.i("networkUtils");
                throw null;
            }
            // intRef.k is read when the block runs, not when it is built, so it reflects whatever
            // the caller stored in the shared ref before then.
            int count = ref.k;
            boolean flag = this.flag;
            status = ProviderStatusChecker.check(context, prefsManager, networkUtils, count, flag);
        } catch (Throwable th) {
            status = v5.d_2.j(th);
        }
        // A failed result yields null
        return !(status instanceof kotlin.Result.Failure) ? status : null;
    }
}
