/*
 * Coroutine body that finishes the home screen's load once a series list is ready. It cancels the
 * fragment's secondLoadJob, writes the series count into the browse text, shows the capability
 * buttons, sets isDataLoaded and calls stopAnimationsIfReady. create copies the captured fragment,
 * list and number format into a fresh instance. invoke runs that instance at once with Unit, and
 * invokeSuspend finishes without suspending.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.beltaro.tv.ui.main.HomeFragment;

import java.text.NumberFormat;
import java.util.List;

import app.suspend.ContinuationImpl2;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.binding.HomeFragmentBinding;

public final class HomeSeriesCountUpdate extends ContinuationImpl2 implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;
    public final NumberFormat format;
    public final List series;

    public HomeSeriesCountUpdate(HomeFragment homeFragment, List list, NumberFormat numberFormat, Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
        this.series = list;
        this.format = numberFormat;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeSeriesCountUpdate(this.fragment, this.series, this.format, continuation);
    }

    @Override // app.functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        HomeSeriesCountUpdate homeSeriesCountUpdate = (HomeSeriesCountUpdate) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        homeSeriesCountUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any UI work is done.
        ResultKt.throwOnFailure(obj);
        HomeFragment homeFragment = this.fragment;
        Job job = homeFragment.secondLoadJob;
        if (job != null) {
            // A null cause cancels the job with the default cancellation exception.
            job.cancel(null);
        }
        HomeFragmentBinding homeFragmentBinding = homeFragment._binding;
        TextView textView;
        // The binding is null once the fragment's view is gone, so only the text update is
        // skipped; the later steps still run.
        if (homeFragmentBinding != null && (textView = homeFragmentBinding.browseText) != null) {
            // An empty list shows the browse hint. Otherwise the count is formatted with the given
            // NumberFormat, e.g. 1234 items may read "1,234 series" under an English locale.
            textView.setText(this.series.isEmpty() ? "Tap to browse" : this.format.format(new Integer(this.series.size())) + " series");
        }
        HomeFragment.showCapabilityButtons(homeFragment);
        homeFragment.isDataLoaded = true;
        HomeFragment.stopAnimationsIfReady(homeFragment);
        return Unit.INSTANCE;
    }
}
