/*
 * Bundles many small callback implementations in one class, with the int kind fixed at
 * construction choosing the branch taken by the methods that switch on it. The methods cover
 * several unrelated jobs: looking up key factories and message digests, creating and recycling
 * bitmaps, pointing media readers at file descriptors, writing GIF data to a file, padding a view
 * by window insets, and creating empty collections. No method changes the instance, because kind
 * is final and is its only instance state. The three static fields can each hold an instance, and
 * sharedInstance is volatile so a write to it is seen by other threads.
 */
package app.compat;

import L3.o_2;

import Q.N_2;
import Q.l0_2;

import S0.i;
import S0.l_2;

import U0.A_2;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import b1.E_2;

import h1.n_2;

import i3.j;

import java.io.File;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;

import y2.r_2;
import y2.s_2;

public class FactoryHelper implements o_2, V0.b_2, p1.c_2, l0.b_2, E_2, com.bumptech.glide.b_2, l_2, h1.f, h1.l_2, j, r_2, p1.e_2 {
    public static FactoryHelper firstInstance;
    public static volatile FactoryHelper sharedInstance;
    public static FactoryHelper fallbackInstance;
    /**
     * Only the values 4, 5, 18 and 26 are tested, in n, l, p and c; any other value takes each
     * switch's default branch.
     */
    public final int kind;

    public FactoryHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object value) {
    }

    @Override
    public int b(i request) {
        // Returns the constant 1 for every request without reading the argument.
        return 1;
    }

    @Override
    public k1.e_2 build() {
        return new k1.e_2();
    }

    @Override
    public Object c(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // Kind 26 creates key factories, every other kind message digests.
        switch (this.kind) {
            case 26:
                // A null provider uses the platform's normal provider lookup, otherwise the given
                // provider is asked directly; both calls throw NoSuchAlgorithmException when the
                // algorithm is unavailable.
                return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
            default:
                return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
        }
    }

    @Override
    public Bitmap d(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap e(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void f(Bitmap bitmap) {
        // After recycle the bitmap's pixels are released, so callers must not draw or read it
        // again.
        bitmap.recycle();
    }

    @Override
    public Object g() {
        try {
            return new W0.i(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked because g declares none; Java platforms
            // must support SHA-256, so this branch should not normally run.
            throw new RuntimeException(e);
        }
    }

    @Override
    public l0_2 h(View view, l0_2 insets, s_2 padding) {
        // Adds the insets to the relative padding; start and end swap sides in right-to-left layouts.
        int originalBottom = padding.d;
        // The padding object is changed in place, so bottom padding grows by insets.a() on each
        // call.
        padding.d = insets.a() + originalBottom;
        WeakHashMap tags = N_2.a;
        int layoutDirection = view.getLayoutDirection();
        int rtl = 1;
        if (layoutDirection != 1) {
            rtl = 0;
        }
        int start = insets.b();
        int end = insets.c();
        // Example: with insets.b()=10, insets.c()=20 and start and end padding 4, a left-to-right
        // view ends with start 14 and end 24, while a right-to-left view (direction 1) gets start
        // 24 and end 14.
        int paddingStart = padding.a += rtl != 0 ? end : start;
        int paddingEnd = padding.c += rtl == 0 ? end : start;
        int paddingBottom = padding.d;
        view.setPaddingRelative(paddingStart, padding.b, paddingEnd, paddingBottom);
        return insets;
    }

    @Override
    public com.bumptech.glide.o_2 i(com.bumptech.glide.c_2 glide, h1.g_2 registry, n_2 factory, Context context) {
        return new com.bumptech.glide.o_2(glide, registry, factory, context);
    }

    @Override
    public void j(Activity activity) {
    }

    @Override
    public void k(int level) {
    }

    @Override
    public void l(MediaMetadataRetriever retriever, Object o) {
        switch (this.kind) {
            case 18:
                {
                    // Kind 18 expects an AssetFileDescriptor, and its offset and length limit
                    // reading to that part of the underlying file.
                    AssetFileDescriptor descriptor = (AssetFileDescriptor) o;
                    retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    return;
                }
            default:
                // Other kinds expect a ParcelFileDescriptor and read the whole descriptor; a wrong
                // argument type throws ClassCastException.
                retriever.setDataSource(((ParcelFileDescriptor) o).getFileDescriptor());
                return;
        }
    }

    @Override
    public boolean m(Object o, File file, i options) {
        f1.b_2 resource = (f1.b_2) ((A_2) o).get();
        boolean written;
        try {
            // A read-only duplicate keeps its own position, so writing it leaves the cached
            // buffer's position and contents unchanged for later readers.
            o1.b_2.d(((f1.f) resource.k.b).a.d.asReadOnlyBuffer(), file);
            written = true;
        } catch (IOException e) {
            // Level 5 is Android's warning level, so the failure is logged only when warnings are
            // enabled for this tag; the caller then gets false instead of an exception.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            written = false;
        }
        return written;
    }

    @Override
    public Object n() {
        // Each call returns a new empty collection: kind 4 gives a sorted set, kind 5 a list and
        // all other kinds a sorted map.
        switch (this.kind) {
            case 4:
                return new TreeSet<>();
            case 5:
                return new ArrayList<>();
            default:
                return new TreeMap<>();
        }
    }

    @Override
    public void o() {
    }

    @Override
    public void p(MediaExtractor extractor, Object o) throws IOException {
        switch (this.kind) {
            case 18:
                {
                    AssetFileDescriptor descriptor = (AssetFileDescriptor) o;
                    extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    return;
                }
            default:
                extractor.setDataSource(((ParcelFileDescriptor) o).getFileDescriptor());
                return;
        }
    }
}
