/*
 * Coroutine body that finishes the channel-loading step on the home screen. It cancels the
 * fragment's thirdLoadJob, marks the view as created, lets the fragment stop its loading
 * animations if ready, and writes the channel count into the channels status label. The count
 * comes from a shared Ref.IntRef, so the value shown is whatever the holder contains when this
 * body runs, not when the object was built.
 */
package app.ui.handlers;

import android.widget.TextView;

import app.binding.HomeFragmentBinding;

import com.beltaro.tv.ui.main.HomeFragment;

import java.text.NumberFormat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class HomeChannelCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment this$0;
    public final Ref.IntRef $count;
    public final NumberFormat $fmt;

    public HomeChannelCountUpdater(HomeFragment homeFragment, Ref.IntRef count, NumberFormat numberFormat, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
        this.$count = count;
        this.$fmt = numberFormat;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeChannelCountUpdater(this.this$0, this.$count, this.$fmt, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        HomeChannelCountUpdater updater = (HomeChannelCountUpdater) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Nothing in the body suspends, so its result is dropped and Unit is returned directly.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TextView textView;
        ResultKt.throwOnFailure(obj);
        Job job = this.this$0.thirdLoadJob;
        if (job != null) {
            job.cancel(null);
        }
        // The flag is set before stopAnimationsIfReady so that call sees the new value.
        this.this$0.isViewCreated = true;
        HomeFragment.stopAnimationsIfReady(this.this$0);
        HomeFragmentBinding homeFragmentBinding = this.this$0._binding;
        // When the binding or its label is null, the text update is skipped.
        if (homeFragmentBinding != null && (textView = homeFragmentBinding.channelsStatus) != null) {
            int count = this.$count.element;
            // A count of 0 or less shows the browse prompt; 1500 is rendered by the given
            // NumberFormat followed by " channels".
            textView.setText(count > 0 ? this.$fmt.format(new Integer(count)) + " channels" : "Tap to browse");
        }
        return Unit.INSTANCE;
    }
}
