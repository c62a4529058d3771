package listeners;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Attach-state listener that keeps a global focus listener registered on the view's tree while
 * the view is attached. Kind 2 holds the catalogue grid's FocusTracker.
 */
public final class FocusAttachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public FocusAttachListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalFocusChangeListener((ViewTreeObserver.OnGlobalFocusChangeListener) target);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnGlobalFocusChangeListener((ViewTreeObserver.OnGlobalFocusChangeListener) target);
    }
}
