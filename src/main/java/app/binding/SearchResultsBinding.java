/*
 * Holds the views of a search results screen as public final fields, filled by one of two
 * constructors that hand quite different widgets to the same names. Fields are typed View or
 * TextView so that both sets fit. A MaterialButton is a TextView, which lets titleText, metaText
 * and hintText take buttons in one case and plain TextViews in the other. Code that casts a field
 * to a concrete widget has to know which constructor built the object.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class SearchResultsBinding {
    /**
     * Typed View because it holds a ConstraintLayout from the first constructor and an EditText
     * from the second.
     */
    public final View headerView;
    public final ImageView backdropView;
    public final MaterialButton backButton;
    public final View actionView;
    public final TextView titleText;
    public final TextView metaText;
    public final TextView hintText;
    public final LinearLayout chipRow;
    public final View chipScroll;
    public final ImageView iconView;
    public final View dimView;
    public final TextView statusText;
    public final TextView resultCountText;
    public final TextView emptyText;
    public final TextView captionText;
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView infoText;
    public final TextView footerText;

    /**
     * First constructor: headerView is a ConstraintLayout. actionView, titleText, metaText and
     * hintText receive MaterialButtons, chipScroll a HorizontalScrollView and dimView an
     * ImageView. Each argument goes to the field with the same name.
     */
    public SearchResultsBinding(
            ConstraintLayout headerView,
            ImageView backdropView,
            MaterialButton backButton,
            MaterialButton actionView,
            MaterialButton titleText,
            MaterialButton metaText,
            MaterialButton hintText,
            LinearLayout chipRow,
            HorizontalScrollView chipScroll,
            ImageView iconView,
            ImageView dimView,
            TextView statusText,
            TextView resultCountText,
            TextView emptyText,
            TextView captionText,
            TextView subtitleText,
            TextView labelText,
            TextView infoText,
            TextView footerText) {
        this.headerView = headerView;
        this.backdropView = backdropView;
        this.backButton = backButton;
        this.actionView = actionView;
        this.titleText = titleText;
        this.metaText = metaText;
        this.hintText = hintText;
        this.chipRow = chipRow;
        this.chipScroll = chipScroll;
        this.iconView = iconView;
        this.dimView = dimView;
        this.statusText = statusText;
        this.resultCountText = resultCountText;
        this.emptyText = emptyText;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.infoText = infoText;
        this.footerText = footerText;
    }

    /**
     * Second constructor: headerView receives an EditText, dimView and actionView receive
     * RecyclerViews, and chipScroll receives a TextView. Assignments follow the field names, not
     * the parameter order, and the order here differs from the first constructor's. Callers must
     * follow this exact signature, because same-typed TextView parameters can be swapped without a
     * compile error.
     */
    public SearchResultsBinding(
            ConstraintLayout root,
            LinearLayout chipRow,
            ImageView backdropView,
            MaterialButton backButton,
            TextView statusText,
            TextView resultCountText,
            TextView emptyText,
            EditText headerView,
            ImageView iconView,
            RecyclerView dimView,
            RecyclerView actionView,
            TextView captionText,
            TextView subtitleText,
            TextView labelText,
            TextView infoText,
            TextView footerText,
            TextView titleText,
            TextView metaText,
            TextView hintText,
            TextView chipScroll) {
        this.chipRow = chipRow;
        this.backdropView = backdropView;
        this.backButton = backButton;
        this.statusText = statusText;
        this.resultCountText = resultCountText;
        this.emptyText = emptyText;
        this.headerView = headerView;
        this.iconView = iconView;
        this.dimView = dimView;
        this.actionView = actionView;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.infoText = infoText;
        this.footerText = footerText;
        this.titleText = titleText;
        this.metaText = metaText;
        this.hintText = hintText;
        this.chipScroll = chipScroll;
    }
}
