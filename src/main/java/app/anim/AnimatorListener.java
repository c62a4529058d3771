package app.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.advanced.SideNavController;

/**
 * Update listener of the side menu's width animation (kind 2): each frame sets the animated
 * width on the menu container and lays it out again.
 */
public final class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        View container = (ViewGroup) ((SideNavController) this.target).tabContainer;
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = ((Integer) animation.getAnimatedValue()).intValue();
        container.setLayoutParams(params);
    }
}
