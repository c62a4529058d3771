/*
 * Glide request manager subclass that hands out only AppRequestBuilder instances and makes sure
 * options reach the superclass as ImageRequestOptions.
 */
package app.playlist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import manager.LifecycleHandle;
import manager.ManagerTreeNode;
import options.ImageOptions;

public final class AppRequestManager extends RequestManager {
   @Override
   public final RequestBuilder m() {
      return (AppRequestBuilder)super.m();
   }

   public AppRequestManager(Glide glide, LifecycleHandle lifecycle, ManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   @Override
   public final RequestBuilder n() {
      return (AppRequestBuilder)this.l(Drawable.class);
   }

   @Override
   public final RequestBuilder p(String string) {
      return (AppRequestBuilder)super.p(string);
   }

   @Override
   public final void s(ImageOptions options) {
      // Options that are not already the app's own type are wrapped first.
      if (options instanceof ImageRequestOptions) {
         super.s(options);
      } else {
         // A fresh ImageRequestOptions is built around the given options on each such call, so the
         // superclass receives the app's own options type in both branches.
         super.s(new ImageRequestOptions().withOptions(options));
      }
   }

   @Override
   public final RequestBuilder l(Class resourceClass) {
      // The inherited k and l fields supply the Glide and Context arguments, and this manager
      // becomes the owning RequestManager.
      return new AppRequestBuilder(this.k, this, resourceClass, this.l);
   }
}
