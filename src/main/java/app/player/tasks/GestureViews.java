/*
 * Bundles the six views of one gesture panel into a value object with field-by-field equality,
 * hashing and a string form, so a whole panel can be passed around or compared as one unit.
 */
package app.player.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

/** Views of one gesture panel (brightness or volume) plus the panel on the other side. */
public final class GestureViews {
    public final View fill;
    public final ImageView icon;
    public final View otherPanel;
    public final View panel;
    public final TextView percentText;
    public final View track;

    /**
     * The argument order is panel, icon, track, fill, percent text, other panel; the views are
     * stored as given.
     */
    public GestureViews(View view, ImageView imageView, View view2, View view3, TextView textView, View view4) {
        this.panel = view;
        this.icon = imageView;
        this.track = view2;
        this.fill = view3;
        this.percentText = textView;
        this.otherPanel = view4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GestureViews)) {
            return false;
        }
        GestureViews gestureViews = (GestureViews) obj;
        // View does not override equals, so two instances are equal only when they hold the same
        // six view objects.
        return Intrinsics.areEqual(this.panel, gestureViews.panel) && Intrinsics.areEqual(this.icon, gestureViews.icon) && Intrinsics.areEqual(this.track, gestureViews.track) && Intrinsics.areEqual(this.fill, gestureViews.fill) && Intrinsics.areEqual(this.percentText, gestureViews.percentText) && Intrinsics.areEqual(this.otherPanel, gestureViews.otherPanel);
    }

    public final int hashCode() {
        // Each field's hashCode is called without a null check, so every view must be non-null
        // before hashing.
        return this.otherPanel.hashCode() + ((this.percentText.hashCode() + ((this.fill.hashCode() + ((this.track.hashCode() + ((this.icon.hashCode() + (this.panel.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "GestureViews(panel=" + this.panel + ", icon=" + this.icon + ", track=" + this.track + ", fill=" + this.fill + ", pct=" + this.percentText + ", otherPanel=" + this.otherPanel + ")";
    }
}
