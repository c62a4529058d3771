/*
 * Inset callback that recomputes padding and start margins from base values captured at
 * construction, so repeated callbacks do not pile up offsets. The container gets the base top and
 * bottom padding plus the top and bottom inset values. The container and rail start margins grow
 * by the cutout amount, and the header's top padding is reset to headerTop. The insets object is
 * returned unchanged.
 */
package app.advanced;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public final class InsetsApplier implements Q.p_2 {

   public final View container;
   public final int baseTop;
   public final int baseBottom;
   public final ViewGroup.MarginLayoutParams containerParams;
   public final int baseStart;
   public final ViewGroup.MarginLayoutParams railParams;
   public final int railBaseStart;
   public final View rail;
   public final View header;
   public final int headerTop;

   public InsetsApplier(View container, int baseTop, int baseBottom, ViewGroup.MarginLayoutParams containerParams, int baseStart, ViewGroup.MarginLayoutParams railParams, int railBaseStart, View rail, View header, int headerTop) {
      this.container = container;
      this.baseTop = baseTop;
      this.baseBottom = baseBottom;
      this.containerParams = containerParams;
      this.baseStart = baseStart;
      this.railParams = railParams;
      this.railBaseStart = railBaseStart;
      this.rail = rail;
      this.header = header;
      this.headerTop = headerTop;
   }

   @Override
   public final Q.l0_2 j(View view, Q.l0_2 insets) {
      Q.j0_2 impl = insets.a;
      // Only fields b (top) and d (bottom) of impl.f(7) are used, and the container's horizontal
      // padding is forced to 0.
      H.c_2 systemInsets = impl.f(7);
      int insetTop = systemInsets.b;
      int top = this.baseTop;
      int bottom = this.baseBottom;
      View container = this.container;
      container.setPadding(0, top + insetTop, 0, bottom + systemInsets.d);
      Q.h_2 cutout = impl.e();
      int cutoutStart = 0;
      // Below API 28, or when there is no cutout, the offset stays 0, which restores the base
      // margins.
      if (cutout != null && Build.VERSION.SDK_INT >= 28) {
         cutoutStart = I.b_2.e(cutout.a);
      }

      // shift the start margins past a display cutout, only when they changed
      ViewGroup.MarginLayoutParams containerParams = this.containerParams;
      // Layout params are reassigned only when the margin differs, so an unchanged callback
      // requests no new layout; for example, baseStart 48 with an offset of 30 sets both margins
      // from 78 and railBaseStart + 30.
      if (containerParams.getMarginStart() != this.baseStart + cutoutStart) {
         containerParams.setMarginStart(this.baseStart + cutoutStart);
         ViewGroup.MarginLayoutParams railParams = this.railParams;
         railParams.setMarginStart(this.railBaseStart + cutoutStart);
         container.setLayoutParams(containerParams);
         this.rail.setLayoutParams(railParams);
      }

      View header = this.header;
      int paddingLeft = header.getPaddingLeft();
      int paddingRight = header.getPaddingRight();
      int paddingBottom = header.getPaddingBottom();
      header.setPadding(paddingLeft, this.headerTop, paddingRight, paddingBottom);
      return insets;
   }
}
