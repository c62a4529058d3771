/*
 * Continuation for the suspending DashboardFragment.loadData: it keeps the fragment, a label and
 * the last result, and on resumption stores the result, flags the label and calls loadData again
 * with itself so loadData can read its saved state.
 */
package app.dashboard;

import com.beltaro.tv.ui.dashboard.DashboardFragment;

public final class DashboardSuspendContinuation extends K4.c_2 {

    public final DashboardFragment fragment;
    public int label;
    public Object result;

    public DashboardSuspendContinuation(DashboardFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit tells loadData that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return DashboardFragment.loadData(fragment, null, this);
    }
}
