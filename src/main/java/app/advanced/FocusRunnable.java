/*
 * Posted task that repairs focus in the advanced main activity; kind picks the repair. Kind 0 acts
 * only when nothing has focus: it first tries the content container and falls back to the side
 * rail. Kind 1 always restores the rail's focus, and any other kind asks the content container for
 * focus. If binding or railController has not been set yet, running the task throws.
 */
package app.advanced;

import androidx.fragment.app.FragmentContainerView;

import databinding.ActivityAdvancedBinding;

import com.beltaro.tv.ui.advanced.AdvancedMainActivity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class FocusRunnable implements Runnable {
   public final int kind;
   public final AdvancedMainActivity activity;

   /**
    * kind must be 0, 1 or another value, matching the cases in run; the activity is read when the
    * task runs, not when it is built.
    */
   public FocusRunnable(AdvancedMainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      AdvancedMainActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            {
               Set railItemIds = AdvancedMainActivity.railItemIds;
               // If some view already holds focus, kind 0 leaves it alone.
               if (activity.getCurrentFocus() == null) {
                  ActivityAdvancedBinding binding = activity.binding;
                  if (binding == null) {
                     // An unset binding throws an uninitialized-property exception, so the throw
                     // null that follows is never reached.
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // requestFocus returns false when nothing in the container can take focus; only
                  // then is focus sent to the rail.
                  if (!((FragmentContainerView) binding.contentContainer).requestFocus()) {
                     SideNavController rail = activity.railController;
                     if (rail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rail");
                        throw null;
                     }

                     rail.restoreFocus();
                  }
               }
               return;
            }
         case 1:
            {
               // Kind 1 skips the focus check and restores the rail's focus unconditionally.
               SideNavController rail = activity.railController;
               if (rail == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("rail");
                  throw null;
               }
               rail.restoreFocus();
               return;
            }
         default:
            {
               ActivityAdvancedBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ((FragmentContainerView) binding.contentContainer).requestFocus();
               return;
            }
      }
   }
}
