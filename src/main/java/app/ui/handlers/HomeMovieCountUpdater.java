/*
 * Coroutine body that finishes the movie-loading step on the home screen. It cancels the
 * fragment's firstLoadJob, writes the movie count into the movies status label, shows the
 * capability buttons, marks the layout as ready and then lets the fragment stop its animations if
 * ready. It mirrors HomeChannelCountUpdater but takes the count from the size of the given list.
 */
package app.ui.handlers;

import android.widget.TextView;

import app.binding.HomeFragmentBinding;

import com.beltaro.tv.ui.main.HomeFragment;

import java.text.NumberFormat;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class HomeMovieCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment this$0;
    public final List $movies;
    public final NumberFormat $fmt;

    public HomeMovieCountUpdater(HomeFragment homeFragment, List list, NumberFormat numberFormat, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
        this.$movies = list;
        this.$fmt = numberFormat;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeMovieCountUpdater(this.this$0, this.$movies, this.$fmt, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        HomeMovieCountUpdater updater = (HomeMovieCountUpdater) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Nothing here suspends, so the body runs to completion and Unit is returned.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String text;
        TextView textView;
        ResultKt.throwOnFailure(obj);
        Job job = this.this$0.firstLoadJob;
        if (job != null) {
            job.cancel(null);
        }
        // A cleared binding skips only the label; the buttons and flags below are still updated.
        HomeFragmentBinding homeFragmentBinding = this.this$0._binding;
        if (homeFragmentBinding != null && (textView = homeFragmentBinding.moviesStatus) != null) {
            // An empty list shows the browse prompt; a list of 240 items shows 240, formatted by
            // the given NumberFormat, plus " movies".
            if (!this.$movies.isEmpty()) {
                text = this.$fmt.format(new Integer(this.$movies.size())) + " movies";
            } else {
                text = "Tap to browse";
            }
            textView.setText(text);
        }
        HomeFragment.showCapabilityButtons(this.this$0);
        // isLayoutReady is set before stopAnimationsIfReady so that call sees the new value.
        this.this$0.isLayoutReady = true;
        HomeFragment.stopAnimationsIfReady(this.this$0);
        return Unit.INSTANCE;
    }
}
