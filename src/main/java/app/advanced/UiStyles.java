/*
 * Static helpers for building and styling visuals: layered radial gradients, cross-faded images,
 * blurred image views, button themes, focus lookup and a translate animation. The only mutable
 * shared state is lastPaletteIndex, which createRandomGradientLayer reads and updates so that
 * consecutive calls pick different palettes. The theme helpers do nothing unless PrefsManager
 * reports the theme as enabled.
 */
package app.advanced;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.playlist.PrefsManager;
import kotlin.collections.CollectionsKt;
import kotlin.random.RandomKt;
import kotlin.text.StringsKt;

public final class UiStyles {

   /**
    * Five palettes of four ARGB colors each, used in order as the base, top, right and bottom
    * layers.
    */
   public static final int[][] gradientPalettes = new int[][]{
      {-15844541, -14494738, -5745161, -13315175},
      {-11920065, -429290, -1292135, -340971},
      {-14804149, -10262799, -680437, -16337196},
      {-15778514, -15681151, -14249, -12877066},
      {-12907218, -2024120, -8635667, -757066}
   };
   /**
    * -1 means no palette has been picked yet, so the first draw accepts any index.
    */
   public static int lastPaletteIndex = -1;

   public static final void crossFadeDrawable(ImageView view, Drawable drawable, int durationMillis) {
      Drawable current = view.getDrawable();
      if (current != null) {
         Drawable shown = current;
         // If the view is mid-transition, its second layer, the target, becomes the start, so
         // transitions never nest.
         if (current instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) current).getDrawable(1);
         }

