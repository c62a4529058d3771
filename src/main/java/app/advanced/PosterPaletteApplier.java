/*
 * A Glide target that ignores the transition and works on the bitmap as soon as it arrives. It
 * scans every pixel and keeps the vivid ones, ranks them with HsvSaturationValueComparator and
 * averages hue and saturation over the strongest of them. The resulting fully bright colour tints
 * the title, the optional subtitle and the TextView children of the optional tag container. With
 * fewer than six vivid pixels, or a finishing or destroyed activity, no view is changed.
 */
package app.advanced;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

/** Derives an accent colour from a loaded poster and tints the title, subtitle and tag chips with it. */
public final class PosterPaletteApplier extends com.bumptech.glide.request.target.CustomTarget {
    public final androidx.activity.ComponentActivity activity;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ViewGroup tagContainer;

    public PosterPaletteApplier(androidx.activity.ComponentActivity activity, TextView titleView, TextView subtitleView, ViewGroup viewGroup) {
        this.activity = activity;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.tagContainer = viewGroup;
    }

    @Override
    public final void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        Activity host = this.activity;
        // Returns before reading any pixel when the host activity is finishing or destroyed.
        if (host.isFinishing() || host.isDestroyed()) {
            return;
        }
        float[] hsv = new float[3];
        ArrayList vividPixels = new ArrayList<>();
        int height = bitmap.getHeight();
        // Reads every pixel with getPixel, so the work grows with width × height.
        for (int y = 0; y < height; y++) {
            int width = bitmap.getWidth();
            for (int x = 0; x < width; x++) {
                Color.colorToHSV(bitmap.getPixel(x, y), hsv);
                // Both thresholds are strict: a pixel needs saturation above 0.35 and value above
                // 0.25.
                if (hsv[1] > 0.35f && hsv[2] > 0.25f) {
                    // The copy is needed because hsv is reused for every pixel; without it every
                    // stored entry would be the same array holding the last pixel.
                    float[] copyOf = Arrays.copyOf(hsv, 3);
                    Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                    vividPixels.add(copyOf);
                }
            }
        }
        Integer accent;
        // Fewer than six vivid pixels give no accent, so none of the views below is touched.
        if (vividPixels.size() < 6) {
            accent = null;
        } else {
            // After sorting, the strongest quarter is kept with a floor of six: 100 vivid pixels
            // keep 25, and 10 keep 6.
            if (vividPixels.size() > 1) {
                CollectionsKt.sortWith(vividPixels, new HsvSaturationValueComparator());
            }
            // Keep the strongest quarter of the vivid pixels, but at least six
            List take = CollectionsKt.take(vividPixels, Math.max(6, vividPixels.size() / 4));
            double saturationSum = 0.0d;
            double sinSum = 0.0d;
            double cosSum = 0.0d;
            // Hue is circular, so it is averaged as a sum of unit vectors
            for (float[] pixel : (List<float[]>) take) {
                // Averaging hues 350 and 10 directly would give 180; their unit vectors sum to a
                // direction of 0 degrees, which is correct.
                double radians = Math.toRadians(pixel[0]);
                cosSum += Math.cos(radians);
                sinSum += Math.sin(radians);
            }
            double degrees = Math.toDegrees(Math.atan2(sinSum, cosSum));
            // atan2 returns −180 to 180 degrees, and adding 360 before the modulo maps it into 0
            // to 360, so −10 becomes 350.
            float hue = (float) ((degrees + 360) % 360);
            ArrayList saturations = new ArrayList<>(F4.m_2.u0(take, 10));
            Iterator it = take.iterator();
            while (it.hasNext()) {
                saturations.add(Float.valueOf(((float[]) it.next())[1]));
            }
            int count = 0;
            for (Number number : (ArrayList<Number>) saturations) {
                saturationSum += (double) number.floatValue();
                // Guards the counter against int overflow past Integer.MAX_VALUE.
                if (++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            // Mean saturation is clamped to 0.45–0.85, so 0.95 becomes 0.85; value is fixed at 1.0
            // for a bright accent.
            accent = Color.HSVToColor(new float[]{hue,
                    RangesKt.coerceIn((float) (count == 0 ? Double.NaN : saturationSum / count), 0.45f, 0.85f), 1.0f});
        }
        if (accent != null) {
            int intValue = accent;
            // Mixes opaque white (−1) with the accent, weighting the accent by 0.35.
            int blend = ColorUtils.blendARGB(-1, intValue, 0.35f);
            TextView textView = this.titleView;
            textView.setTextColor(blend);
            // Alpha 179 of 255 is about 70 percent, used for the glow and the chip stroke; 51
            // below is about 20 percent, used for the chip fill.
            textView.setShadowLayer(18.0f, 0.0f, 0.0f, ColorUtils.setAlphaComponent(intValue, 179));
            TextView textView2 = this.subtitleView;
            if (textView2 != null) {
                textView2.setTextColor(intValue);
            }
            ViewGroup viewGroup = this.tagContainer;
            if (viewGroup != null) {
                int childCount = viewGroup.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = viewGroup.getChildAt(index);
                    // Children that are not TextViews are left untouched.
                    TextView tagView = childAt instanceof TextView ? (TextView) childAt : null;
                    if (tagView != null) {
                        tagView.setTextColor(blend);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        // A radius far larger than any chip's height rounds both ends into a pill.
                        gradientDrawable.setCornerRadius(999.0f);
                        gradientDrawable.setColor(ColorUtils.setAlphaComponent(intValue, 51));
                        float density = tagView.getResources().getDisplayMetrics().density;
                        // The stroke is 1.5 dp converted to pixels and truncated: density 2 gives
                        // 3 px, and density 1.5 gives 2 px.
                        gradientDrawable.setStroke((int) (density * 1.5f), ColorUtils.setAlphaComponent(intValue, 179));
                        tagView.setBackground(gradientDrawable);
                    }
                }
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
