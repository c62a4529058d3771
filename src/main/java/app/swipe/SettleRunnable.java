/*
 * Posted by SwipeDismissCallback after a release. While the behaviour's dragHelper reports f() as
 * true, it reposts itself for the next animation frame. After that, if dismiss is set, it passes
 * the view to the listener's a method.
 */
package app.swipe;

import Q.N_2;

import W.e_2;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SettleRunnable implements Runnable {
   public final SwipeDismissBehavior behavior;
   public final boolean dismiss;
   public final View view;

   public SettleRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
      this.behavior = swipeDismissBehavior;
      this.view = view;
      this.dismiss = flag;
   }

   @Override
   public final void run() {
      SwipeDismissBehavior behavior = this.behavior;
      e_2 dragHelper = behavior.a;
      View view = this.view;
      if (dragHelper != null && dragHelper.f()) {
         WeakHashMap viewMap = N_2.a;
         // Reposting the same instance keeps the dismiss flag and view for the next frame.
         view.postOnAnimation(this);
      } else if (this.dismiss) {
         J2.e_2 listener = behavior.b;
         // A behaviour with no listener simply ends without reporting.
         if (listener != null) {
            listener.a(view);
         }
      }
   }
}
