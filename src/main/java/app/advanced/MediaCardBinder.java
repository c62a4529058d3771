/*
 * Fills one media card's views from an AdvPoster and loads its backdrop image. bind must run
 * before loadPoster, because it stores the title and the placeholder flag that loadPoster and
 * buildPlaceholder read. The placeholder is a gradient derived from the title. It is shown while
 * loading, on load failure, and when the URL is unusable or usePlaceholder is set.
 */
package app.advanced;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import app.playlist.LabelBinder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MediaCardBinder {

   public final ImageView backdrop;
   public final TextView titleView;
   public final TextView metaView;
   public final TextView tagView;
   public final TextView durationView;
   public final TextView badgeView;
   public final TextView ratingView;
   public final TextView seasonView;
   /**
    * Turns the poster's kind into the second meta segment; a null result drops that segment.
    */
   public final Function1 formatter;
   /**
    * Title from the last bind; it seeds the placeholder colors.
    */
   public String currentText;
   public boolean usePlaceholder;

   public MediaCardBinder(ImageView backdrop, TextView titleView, TextView metaView, TextView tagView, TextView durationView, TextView badgeView, TextView ratingView, TextView seasonView, Function1 formatter) {
      this.backdrop = backdrop;
      this.titleView = titleView;
      this.metaView = metaView;
      this.tagView = tagView;
      this.durationView = durationView;
      this.badgeView = badgeView;
      this.ratingView = ratingView;
      this.seasonView = seasonView;
      this.formatter = formatter;
      this.currentText = "";
   }

   /**
    * Null text shows as empty and hides the view. Blank text is set, but the view is still hidden;
    * 8 is GONE and 0 is VISIBLE.
    */
   public static void setTextOrHide(TextView view, String text) {
      String shown;
      if (text == null) {
         shown = "";
      } else {
         shown = text;
      }

      view.setText(shown);
      boolean visible;
      if (text != null && !StringsKt.isBlank(text)) {
         visible = true;
      } else {
         visible = false;
      }

      int visibility;
      if (visible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      view.setVisibility(visibility);
   }

   public final void bind(AdvPoster poster) {
      this.currentText = poster.title;
      this.usePlaceholder = poster.usesPlaceholder();
      TextView ratingView = this.ratingView;
      // when the flag resource is off, the badge goes into the meta line instead of its own views
      boolean compactLayout = !ratingView.getResources().getBoolean(2131034114);
      this.titleView.setText((CharSequence) poster.title);
      String[] parts = new String[]{null, null, null, null};
      String subtitle = poster.subtitle;
      String part;
      if (subtitle != null && !StringsKt.isBlank(subtitle)) {
         part = subtitle;
      } else {
         part = null;
      }

      parts[0] = part;
      parts[1] = (String) this.formatter.invoke(poster.kind);
      part = poster.detail;
      String detail;
      if (part != null && !StringsKt.isBlank(part)) {
         detail = part;
      } else {
         detail = null;
      }

      parts[2] = detail;
      String badge = poster.badge;
      if (compactLayout && badge != null && !StringsKt.isBlank(badge)) {
         part = badge;
      } else {
         part = null;
      }

      parts[3] = part;
      // Blank or missing parts are skipped. With subtitle "2021", kind formatted as "Movie", a
      // blank detail and the compact badge "HD", the line reads "2021  ·  Movie  ·  HD". The -1
      // means no length limit.
      part = CollectionsKt.joinToString(ArraysKt.filterNotNull(parts), "  ·  ", "", "", -1, "...", null);
      this.metaView.setText((CharSequence) part);
      LabelBinder.bind(this.tagView, poster.label);
      setTextOrHide(this.durationView, poster.duration);
      TextView badgeView = this.badgeView;
      if (compactLayout) {
         badgeView.setVisibility(8);
      } else {
         setTextOrHide(badgeView, badge);
      }

      TextView seasonView = this.seasonView;
      if (!compactLayout) {
         // The rating view shows the poster's cast text.
         setTextOrHide(ratingView, poster.cast);
         setTextOrHide(seasonView, poster.season);
      } else {
         ratingView.setVisibility(8);
         seasonView.setVisibility(8);
      }
   }

   public final LayerDrawable buildPlaceholder() {
      // colors are derived from the title so each card keeps a stable look
      float hue = (float) ((this.currentText.toLowerCase(Locale.ROOT).hashCode() & Integer.MAX_VALUE) % 360);
      // With hue 100 the layers get hues 170 for base, 100 for top, 240 for right and 160 for
      // bottom.
      int baseColor = Color.HSVToColor(255, new float[]{(hue + 70.0F) % 360.0F, 0.8F, 0.7F});
      int topColor = Color.HSVToColor(255, new float[]{hue, 0.85F, 1.0F});
      int rightColor = Color.HSVToColor(255, new float[]{(140.0F + hue) % 360.0F, 0.85F, 1.0F});
      hue = (hue + 60.0F) % 360.0F;
      View view = this.backdrop;
      int bottomColor = Color.HSVToColor(255, new float[]{hue, 0.8F, 0.95F});
      float width = (float) view.getResources().getDisplayMetrics().widthPixels;
      // The gradient centers match those of createRandomGradientLayer, and the whole layer is then
      // drawn at alpha 140 of 255.
      LayerDrawable drawable = new LayerDrawable(new Drawable[]{new ColorDrawable(baseColor), UiStyles.createGradient(width, 0.15F, 0.2F, topColor), UiStyles.createGradient(width, 0.85F, 0.85F, rightColor), UiStyles.createGradient(width, 0.5F, 1.05F, bottomColor)});
      drawable.setAlpha(140);
      return drawable;
   }

   public final void loadPoster(String url) {
      ImageView backdrop = this.backdrop;
      // Falls back to the placeholder when the URL is null or blank or when bind set
      // usePlaceholder.
      if (url != null && !StringsKt.isBlank(url) && !this.usePlaceholder) {
         Context context = backdrop.getContext();
         // When b_2.v returns true, the request is sized 854 by 480 and skips the cross-fade;
         // otherwise it is sized 1280 by 720 with a cross-fade.
         boolean lowResolution = android.support.v4.media.session.b_2.v(context);
         int width;
         if (lowResolution) {
            width = 854;
         } else {
            width = 1280;
         }

         int height;
         if (lowResolution) {
            height = 480;
         } else {
            height = 720;
         }

         // Placeholder and error are two separately built drawables. Every cached variant is kept
         // on disk, and the image is center-cropped to the override size.
         com.bumptech.glide.RequestBuilder options = com.bumptech.glide.Glide.with(backdrop)
                 .load(url).diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height).centerCrop().placeholder(this.buildPlaceholder()).error(this.buildPlaceholder());
         com.bumptech.glide.RequestBuilder request = options;
         if (!lowResolution) {
            com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transition = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
            transition.crossFade();
            request = request.transition(transition);
         }

         request.into(backdrop);
      } else {
         // Clearing first cancels any in-flight Glide load for this view, so that load cannot
         // later replace the placeholder.
         com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(backdrop);
         requestManager.clear(backdrop);
         backdrop.setImageDrawable(this.buildPlaceholder());
      }
   }
}
