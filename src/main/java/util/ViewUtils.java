package util;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.playlist.InsetsPaddingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Root-view helper of the screens: pads the view by its own padding plus the system bar and
 * display cutout insets (InsetsPaddingListener).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void applyInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(
                view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }

    public static void setupRootView(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(
                view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }

    public static void setUpRoot(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(
                view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }

    public static void prepare(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(
                view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }

    public static void prepareRoot(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(
                view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }

    /**
     * Saves a crash text as files/last_crash.txt, where the next start finds it and shows the crash
     * report (CrystalPlayApp.onCreate). A failed write is ignored.
     */
    public static void logCrash(Context context, String text, Throwable cause) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "last_crash.txt"))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable ignored) {
        }
    }
}
