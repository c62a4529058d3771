/*
 * Coroutine body that empties Glide's disk cache for the fragment's context. d() builds a
 * continuation-bound copy through create() and runs invokeSuspend, as in the other coroutine
 * classes here. The Looper check throws IllegalArgumentException on the main thread, so callers
 * must dispatch this body to a background thread.
 */
package app.settings.callbacks;

import android.os.Looper;

import com.beltaro.tv.ui.settings.SettingsFragment;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ClearImageCacheCoroutine extends K4.j implements S4.p_2 {
    public final SettingsFragment fragment;

    public ClearImageCacheCoroutine(SettingsFragment settingsFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = settingsFragment;
    }

    /** The coroutine as handed to withContext, which supplies the continuation. */
    public ClearImageCacheCoroutine(SettingsFragment settingsFragment) {
        this(settingsFragment, null);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return ((ClearImageCacheCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ClearImageCacheCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the resume value is rethrown before Glide is touched.
        ResultKt.throwOnFailure(result);
        // Glide.get returns Glide's shared instance for the context, so clearing it affects images
        // cached anywhere in the app.
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(this.fragment.T());
        glide.getClass();
        // the disk cache may only be cleared off the main thread
        if (!(Looper.myLooper() == Looper.getMainLooper())) {
            glide.clearDiskCache();
        } else {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        return Unit.INSTANCE;
    }
}
