/*
 * Renders an activity's window to a PNG and collects its visible text. show measures and lays out
 * the decor view at a fixed 1920x1080, draws it into a bitmap and writes NAME.png under the
 * directory named by the beltaro.screens.dir property, or target/screens. It then walks the view
 * tree depth-first through collect, prints each text and returns the list in tree order.
 */
package com.beltaro.tv;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the text of its visible views, printed, and a PNG of it under target/screens/. */
public final class Screens {
    private Screens() {}

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE cuts off its whole subtree, so children of hidden groups are
        // never read.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed, and blank ones are left out.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Prints the screen's text and writes target/screens/NAME.png; returns the text. */
    public static List<String> show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 1920, h = 1080;
        // EXACTLY specs force the full frame size whatever size the window has.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("beltaro.screens.dir", "target/screens"));
        // If the directory cannot be made, opening the PNG stream below throws.
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = texts(root);
        System.out.println("== screen " + name + " (" + activity.getClass().getSimpleName() + "), picture: " + png.getAbsolutePath());
        for (String t : texts) System.out.println("   " + t);
        return texts;
    }
}
