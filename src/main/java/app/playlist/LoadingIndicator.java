/*
 * Drives a loading overlay whose child views are found by resource name. It shows a percentage bar
 * that only animates forward and pulses an optional image while loading runs. Callers start with
 * show or startProgress, which resets to 0 and animates to 5, then feed updateProgress rising
 * values. They end with finishAnimation, which runs to 100, or with release, which stops both
 * animations. Any child view may be missing, and each use checks it for null.
 */
package app.playlist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import listeners.ModeListener;
import app.ui.ChipPicker;

public final class LoadingIndicator {
   /**
    * The latest progress animator; every new progress animation cancels it first, so at most one
    * runs at a time.
    */
   public ValueAnimator progressAnimator;
   public AnimatorSet pulseAnimator;
   public final View root;
   public final ProgressBar progressBar;
   public final TextView percentText;
   public final TextView labelText;
   public final ImageView satelliteImage;
   /**
    * Within this class it is assigned only in startProgress, to 0; updateProgress and
    * animateProgressTo read it as the current value.
    */
   public int progress;
   public final View loadingContainer;

   public LoadingIndicator(View root) {
      this.root = root;
      // Ids are looked up by name at runtime with getIdentifier, so a layout without an id of that
      // name yields 0, and findViewById then finds no view.
      this.progressBar = (ProgressBar)root.findViewById(root.getResources().getIdentifier("pbLoading", "id", root.getContext().getPackageName()));
      this.percentText = (TextView)root.findViewById(root.getResources().getIdentifier("tvLoadingPercent", "id", root.getContext().getPackageName()));
      this.labelText = (TextView)root.findViewById(root.getResources().getIdentifier("tvLoadingLabel", "id", root.getContext().getPackageName()));
      this.satelliteImage = (ImageView)root.findViewById(root.getResources().getIdentifier("ivLoadingSatellite", "id", root.getContext().getPackageName()));
      ViewParent parent;
      if (this.satelliteImage == null) {
         parent = null;
      } else {
         parent = this.satelliteImage.getParent();
      }

      View container;
      // The container is the image's parent only when that parent is a View; with no image it
      // stays null, and startProgress skips it.
      if (parent instanceof View) {
         container = (View)parent;
      } else {
         container = null;
      }

      this.loadingContainer = container;
   }

   public static void startProgress(LoadingIndicator indicator, String label) {
      // Cancelling first stops an earlier progress run and sets the old pulse listener's cancelled
      // flag, so that pulse does not restart alongside the new one.
      indicator.cancelAnimations();
      indicator.root.setVisibility(0);
      TextView labelText = indicator.labelText;
      if (labelText != null) {
         labelText.setText((CharSequence)label);
      }

      ProgressBar progressBar = indicator.progressBar;
      if (progressBar != null) {
         progressBar.setProgress(0);
      }

      TextView percentText = indicator.percentText;
      if (percentText != null) {
         percentText.setText((CharSequence)"0%");
      }

      indicator.progress = 0;
      View container = indicator.loadingContainer;
      if (container != null) {
         container.setVisibility(0);
      }

      // A fresh start moves from 0 to 5 over 400 ms, so the bar shows movement before the first
      // update arrives.
      indicator.animateProgressTo(5);
      ImageView satellite = indicator.satelliteImage;
      if (satellite != null) {
         ObjectAnimator scaleX = ObjectAnimator.ofFloat(satellite, View.SCALE_X, new float[]{0.92F, 1.12F, 0.92F});
         ObjectAnimator scaleY = ObjectAnimator.ofFloat(satellite, View.SCALE_Y, new float[]{0.92F, 1.12F, 0.92F});
         ObjectAnimator alpha = ObjectAnimator.ofFloat(satellite, View.ALPHA, new float[]{0.65F, 1.0F, 0.65F});
         ObjectAnimator rotation = ObjectAnimator.ofFloat(satellite, View.ROTATION, new float[]{-12.0F, 12.0F, -12.0F});
         AnimatorSet pulse = new AnimatorSet();
         pulse.playTogether(scaleX, scaleY, alpha, rotation);
         pulse.setDuration(1600L);
         pulse.setInterpolator(new AccelerateDecelerateInterpolator());
         // Mode 0 of LoadingAnimatorListener restarts this set after each 1600 ms cycle while the
         // root stays visible, which keeps the pulse continuous.
         pulse.addListener(new LoadingAnimatorListener(indicator, pulse, 0));
         pulse.start();
         indicator.pulseAnimator = pulse;
      }

   }

   /** startProgress under the name the screens call. */
   public static void show(LoadingIndicator indicator, String label) {
      startProgress(indicator, label);
   }

   public final void show(String label) {
      startProgress(this, label);
   }

   /** Stops the animations when the screen's view goes. */
   public final void release() {
      cancelAnimations();
   }

   public final void updateProgress(int value, String label) {
      TextView labelText = this.labelText;
      if (labelText != null) {
         labelText.setText((CharSequence)label);
      }

      int clamped = ChipPicker.clamp(value, 0, 100);
      // Progress only moves forward: at 40, an update to 30 changes the label but leaves the bar
      // where it is.
      if (clamped > this.progress) {
         this.animateProgressTo(clamped);
      }

   }

   public final void finishAnimation() {
      ValueAnimator running = this.progressAnimator;
      if (running != null) {
         running.cancel();
      }

      // Runs from the current value to 100 in 220 ms, and the ModeListener added below receives
      // its end.
      ValueAnimator animator = ValueAnimator.ofInt(new int[]{this.progress, 100});
      animator.setDuration(220L);
      animator.setInterpolator(new DecelerateInterpolator());
      animator.addUpdateListener(new ProgressAnimatorListener(this, 0));
      ModeListener endListener = new ModeListener(1, this);
      animator.addListener(endListener);
      this.progressAnimator = animator;
      animator.start();
   }

   public final void cancelAnimations() {
      ValueAnimator running = this.progressAnimator;
      if (running != null) {
         running.cancel();
      }

      // Clearing both references means a later call has nothing stale left to cancel.
      this.progressAnimator = null;
      AnimatorSet pulse = this.pulseAnimator;
      if (pulse != null) {
         pulse.cancel();
      }

      this.pulseAnimator = null;
   }

   public final void animateProgressTo(int target) {
      ValueAnimator animator = this.progressAnimator;
      if (animator != null) {
         animator.cancel();
      }

      int current = this.progress;
      // When there is no distance to cover, no animator starts and the bar and text are set at
      // once; for example, a target of 100 shows 100%.
      if (current == target) {
         ProgressBar progressBar = this.progressBar;
         if (progressBar != null) {
            progressBar.setProgress(target);
         }

         TextView percentText = this.percentText;
         if (percentText != null) {
            StringBuilder text = new StringBuilder();
            percentText.setText((CharSequence)text.append(target).append('%').toString());
         }
      } else {
         animator = ValueAnimator.ofInt(new int[]{current, target});
         animator.setDuration(400L);
         animator.setInterpolator(new DecelerateInterpolator());
         animator.addUpdateListener(new ProgressAnimatorListener(this, 1));
         this.progressAnimator = animator;
         animator.start();
      }

   }
}
