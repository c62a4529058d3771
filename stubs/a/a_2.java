// Stand-in under the shrunk name a.a_2 (R8-merged): androidx.customview.widget.ViewDragHelper.Callback with its renamed
// members, plus the static helpers androidx.core.os.BundleKt.bundleOf (b), Room.databaseBuilder (m) and
// com.google.firebase.messaging.ProxyNotificationPreferences' preferences (x).
package a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.customview.widget.ViewDragHelper;

import kotlin.Pair;

public abstract class a_2 extends ViewDragHelper.Callback {
    /** BundleKt.bundleOf */
    @SafeVarargs
    public static Bundle b(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** Room.databaseBuilder(context, klass, name) */
    public static u0.x_2 m(Context context, Class klass, String name) {
        return new u0.x_2(context, klass, name);
    }

    /** The "com.google.firebase.messaging" preferences of the application context. */
    public static SharedPreferences x(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences("com.google.firebase.messaging", 0);
    }

    /** clampViewPositionHorizontal */
    public int f(int left, View child) {
        return 0;
    }

    /** clampViewPositionVertical */
    public int g(int top, View child) {
        return 0;
    }

    /** getViewHorizontalDragRange */
    public int z(View child) {
        return 0;
    }

    /** onViewCaptured */
    public void L(int activePointerId, View capturedChild) {
    }

    /** onViewDragStateChanged */
    public void M(int state) {
    }

    /** onViewPositionChanged */
    public void N(View changedView, int left, int top) {
    }

    /** onViewReleased */
    public void O(View releasedChild, float xvel, float yvel) {
    }

    /** tryCaptureView */
    public abstract boolean W(int pointerId, View child);

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        // The dx argument is not handed on, so f sees only the proposed left edge and the child,
        // not how far the drag moved.
        return f(left, child);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return g(top, child);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return z(child);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        L(activePointerId, capturedChild);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        M(state);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // The dx and dy deltas are dropped here, so N gets only the view and its new left and top,
        // unlike the Callback method, which also receives them.
        N(changedView, left, top);
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        O(releasedChild, xvel, yvel);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return W(pointerId, child);
    }
}
