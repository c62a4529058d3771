/*
 * Global focus listener that stores the last focused view lying anywhere below the given
 * RecyclerView as a WeakReference in the Ref.ObjectRef. This is the same form that DpadKeyListener
 * kind 0 reads back.
 */
package app.advanced;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Ref;

public final class FocusTracker implements ViewTreeObserver.OnGlobalFocusChangeListener {

   public final Ref.ObjectRef focusHolder;
   public final RecyclerView recyclerView;

   public FocusTracker(RecyclerView recyclerView, Ref.ObjectRef focusHolder) {
      this.recyclerView = recyclerView;
      this.focusHolder = focusHolder;
   }

   @Override
   public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
      ViewParent parent;
      if (newFocus != null) {
         parent = newFocus.getParent();
      } else {
         parent = null;
      }

      // Remember the newly focused view only when it sits inside the tracked list
      RecyclerView recyclerView = this.recyclerView;
      // The walk starts at the new view's parent, so focus on the RecyclerView itself is not
      // recorded. When focus leaves the list, the previous reference stays in place.
      while (parent != null && parent != recyclerView) {
         parent = parent.getParent();
      }

      if (parent == recyclerView) {
         this.focusHolder.element = new WeakReference<>(newFocus);
      }
   }
}
