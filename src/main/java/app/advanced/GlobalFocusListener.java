/*
 * Listens for global focus changes, with behaviour chosen by kind. Kind 0 serves the advanced main
 * activity: when focus enters the side rail from outside it, a posted FocusRunnable restores the
 * rail's own focus, and any focus outside the rail is remembered. Any other kind serves the live
 * TV fragment: when focus moves from a channel row to a category row, the category list is
 * scrolled to the selected category. Owner must match kind, because each branch casts it
 * unchecked.
 */
package app.advanced;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

import app.binding.LiveTvBinding;

import app.common.PositionRunnable;

import databinding.ActivityAdvancedBinding;

import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.ui.advanced.AdvancedMainActivity;
import com.beltaro.tv.ui.main.LiveTvFragment;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
   public final int kind;
   public final Object owner;

   public GlobalFocusListener(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
      Object owner = this.owner;
      switch (this.kind) {
         case 0:
            {
               Set railItemIds = AdvancedMainActivity.railItemIds;
               AdvancedMainActivity activity = (AdvancedMainActivity) owner;
               // Both views must be known, and the move must cross from outside the rail into it;
               // moves inside the rail are left alone.
               if (newFocus != null && activity.isInRail(newFocus) && oldFocus != null && !activity.isInRail(oldFocus)) {
                  ActivityAdvancedBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // Posting lets this focus change finish before the rail restores focus; kind 1
                  // of FocusRunnable does only that restore.
                  FocusRunnable focusRunnable = new FocusRunnable(activity, 1);
                  ((ConstraintLayout) binding.root).post(focusRunnable);
               }
               if (newFocus != null && !activity.isInRail(newFocus)) {
                  // Only non-rail views are stored, so the reference keeps the last content view
                  // that had focus. Being weak, it does not hold that view in memory.
                  activity.lastFocusedRef = new WeakReference<>(newFocus);
               }
               return;
            }
         default:
            {
               LiveTvFragment fragment = (LiveTvFragment) owner;
               LiveTvBinding binding = fragment.binding;
               // Acts only when the binding exists, both views are known and the old focus was
               // inside a channel row.
               if (binding != null && oldFocus != null && newFocus != null && binding.rvChannels.findContainingItemView(oldFocus) != null) {
                  RecyclerView rvCategories = binding.rvCategories;
                  // The new focus must sit inside a category row; otherwise the move was not into
                  // the category list.
                  View categoryView = rvCategories.findContainingItemView(newFocus);
                  if (categoryView != null) {
                     // With no selected category, or one without an id, there is nothing to scroll
                     // to.
                     Category selected = (Category) fragment.getViewModel().getSelectedCategoryState().getValue();
                     if (selected != null) {
                        String id = selected.getId();
                        if (id != null) {
                           ListAdapter categoryAdapter = fragment.categoryAdapter;
                           if (categoryAdapter == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                              throw null;
                           }
                           List categories = categoryAdapter.getCurrentList();
                           // Linear search for the position of the category with the selected id
                           // in the adapter's current list, giving -1 when it is absent. For
                           // example, with ids [a, b, c] and selected id c, the index is 2.
                           Iterator iterator = categories.iterator();
                           int index = 0;
                           while (true) {
                              if (!iterator.hasNext()) {
                                 index = -1;
                                 break;
                              }
                              if (Intrinsics.areEqual(((Category) iterator.next()).getId(), id)) {
                                 break;
                              }
                              index++;
                           }
                           // A selected category that is not in the current list is ignored.
                           if (index >= 0) {
                              RecyclerView.ViewHolder holder = rvCategories.getChildViewHolder(categoryView);
                              // If the row that just gained focus is already the selected
                              // category, no scroll is needed. A holder without a position yields
                              // -1, which never equals a found index.
                              if ((holder != null ? holder.getAbsoluteAdapterPosition() : -1) == index) {
                                 return;
                              }
                              // Bring the selected category into view when moving focus from the channels to the categories
                              rvCategories.scrollToPosition(index);
                              // Posted to run on a later main-thread pass, after the scroll
                              // request, with the binding, the index and 4.
                              rvCategories.post(new PositionRunnable(binding, index, 4));
                           }
                           return;
                        }
                     }
                  }
               }
               return;
            }
      }
   }
}