         current = shown;
      } else {
         current = null;
      }

      if (current == null) {
         view.setImageDrawable(drawable);
      } else {
         TransitionDrawable transition = new TransitionDrawable(new Drawable[]{current, drawable});
         transition.setCrossFadeEnabled(true);
         view.setImageDrawable(transition);
         transition.startTransition(durationMillis);
      }
   }

   public static final ImageView createImageView(Context context, String tag, float alpha, boolean blur) {
      ImageView view = new ImageView(context);
      view.setTag(tag);
      view.setScaleType(ImageView.ScaleType.CENTER_CROP);
      view.setAlpha(alpha);
      // 2 marks the view as not important for accessibility. Blur needs RenderEffect, which exists
      // from API 31, so older devices get the view without blur.
      view.setImportantForAccessibility(2);
      if (blur && Build.VERSION.SDK_INT >= 31) {
         view.setRenderEffect(RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.CLAMP));
      }

      return view;
   }

   public static final void setLinearWeight(View root, int viewId, float weight) {
      View child = root.findViewById(viewId);
      if (child == null) {
         return;
      }

      ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
      LinearLayout.LayoutParams params;
      if (layoutParams instanceof LinearLayout.LayoutParams) {
         params = (LinearLayout.LayoutParams) layoutParams;
      } else {
         params = null;
      }

      // Does nothing when the view is missing or its params are not LinearLayout params.
      // setLayoutParams is needed to trigger a relayout with the new weight.
      if (params != null) {
         params.weight = weight;
         child.setLayoutParams(params);
      }
   }

   public static final GradientDrawable createGradient(float width, float centerX, float centerY, int color) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setGradientType(1);
      // radial fade from the color to its fully transparent variant
      drawable.setColors(new int[]{color, 16777215 & color});
      // The radius scales with screen width, for example 650 px on a 1000 px wide display. Centers
      // are fractions of the bounds, so 1.05 sits just below the bottom edge.
      drawable.setGradientRadius(width * 0.65F);
      drawable.setGradientCenter(centerX, centerY);
      return drawable;
   }

   /**
    * Depth-first search in child order that returns the first focusable, shown view. A
    * RecyclerView is never returned itself, but its children are searched; null means nothing
    * qualified.
    */
   public static View findFocusableView(View view) {
      if (view.isFocusable() && view.isShown() && !(view instanceof RecyclerView)) {
         return view;
      } else {
         if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();

            for (int index = 0; index < childCount; ++index) {
               View child = group.getChildAt(index);
               view = findFocusableView(child);
               if (view != null) {
                  return view;
               }
            }
         }

         return null;
      }
   }

   public static final void animateTranslation(float density, View view, boolean raised) {
      // Skips views with no window token and no parent. Raising moves the view up by 8
      // density-scaled pixels, for example 24 px at density 3. ViewAnimRunnable gets the same
      // arguments when the animation ends.
      if (view.isAttachedToWindow() || view.getWindowToken() != null || view.getParent() != null) {
         ViewPropertyAnimator animator = view.animate();
         float translation;
         if (raised) {
            translation = -density * 8.0F;
         } else {
            translation = 0.0F;
         }

         animator.translationY(translation).setDuration(1400L).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new ViewAnimRunnable(density, view, raised)).start();
      }
   }

   public static void styleFocusedButton(MaterialButton b, Integer iconColor) {
      // Like styleButton, this replaces background and tint with a drawable resource and removes
      // the stroke and the state-list animator. It uses white text and the given icon color, or a
      // color resource when iconColor is null.
      b.setBackground(b.getContext().getDrawable(2131230858));
      b.setBackgroundTintList(null);
      b.setStrokeWidth(0);
      b.setTextColor(-1);
      ColorStateList iconTint;
      if (iconColor != null) {
         iconTint = ColorStateList.valueOf(iconColor);
      } else {
         iconTint = ColorStateList.valueOf(b.getContext().getColor(2131099681));
      }

      b.setIconTint(iconTint);
      b.setStateListAnimator(null);
   }

   public static void styleButton(MaterialButton b) {
      b.setBackground(b.getContext().getDrawable(2131230859));
      b.setBackgroundTintList(null);
      b.setStrokeWidth(0);
      b.setTextColor(-15068416);
      b.setIconTint(ColorStateList.valueOf(-15068416));
      b.setStateListAnimator(null);
   }

   public static final LayerDrawable createRandomGradientLayer(ImageView view) {
      int index;
      // pick a palette other than the one used last time
      do {
         kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(0, 4);
         kotlin.random.Random random = kotlin.random.Random.Default;
         try {
            index = RandomKt.nextInt(random, range);
         } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
         }
      } while (index == lastPaletteIndex);

      lastPaletteIndex = index;
      int[] palette = gradientPalettes[index];
      int baseColor = palette[0];
      int topColor = palette[1];
      int rightColor = palette[2];
      int bottomColor = palette[3];
      float width = (float) view.getResources().getDisplayMetrics().widthPixels;
      // Same layer geometry as MediaCardBinder's placeholder, but fully opaque because no layer
      // alpha is set.
      return new LayerDrawable(new Drawable[]{new ColorDrawable(baseColor), createGradient(width, 0.15F, 0.2F, topColor), createGradient(width, 0.85F, 0.85F, rightColor), createGradient(width, 0.5F, 1.05F, bottomColor)});
   }

   public static void updateButtons(PrefsManager prefs, List plainButtons, List accentButtons) {
      // Null entries in either list are skipped. Plain buttons get the standard style, and accent
      // buttons get the focused style with its default icon color.
      if (prefs.isThemeEnabled()) {
         Iterator iterator = CollectionsKt.filterNotNull(plainButtons).iterator();

         while (iterator.hasNext()) {
            styleButton((MaterialButton) iterator.next());
         }

         iterator = CollectionsKt.filterNotNull(accentButtons).iterator();

         while (iterator.hasNext()) {
            styleFocusedButton((MaterialButton) iterator.next(), null);
         }
      }
   }

   public static void loadTitleBackground(androidx.activity.ComponentActivity activity, PrefsManager prefs, String imageUrl, TextView title, ViewGroup container, TextView subtitleView) {
      if (prefs.isThemeEnabled()) {
         title.setBackground(null);
         // The shadow is applied whenever the theme is on, even when no image URL is given.
         title.setShadowLayer(14.0F, 0.0F, 2.0F, -872415232);
         if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
            // The bitmap is requested at only 24 by 36 pixels and handed to PosterPaletteApplier
            // along with the title, subtitle and container. The application context ties the Glide
            // request to the app rather than to the activity lifecycle.
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(activity.getApplicationContext()).asBitmap().load(imageUrl).override(24, 36);
            request.into(new PosterPaletteApplier(activity, title, subtitleView, container));
         }
      }
   }
}
