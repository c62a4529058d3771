/*
 * Posted step that calls UiStyles.animateTranslation on one view with the stored alpha and the
 * flag always true.
 */
package app.advanced;

import android.view.View;

public final class ViewFadeRunnable implements Runnable {
   public final View view;
   public final float alpha;

   public ViewFadeRunnable(View view, float alpha) {
      this.view = view;
      this.alpha = alpha;
   }

   @Override
   public final void run() {
      UiStyles.animateTranslation(this.alpha, this.view, true);
   }
}
