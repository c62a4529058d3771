/*
 * Glide view target that shows a loaded bitmap in its ImageView with a cross-fade. A cleared or
 * failed load leaves the view as it is.
 */
package app.advanced;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;

import com.bumptech.glide.request.transition.Transition;

public final class BitmapImageTarget extends CustomViewTarget<ImageView, Bitmap> {
   public final ImageView imageView;

   public BitmapImageTarget(ImageView view) {
      super(view);
      this.imageView = view;
   }

   /**
    * Nothing is reset when Glide clears the resource, so the image shown last stays on screen.
    */
   @Override
   protected final void onResourceCleared(Drawable placeholder) {
   }

   // A failed load leaves the image as it is.
   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
   }

   @Override
   public final void onResourceReady(Bitmap resource, Transition transition) {
      Bitmap src = (Bitmap)resource;
      // Makes an immutable ARGB_8888 copy. Bitmap.copy returns null when the copy cannot be made,
      // and then the view keeps its current image.
      Bitmap fillBitmap = src.copy(Bitmap.Config.ARGB_8888, false);
      if (fillBitmap != null) {
         ImageView image = this.imageView;
         BitmapDrawable filledDrawable = new BitmapDrawable(image.getResources(), fillBitmap);
         // Filtering smooths the bitmap when the view scales it.
         filledDrawable.setFilterBitmap(true);
         // UiStyles fades from the view's current drawable to the new one, with 350 as the
         // duration argument.
         UiStyles.crossFadeDrawable(image, filledDrawable, 350);
      }

   }
}
