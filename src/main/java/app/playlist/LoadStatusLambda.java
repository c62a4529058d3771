/*
 * Coroutine body that fetches the provider status with the checker's prefs and networkUtils and
 * returns it as the coroutine's result.
 */
package app.playlist;

import app.util.CommonUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadStatusLambda extends SuspendLambda implements Function2 {
    public final PlaylistStatusChecker viewModel;

    public LoadStatusLambda(PlaylistStatusChecker checker, Continuation completion) {
        super(2, completion);
        this.viewModel = checker;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadStatusLambda(viewModel, completion);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // Creates a fresh instance for the given continuation and runs the body at once, so the
        // fetched status comes straight back to the caller.
        return ((LoadStatusLambda) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the lambda was resumed with a failure, before any fetch starts.
        CommonUtils.throwOnFailure(result);
        PlaylistStatusChecker checker = this.viewModel;
        return ProviderStatusChecker.fetchStatus(checker.prefs, checker.networkUtils);
    }
}
