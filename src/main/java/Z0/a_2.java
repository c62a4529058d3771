package Z0;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

public final class a_2 implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Per-request timeout option with a default of 2500. buildLoadData reads it and hands it to HttpUrlFetcher.
     */
    public static final Option<Integer> b =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ModelCache<GlideUrl, GlideUrl> a;

    public a_2(ModelCache<GlideUrl, GlideUrl> delegate) {
        this.a = delegate;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl effective = model;
        ModelCache<GlideUrl, GlideUrl> delegate = a;
        // With no delegate, the model is used as given and the cache is skipped.
        if (delegate != null) {
            // Check the model cache first (the key is the model at size 0 x 0)
            GlideUrl cachedUrl = delegate.get(effective, 0, 0);
            if (cachedUrl == null) {
                // Not cached yet — store the model under a fresh key
                delegate.put(effective, 0, 0, effective);
            } else {
                // A hit replaces the model with the cached instance.
                effective = cachedUrl;
            }
        }
        int timeout = options.get(b);
        return new ModelLoader.LoadData<>(effective, new HttpUrlFetcher(effective, timeout));
    }

    @Override
    public final boolean handles(GlideUrl model) {
        // Accepts every model.
        return true;
    }
}
