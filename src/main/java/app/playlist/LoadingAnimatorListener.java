/*
 * Animator listener reused for three separate jobs chosen by mode. Mode 0 restarts a
 * LoadingIndicator pulse, mode 1 tracks running animators for an AnimatedTransition, and any other
 * mode finishes a ProgressHolder's animation on a view. The first constructor fixes mode 1; the
 * second takes the mode explicitly, and the owner and target types it receives must match that
 * mode.
 */
package app.playlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import collection.AnimatorCollection;
import kotlin.jvm.internal.Intrinsics;
import transitions.AnimatedTransition;
import viewcompat.ProgressHolder;
import viewcompat.ViewUtils;

public final class LoadingAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;

    public final Object target;

    public final Object owner;

    /**
     * Set by any cancel and cleared on start outside mode 1. Android calls onAnimationEnd after
     * onAnimationCancel, so mode 0 reads this flag to avoid restarting a cancelled pulse.
     */
    private boolean cancelled;

    public LoadingAnimatorListener(AnimatedTransition transition, AnimatorCollection animators) {
        this.mode = 1;
        this.target = transition;
        this.owner = animators;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            // A visibility of 0 is View.VISIBLE, so hiding the indicator's root stops the loop
            // once the current cycle ends.
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                // Keep pulsing while the indicator is still visible.
                if (!cancelled && ((LoadingIndicator) owner).root.getVisibility() == 0) {
                    ((AnimatorSet) target).start();
                }
                break;
            case 1:
                AnimatorCollection coll = (AnimatorCollection) owner;
                AnimatedTransition transition = (AnimatedTransition) target;
                // Removes the animator both from the collection and from the transition's running
                // set, where onAnimationStart added it.
                coll.remove(animation);
                transition.runningAnimators.remove(animation);
                break;
            default:
                ProgressHolder baseProgressView = (ProgressHolder) owner;
                View chooserView = (View) target;
                // Forces the fraction to 1 before ViewUtils.dispatchEnd is called with the view
                // and the same animation.
                baseProgressView.animation.setFraction(1.0F);
                ViewUtils.dispatchEnd(chooserView, baseProgressView.animation);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 1:
                AnimatedTransition transition = (AnimatedTransition) target;
                transition.runningAnimators.add(animation);
                break;
            default:
                cancelled = false;
                super.onAnimationStart(animation);
                break;
        }
    }

    public LoadingAnimatorListener(Object owner, Object target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }
}
