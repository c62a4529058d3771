/*
 * Coroutine body that ends the home screen's load with the plain browse hint and no count. It
 * cancels the fragment's secondLoadJob, sets the browse text to "Tap to browse", sets isDataLoaded
 * and calls stopAnimationsIfReady. Unlike the series-count variant, it does not call
 * showCapabilityButtons. invoke builds a fresh instance through create and runs invokeSuspend at
 * once with Unit.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.beltaro.tv.ui.main.HomeFragment;

import app.suspend.ContinuationImpl2;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.binding.HomeFragmentBinding;

public final class HomeTapToBrowseUpdate extends ContinuationImpl2 implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    public HomeTapToBrowseUpdate(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeTapToBrowseUpdate(this.fragment, continuation);
    }

    @Override // app.functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        HomeTapToBrowseUpdate homeTapToBrowseUpdate = (HomeTapToBrowseUpdate) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        homeTapToBrowseUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the fragment is touched.
        ResultKt.throwOnFailure(obj);
        HomeFragment homeFragment = this.fragment;
        Job job = homeFragment.secondLoadJob;
        if (job != null) {
            job.cancel(null);
        }
        HomeFragmentBinding homeFragmentBinding = homeFragment._binding;
        TextView textView;
        // Skipped when the binding or its browse text is null, e.g. after the view is destroyed;
        // the loaded flag is still set below.
        if (homeFragmentBinding != null && (textView = homeFragmentBinding.browseText) != null) {
            textView.setText("Tap to browse");
        }
        homeFragment.isDataLoaded = true;
        HomeFragment.stopAnimationsIfReady(homeFragment);
        return Unit.INSTANCE;
    }
}
