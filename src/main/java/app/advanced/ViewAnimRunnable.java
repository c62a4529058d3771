/*
 * Posted animation step whose target is set by the constructor used. With a View, it runs
 * UiStyles.animateTranslation on that view, but only while the view is attached to a window. With
 * the home fragment, it runs animateHeroOffset. Both receive alpha and the inverse of visible.
 */
package app.advanced;

import android.view.View;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

public final class ViewAnimRunnable implements Runnable {
   public final float alpha;
   public final int kind;
   public final Object target;
   public final boolean visible;

   public ViewAnimRunnable(float alpha, View target, boolean visible) {
      // kind 0 marks a View target, and the other constructor sets kind 1 for the fragment.
      this.kind = 0;
      this.target = target;
      this.visible = visible;
      this.alpha = alpha;
   }

   public ViewAnimRunnable(float alpha, AdvancedHomeFragment target, boolean visible) {
      this.kind = 1;
      this.visible = visible;
      this.target = target;
      this.alpha = alpha;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         View v = (View)this.target;
         // A view detached before the post ran is skipped, so no animation starts on it.
         if (v.isAttachedToWindow()) {
            UiStyles.animateTranslation(this.alpha, v, !this.visible);
         }
         break;
      default:
         AdvancedHomeFragment fragment = (AdvancedHomeFragment)this.target;
         AdvancedHomeFragment.animateHeroOffset(this.alpha, fragment, !this.visible);
         break;
      }

   }
}
