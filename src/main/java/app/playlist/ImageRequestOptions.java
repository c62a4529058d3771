/*
 * Narrows the fluent option builder inherited from request.RequestOptions so that chained calls
 * are typed as ImageRequestOptions. Most overrides forward to the superclass and cast its result.
 * This assumes the superclass returns this object or a copy of the same runtime class; any other
 * result raises ClassCastException. Three members work differently: transform passes a fixed true
 * flag to the two-argument form, downsample writes DownsampleStrategy.OPTION through set, and lock
 * sets isLocked itself.
 */
package app.playlist;

import android.graphics.drawable.LayerDrawable;

public final class ImageRequestOptions extends request.RequestOptions {

    @Override
    public final request.BaseRequestOptions skipMemoryCache() {
        return (ImageRequestOptions) super.skipMemoryCache();
    }

    @Override
    public final request.BaseRequestOptions transform(bitmap.BitmapTransformation transformation) {
        // Routes through the inherited two-argument transform with true; what that flag selects is
        // decided in the superclass.
        return (ImageRequestOptions) transform(transformation, true);
    }

    @Override
    public final request.BaseRequestOptions useAnimationPool() {
        return (ImageRequestOptions) super.useAnimationPool();
    }

    public final ImageRequestOptions withOptions(request.BaseRequestOptions options) {
        // Does the same as apply, but is declared to return ImageRequestOptions directly, while
        // apply is declared with the base type.
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public final request.BaseRequestOptions apply(request.BaseRequestOptions options) {
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public final request.BaseRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public final request.BaseRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    public final Object clone() {
        // clone goes through copy, so both methods produce the same kind of copy.
        return (ImageRequestOptions) super.copy();
    }

    @Override
    public final request.BaseRequestOptions copy() {
        return (ImageRequestOptions) super.copy();
    }

    @Override
    public final request.BaseRequestOptions decode(Class cls) {
        return (ImageRequestOptions) super.decode(cls);
    }

    @Override
    public final request.BaseRequestOptions diskCacheStrategy(engine.DiskCacheStrategy key) {
        return (ImageRequestOptions) super.diskCacheStrategy(key);
    }

    @Override
    public final request.BaseRequestOptions downsample(bitmap.DownsampleStrategy downsample) {
        // Stores the strategy as a plain option through this class's set, which in turn forwards
        // to the superclass.
        return (ImageRequestOptions) set(bitmap.DownsampleStrategy.OPTION, downsample);
    }

    @Override
    public final request.BaseRequestOptions error(int i) {
        return (ImageRequestOptions) super.error(i);
    }

    @Override
    public final request.BaseRequestOptions error(LayerDrawable layerDrawable) {
        return (ImageRequestOptions) super.error(layerDrawable);
    }

    @Override
    public final request.BaseRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public final request.BaseRequestOptions lock() {
        // Sets the flag directly and returns this, without calling the superclass lock.
        this.isLocked = true;
        return this;
    }

    @Override
    public final request.BaseRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final request.BaseRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final request.BaseRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final request.BaseRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public final request.BaseRequestOptions placeholder(int i) {
        return (ImageRequestOptions) super.placeholder(i);
    }

    @Override
    public final request.BaseRequestOptions placeholder(LayerDrawable layerDrawable) {
        return (ImageRequestOptions) super.placeholder(layerDrawable);
    }

    @Override
    public final request.BaseRequestOptions priority() {
        return (ImageRequestOptions) super.priority();
    }

    @Override
    public final request.BaseRequestOptions set(load.Option option, Object obj) {
        return (ImageRequestOptions) super.set(option, obj);
    }

    @Override
    public final request.BaseRequestOptions signature(signature.ObjectKey transform) {
        return (ImageRequestOptions) super.signature(transform);
    }
}
