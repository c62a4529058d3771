/*
 * Glide request builder subclass whose overrides narrow each inherited chaining call back to
 * AppRequestBuilder, so a chain started from AppRequestManager keeps this type. Most overrides
 * call the superclass method of the same name and cast its result. A few route elsewhere: clone
 * and e_4 go to J_3, a goes to H_4, N and O go to P, C goes to B, h goes to y, and n goes to no
 * superclass method at all. The cast succeeds only when the inherited call hands back an
 * AppRequestBuilder; anything else raises ClassCastException.
 */
package app.playlist;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;

import app.advanced.PosterLoadListener;

import bitmap.BitmapTransform;
import bitmap.ScaleStrategy;
import caching.CacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import models.ImageModel;
import option.OptionKey;
import options.BaseImageOptions;
import requesttransition.TransitionSpec;
import signatures.CacheKey;

public final class AppRequestBuilder extends RequestBuilder {
   @Override
   public final BaseImageOptions A() {
      return (AppRequestBuilder)super.A();
   }

   @Override
   public final BaseImageOptions C(BitmapTransform transformation) {
      // Calls the inherited B with true as its second argument instead of a same-name super call,
      // then casts the result like the other overrides.
      return (AppRequestBuilder)B(transformation, true);
   }

   /**
    * Passes all four arguments straight to the superclass; AppRequestManager.l calls this with its
    * inherited k and l fields as the Glide and Context.
    */
   public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   @Override
   public final BaseImageOptions F() {
      return (AppRequestBuilder)super.F();
   }

   @Override
   public final RequestBuilder G(PosterLoadListener listener) {
      return (AppRequestBuilder)super.G(listener);
   }

   @Override
   public final RequestBuilder H_4(BaseImageOptions options) {
      return (AppRequestBuilder)super.H_4(options);
   }

   @Override
   public final RequestBuilder J_3() {
      return (AppRequestBuilder)super.J_3();
   }

   @Override
   public final Object clone() {
      // Goes through J_3 rather than Object.clone, so the returned object is whatever J_3
      // produces, cast to this type.
      return (AppRequestBuilder)super.J_3();
   }

   @Override
   public final BaseImageOptions d() {
      return (AppRequestBuilder)super.d();
   }

   @Override
   public final BaseImageOptions e_4() {
      return (AppRequestBuilder)super.J_3();
   }

   @Override
   public final RequestBuilder M(PosterLoadListener listener) {
      return (AppRequestBuilder)super.M(listener);
   }

   @Override
   public final RequestBuilder N(ImageModel model) {
      // N and O both hand their argument to the inherited P; here it receives an ImageModel, and
      // in O it receives a String.
      return (AppRequestBuilder)P(model);
   }

   @Override
   public final RequestBuilder O(String string) {
      return (AppRequestBuilder)P(string);
   }

   @Override
   public final BaseImageOptions a(BaseImageOptions options) {
      // Forwards to the inherited H_4 rather than a super call named a, so a and H_4 share one
      // code path for the same options.
      return (AppRequestBuilder)super.H_4(options);
   }

   @Override
   public final RequestBuilder Q(RequestBuilder other) {
      return (AppRequestBuilder)super.Q(other);
   }

   @Override
   public final RequestBuilder R(TransitionSpec transitionOptions) {
      return (AppRequestBuilder)super.R(transitionOptions);
   }

   @Override
   public final BaseImageOptions c() {
      return (AppRequestBuilder)super.c();
   }

   @Override
   public final BaseImageOptions f(Class resourceClass) {
      return (AppRequestBuilder)super.f(resourceClass);
   }

   @Override
   public final BaseImageOptions g(CacheStrategy strategy) {
      return (AppRequestBuilder)super.g(strategy);
   }

   @Override
   public final BaseImageOptions h(ScaleStrategy strategy) {
      // Stores the strategy as an option under ScaleStrategy.OPTION through this class's own y
      // override, which in turn calls the inherited y.
      return (AppRequestBuilder)this.y(ScaleStrategy.OPTION, strategy);
   }

   @Override
   public final BaseImageOptions i(int value) {
      return (AppRequestBuilder)super.i(value);
   }

   @Override
   public final BaseImageOptions j(LayerDrawable drawable) {
      return (AppRequestBuilder)super.j(drawable);
   }

   @Override
   public final BaseImageOptions k() {
      return (AppRequestBuilder)super.k();
   }

   @Override
   public final BaseImageOptions n() {
      // Sets the inherited D flag directly and returns this builder without any superclass call,
      // so no cast is involved.
      this.D = true;
      return this;
   }

   @Override
   public final BaseImageOptions o() {
      return (AppRequestBuilder)super.o();
   }

   @Override
   public final BaseImageOptions p() {
      return (AppRequestBuilder)super.p();
   }

   @Override
   public final BaseImageOptions q() {
      return (AppRequestBuilder)super.q();
   }

   @Override
   public final BaseImageOptions s(int width, int height) {
      return (AppRequestBuilder)super.s(width, height);
   }

   @Override
   public final BaseImageOptions t(int value) {
      return (AppRequestBuilder)super.t(value);
   }

   @Override
   public final BaseImageOptions u(LayerDrawable drawable) {
      return (AppRequestBuilder)super.u(drawable);
   }

   @Override
   public final BaseImageOptions v() {
      return (AppRequestBuilder)super.v();
   }

   @Override
   public final BaseImageOptions y(OptionKey key, Object value) {
      return (AppRequestBuilder)super.y(key, value);
   }

   @Override
   public final BaseImageOptions z(CacheKey key) {
      return (AppRequestBuilder)super.z(key);
   }
}
