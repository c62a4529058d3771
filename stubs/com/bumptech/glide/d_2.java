// Stand-in under the shrunk name com.bumptech.glide.d_2, an R8-merged class: hands on to kotlin.jdk7.AutoCloseableKt, com.google.android.gms.tasks.Tasks, com.google.common.base.Preconditions, Glide's MediaStoreUtil and an ACTION_VIEW intent.
package com.bumptech.glide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class d_2 {

    private d_2() {
    }

    /** AutoCloseable.use: closes the resource, adding a close failure to the cause if there is one. */
    public static void o(AutoCloseable resource, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(resource, cause);
    }

    public static <T> Task<T> s(T result) {
        return Tasks.forResult(result);
    }

    public static <T> Task<T> g(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }

    public static void h(String errorMessageTemplate, long value, boolean expression) {
        Preconditions.checkArgument(expression, errorMessageTemplate, value);
    }

    public static boolean x(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    /** Opens url in the app that handles it; with no such app the call does nothing. */
    public static void A(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
