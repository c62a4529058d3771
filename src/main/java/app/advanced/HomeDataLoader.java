/*
 * Coroutine body that checks the provider status for the home screen and stores the result. invoke
 * makes a fresh instance through create and runs it at once with Unit. invokeSuspend reads the
 * fragment's prefs and network checker, probes, saves the ProviderResult to prefs and returns it
 * as the coroutine's value. The body has no suspension point, so one invokeSuspend call runs it to
 * the end.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import app.playlist.NetworkChecker;
import app.playlist.PrefsManager;
import app.playlist.ProviderResult;
import app.playlist.ProviderStatusChecker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class HomeDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdvancedHomeFragment fragment;

    public HomeDataLoader(AdvancedHomeFragment advancedHomeFragment, Continuation continuation) {
        super(2, continuation);
        fragment = advancedHomeFragment;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new HomeDataLoader(fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HomeDataLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure delivered as the resume value is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        Object reportCount = ProviderStatusChecker.statusVersion;
        AdvancedHomeFragment advancedHomeFragment = fragment;
        PrefsManager prefsManager = advancedHomeFragment.getPrefsManager();
        NetworkChecker networkChecker = advancedHomeFragment.networkUtils;
        // networkUtils is a late-set fragment property. If it is still null, the Kotlin
        // uninitialized-property exception is thrown instead of probing.
        if (networkChecker != null) {
            ProviderResult fetchStatus = ProviderStatusChecker.probe(prefsManager, networkChecker);
            ProviderStatusChecker.save(advancedHomeFragment.getPrefsManager(), fetchStatus);
            return fetchStatus;
        }
        Intrinsics.throwUninitializedPropertyAccessException("networkUtils");
        throw null;
    }
}
