/*
 * Gives a view a rounded-rectangle outline covering its full current size with a fixed corner
 * radius, for clipping or shadows.
 */
package app.advanced;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
   public final float radius;

   public RoundedOutlineProvider(float radius) {
      this.radius = radius;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      Intrinsics.checkNotNullParameter(view, "v");
      Intrinsics.checkNotNullParameter(outline, "o");
      // Uses the width and height at the time the outline is requested, so a resized view needs
      // its outline invalidated to follow.
      outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
   }
}
