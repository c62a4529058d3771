/*
 * Key listener with two modes chosen by kind, in which the meaning of holder and adapterHolder
 * depends on the mode. Kind 0 expects holder to be a Ref.ObjectRef holding a WeakReference to a
 * view, and adapterHolder to be a RecyclerView; it moves focus back into the list on D-pad down.
 * Any other kind expects a CategoryViewHolder and its CategoryAdapter, and passes D-pad right to
 * the adapter's onCategoryKey callback for the bound item.
 */
package app.advanced;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.ui.handlers.CategoryAdapter;
import app.ui.handlers.CategoryViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class DpadKeyListener implements View.OnKeyListener {

   public final int kind;
   public final Object holder;
   public final Object adapterHolder;

   public DpadKeyListener(Object holder, Object adapterHolder, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.adapterHolder = adapterHolder;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      switch (this.kind) {
         case 0: {
            boolean handled;
            // D-pad down: return focus to the last focused item, or the first focusable one
            if (keyCode == 20 && event.getAction() == 0) {
               // The element may be null before any focus was recorded. A remembered view is
               // reused only while it is attached and shown; otherwise the list is searched for
               // its first focusable descendant.
               Reference lastFocused = (WeakReference) ((Ref.ObjectRef) this.holder).element;
               View target = null;
               if (lastFocused != null) {
                  View remembered = (View) lastFocused.get();
                  if (remembered != null && remembered.isAttachedToWindow() && remembered.isShown()) {
                     target = remembered;
                  }
               }

               if (target == null) {
                  target = UiStyles.findFocusableView((RecyclerView) this.adapterHolder);
               }

               if (target != null) {
                  target.requestFocus();
               }

               // In this mode every D-pad down press is consumed, even when no view could take
               // focus.
               handled = true;
            } else {
               handled = false;
            }

            return handled;
         }
         default:
            // D-pad right: let the adapter handle the item
            if (keyCode == 22 && event.getAction() == 0) {
               int position = ((CategoryViewHolder) this.holder).getBindingAdapterPosition();
               // -1 is RecyclerView's no-position value, which appears while the holder is not
               // bound to an adapter item.
               if (position != -1) {
                  CategoryAdapter adapter = (CategoryAdapter) this.adapterHolder;
                  Function1 onItemKey = adapter.onCategoryKey;
                  Object item = adapter.getItem(position);
                  if ((Boolean) onItemKey.invoke(item)) {
                     return true;
                  }
               }
            }

            return false;
      }
   }
}
