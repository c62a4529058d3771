/*
 * Builds load data for Uri models. a casts the model to Uri and pairs an n1.b_2 key with a c_2
 * fetcher that receives the application context, both delegate loaders, the requested size, the
 * options and the stored class. b accepts a model only when the platform and media-store checks
 * pass.
 */
package Z0;

import S0.i;

import Y0.q;
import Y0.r_2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class d_2 implements r_2 {

    public final Context a;
    public final r_2 b;
    public final r_2 c;
    public final Class d;

    public d_2(Context context, r_2 urlLoader, r_2 fileLoader, Class sourceClass) {
        // Stores the application context rather than the one passed in, so the loader does not
        // keep the caller's context alive.
        this.a = context.getApplicationContext();
        this.b = urlLoader;
        this.c = fileLoader;
        this.d = sourceClass;
    }

    @Override
    public final q a(Object model, int width, int height, i options) {
        // Any model that is not a Uri throws ClassCastException here.
        Uri uri = (Uri) model;
        return new q(
                new n1.b_2(uri),
                new c_2(a, b, c, uri, width, height, options, d));
    }

    @Override
    public final boolean b(Object model) {
        Uri uri = (Uri) model;
        // A Uri is handled only on Android Q (API 29) or newer, and only when MediaStoreUtil.isMediaStoreUri accepts it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && MediaStoreUtil.isMediaStoreUri(uri);
    }
}
