package Z0;

import S0.h_2;
import S0.i;

import Y0.g_2;
import Y0.n_2;
import Y0.o_2;
import Y0.p_2;
import Y0.q;
import Y0.r_2;

import com.bumptech.glide.load.data.k_2;

import java.util.ArrayDeque;

import o1.j;

public final class a_2 implements r_2 {
    /**
     * Per-request timeout option with a default of 2500. a() reads it and hands it to k_2.
     */
    public static final h_2 b =
            h_2.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final p_2 a;

    public a_2(p_2 delegate) {
        this.a = delegate;
    }

    @Override
    public final q a(Object model, int width, int height, i options) {
        g_2 effective = (g_2) model;
        p_2 delegate = a;
        // With no delegate, the model is used as given and the cache is skipped.
        if (delegate != null) {
            o_2 cacheModel = o_2.a(effective);
            // Check the model cache first
            j cache = (n_2) delegate.l;
            Object cached = cache.a(cacheModel);
            ArrayDeque keyPool = o_2.d;
            // The lookup key goes back to the shared pool straight after the lookup. The pool is a
            // plain ArrayDeque shared by all callers, so access must hold its lock.
            synchronized (keyPool) {
                keyPool.offer(cacheModel); // return to pool
            }
            g_2 cachedUrl = (g_2) cached;
            if (cachedUrl == null) {
                // Not cached yet — store the model under a fresh key
                cache.d(o_2.a(effective), effective);
            } else {
                // A hit replaces the model with the cached instance.
                effective = cachedUrl;
            }
        }
        int timeout = (Integer) options.c(b);
        return new q(effective, new k_2(effective, timeout));
    }

    @Override
    public final boolean b(Object model) {
        // Accepts every model, but a() casts to g_2, so any other type throws ClassCastException
        // there.
        return true;
    }
}
