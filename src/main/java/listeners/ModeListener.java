package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.playlist.LoadingIndicator;

/**
 * Animator listener whose mode picks the action. Mode 1 ends a LoadingIndicator's finish
 * animation: once the bar has run to 100, the pulse stops and the overlay is hidden.
 */
public final class ModeListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public ModeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (mode == 1) {
            LoadingIndicator indicator = (LoadingIndicator) target;
            indicator.cancelAnimations();
            indicator.root.setVisibility(android.view.View.GONE);
        }
    }
}
