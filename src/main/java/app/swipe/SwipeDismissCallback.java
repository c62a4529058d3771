/*
 * Drag callback for SwipeDismissBehavior that limits horizontal movement to the allowed swipe
 * direction and fades the view as it moves from where the drag began. On release, it either sends
 * the view back to that origin or off one side by a full width. L starts a drag by recording the
 * pointer and the view's left edge, and the clamping, fading and release logic all measure from
 * that origin.
 */
package app.swipe;

import J2.e_2;
import J2.j;

import Q.N_2;

import android.view.View;
import android.view.ViewParent;

import app.data.query2.z_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends a.a_2 {
   public final SwipeDismissBehavior dismissBehavior;
   /**
    * -1 means no pointer is held; then W accepts any pointer, and otherwise only this one.
    */
   public int activePointerId;
   /**
    * The view's left edge when the drag began; every bound and target below is measured from it.
    */
   public int originLeft;

   public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
      this.dismissBehavior = swipeDismissBehavior;
      this.activePointerId = -1;
   }

   @Override
   public final int f(int left, View view) {
      WeakHashMap viewMap = N_2.a;
      // Layout direction 1 is right-to-left, which mirrors what directions 0 and 1 allow.
      boolean rtl = view.getLayoutDirection() == 1;
      int swipeDirection = this.dismissBehavior.e;
      int min;
      int max;
      // Direction 0 allows movement toward the end side only, 1 toward the start side only, and
      // any other value both ways, each up to one view width. For example, with origin 0, width
      // 300, direction 0 and left-to-right layout, a requested left of -50 becomes 0 and 400
      // becomes 300.
      if (swipeDirection == 0) {
         if (rtl) {
            min = this.originLeft - view.getWidth();
            max = this.originLeft;
         } else {
            min = this.originLeft;
            max = view.getWidth() + min;
         }
      } else if (swipeDirection != 1) {
         min = this.originLeft - view.getWidth();
         max = view.getWidth() + this.originLeft;
      } else if (!rtl) {
         min = this.originLeft - view.getWidth();
         max = this.originLeft;
      } else {
         min = this.originLeft;
         max = view.getWidth() + min;
      }

      return Math.min(Math.max(min, left), max);
   }

   @Override
   public final int g(int top, View view) {
      // The vertical position stays at the view's current top, so the drag is purely horizontal.
      return view.getTop();
   }

   @Override
   public final int z(View view) {
      return view.getWidth();
   }

   @Override
   public final void L(int pointerId, View view) {
      this.activePointerId = pointerId;
      this.originLeft = view.getLeft();
      ViewParent parent = view.getParent();
      if (parent != null) {
         SwipeDismissBehavior behavior = this.dismissBehavior;
         // d is true only for the duration of the requestDisallowInterceptTouchEvent call.
         behavior.d = true;
         // Stops the parent from taking over the touch stream while the view is being dragged.
         parent.requestDisallowInterceptTouchEvent(true);
         behavior.d = false;
      }
   }

   @Override
   public final void M(int state) {
      e_2 listener = this.dismissBehavior.b;
      if (listener != null) {
         j bar = listener.k;
         // State 0 calls w on z_2.q() with the listener's bar.t, states 1 and 2 call v, and any
         // other state does nothing.
         if (state != 0) {
            if (state == 1 || state == 2) {
               z_2.q().v(bar.t);
            }
         } else {
            z_2.q().w(bar.t);
         }
      }
   }

   @Override
   public final void N(View view, int left, int top) {
      float width = view.getWidth();
      SwipeDismissBehavior behavior = this.dismissBehavior;
      // g and h are fractions of the width that turn into the pixel distances where fading starts
      // and ends.
      float fadeStart = width * behavior.g;
      float fadeEnd = view.getWidth() * behavior.h;
      float distance = Math.abs(left - this.originLeft);
      if (distance <= fadeStart) {
         view.setAlpha(1.0F);
      } else if (distance >= fadeEnd) {
         view.setAlpha(0.0F);
      } else {
         // Alpha falls linearly between the two distances. With width 400, g 0.1 and h 0.6,
         // fadeStart is 40 and fadeEnd is 240, so a drag of 140 gives 1 - 100/200 = 0.5. When g
         // equals h, the earlier branches cover every distance, so the division is never reached.
         view.setAlpha(Math.min(Math.max(0.0F, 1.0F - (distance - fadeStart) / (fadeEnd - fadeStart)), 1.0F));
      }
   }

   @Override
   public final void O(View view, float xVelocity, float yVelocity) {
      // Releasing frees the pointer, so any pointer may start the next drag.
      this.activePointerId = -1;
      int width = view.getWidth();
      boolean dismiss = true;
      SwipeDismissBehavior behavior = this.dismissBehavior;
      int targetLeft;
      release: {
         // A non-zero horizontal velocity decides by its direction alone, and the dragged distance
         // is ignored.
         if (xVelocity != 0.0F) {
            WeakHashMap viewMap = N_2.a;
            boolean rtl = view.getLayoutDirection() == 1;
            int swipeDirection = behavior.e;
            // A fling only dismisses when it points in an allowed direction
            if (swipeDirection != 2 && (swipeDirection == 0 ? rtl ? !(xVelocity < 0.0F) : !(xVelocity > 0.0F)
                  : swipeDirection != 1 || (rtl ? !(xVelocity > 0.0F) : !(xVelocity < 0.0F)))) {
               targetLeft = this.originLeft;
               dismiss = false;
               break release;
            }
         } else {
            // Without a fling, the view is dismissed once it has moved at least fraction f of its
            // width. With width 400 and f 0.5 the threshold is 200, so a drag of 150 springs back
            // to the origin.
            int dragged = view.getLeft() - this.originLeft;
            int threshold = Math.round(view.getWidth() * behavior.f);
            if (Math.abs(dragged) < threshold) {
               targetLeft = this.originLeft;
               dismiss = false;
               break release;
            }
         }

         // A negative velocity always sends the view one width to the left. Otherwise the side is
         // picked by where the view sits relative to the origin, and a tie goes right.
         if (!(xVelocity < 0.0F)) {
            int viewLeft = view.getLeft();
            int origin = this.originLeft;
            if (viewLeft >= origin) {
               targetLeft = origin + width;
            } else {
               targetLeft = this.originLeft - width;
            }
         } else {
            targetLeft = this.originLeft - width;
         }
      }

      // When behavior.a.o accepts the target, a SettleRunnable is posted for the next animation
      // frame and reports the dismissal later. When o returns false and dismiss is set, the
      // listener is told at once.
      if (behavior.a.o(targetLeft, view.getTop())) {
         SettleRunnable settleRunnable = new SettleRunnable(behavior, view, dismiss);
         WeakHashMap viewMap = N_2.a;
         view.postOnAnimation(settleRunnable);
      } else if (dismiss) {
         e_2 listener = behavior.b;
         if (listener != null) {
            listener.a(view);
         }
      }
   }

   @Override
   public final boolean W(int pointerId, View view) {
      int activePointerId = this.activePointerId;
      // Capture needs no other active pointer, or the same one, and the behaviour's w must accept
      // the view.
      return (activePointerId == -1 || activePointerId == pointerId) && this.dismissBehavior.w(view);
   }
}
