package app.advanced;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import l1.e_2;

import m1.d_2;

public final class BitmapImageTarget extends e_2 {
   public final ImageView imageView;

   public BitmapImageTarget(ImageView view) {
      super(view);
      this.imageView = view;
   }

   @Override
   public final void a(Drawable placeholder) {
   }

   @Override
   public final void b(Object resource, d_2 transition) {
      Bitmap src = (Bitmap)resource;
      // Copies to ARGB_8888; if the copy returns null, the image is left unchanged.
      Bitmap fillBitmap = src.copy(Bitmap.Config.ARGB_8888, false);
      if (fillBitmap != null) {
         ImageView image = this.imageView;
         BitmapDrawable filledDrawable = new BitmapDrawable(image.getResources(), fillBitmap);
         filledDrawable.setFilterBitmap(true);
         // The cross-fade uses a duration argument of 350.
         UiStyles.crossFadeDrawable(image, filledDrawable, 350);
      }

   }
}
