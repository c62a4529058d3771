/*
 * Holds the views of a channel list screen, together with a second set of names for the same views
 * that the series screen reads. Two constructors fill the same fields from views of different
 * types, so most fields are declared as View, TextView or Object rather than as the concrete
 * widget. A caller that needs the concrete type must cast, and the cast only holds for objects
 * built by the matching constructor. Each alias is assigned in the same call as its original and
 * refers to the same object.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.beltaro.tv.ui.widget.AlphaFastScrollHandle;

import model.registry.IncludedLayoutBinding;

public final class ChannelListBinding {
    public final ViewGroup rootView;
    public final View iconView;
    public final MaterialButton retryButtonView;
    public final MaterialButton sortControlView;
    public final TextView nameTextView;
    public final TextView categoryTextView;
    public final TextView searchTextView;
    /**
     * Typed View because it receives an AlphaFastScrollHandle from the first constructor and a
     * MaterialButton from the second. loadingIndicatorView likewise gets a ProgressBar in one case
     * and a TextView in the other.
     */
    public final View fastScrollView;
    /**
     * Typed Object because the first constructor stores an IncludedLayoutBinding here and the
     * second a FrameLayout, and those share no view type.
     */
    public final Object includedLayout;
    public final View loadingIndicatorView;
    public final RecyclerView channelRecyclerView;
    /**
     * Typed View since the first constructor passes a RecyclerView and the second a TextView.
     */
    public final View groupListView;
    public final View cardPreviewWidget;
    public final TextView statusTextView;
    public final TextView descTextView;
    /**
     * The same views under the names the series screen reads (SeriesFragment, SeriesLoader,
     * SeriesToolbarClickListener): its grid is rvSeries (highlightView), its category list
     * rvSidebar, its empty-state text nameText and its count text numberText.
     */
    public final View root;
    public final View imageView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView chipRating7;
    public final TextView chipRating8;
    public final View etSearch;
    public final View fastScrollHandle;
    public final Object includeLoading;
    public final RecyclerView rvSidebar;
    /**
     * rvSeries and highlightView are both set from groupListView in each constructor, so they are
     * one view under two names.
     */
    public final View rvSeries;
    public final View highlightView;
    /**
     * Shares its object with statusText; both are set from statusTextView, so text written through
     * either name replaces the other's.
     */
    public final TextView nameText;
    public final TextView numberText;
    /** The series search bar (a CardView) and its input (an EditText), as the series toolbar reads them. */
    public final View shadowView;
    public final View descriptionText;
    /** The loading spinner and the status text under the names LoadSeriesJob reads. */
    public final View selectionView;
    public final TextView statusText;

    /**
     * Used when the root is a ConstraintLayout, so root and rootView are the same object.
     * searchTextView is an EditText here, which makes etSearch and descriptionText the same input,
     * and the CardView is held as both cardPreviewWidget and shadowView. rvSidebar holds
     * channelRecyclerView and numberText holds descTextView.
     */
    public ChannelListBinding(
            ConstraintLayout rootView,
            ImageView iconView,
            MaterialButton retryButtonView,
            MaterialButton sortControlView,
            TextView nameTextView,
            TextView categoryTextView,
            EditText searchTextView,
            AlphaFastScrollHandle fastScrollView,
            IncludedLayoutBinding includedLayout,
            ProgressBar loadingIndicatorView,
            RecyclerView channelRecyclerView,
            RecyclerView groupListView,
            CardView cardPreviewWidget,
            TextView statusTextView,
            TextView descTextView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.retryButtonView = retryButtonView;
        this.sortControlView = sortControlView;
        this.nameTextView = nameTextView;
        this.categoryTextView = categoryTextView;
        this.searchTextView = searchTextView;
        this.fastScrollView = fastScrollView;
        this.includedLayout = includedLayout;
        this.loadingIndicatorView = loadingIndicatorView;
        this.channelRecyclerView = channelRecyclerView;
        this.groupListView = groupListView;
        this.cardPreviewWidget = cardPreviewWidget;
        this.statusTextView = statusTextView;
        this.descTextView = descTextView;
        this.root = rootView;
        this.imageView = iconView;
        this.primaryButton = retryButtonView;
        this.secondaryButton = sortControlView;
        this.chipRating7 = nameTextView;
        this.chipRating8 = categoryTextView;
        this.etSearch = searchTextView;
        this.fastScrollHandle = fastScrollView;
        this.includeLoading = includedLayout;
        this.rvSidebar = channelRecyclerView;
        this.rvSeries = groupListView;
        this.highlightView = groupListView;
        this.nameText = statusTextView;
        this.numberText = descTextView;
        this.shadowView = cardPreviewWidget;
        this.descriptionText = searchTextView;
        this.selectionView = loadingIndicatorView;
        this.statusText = statusTextView;
    }

    /**
     * Here root and rootView are separate views: the ConstraintLayout goes only to root, while
     * rootView gets a LinearLayout. The other fields follow the same mapping as the first
     * constructor, but the types differ. iconView, searchTextView and fastScrollView are
     * MaterialButtons, includedLayout is a FrameLayout, and loadingIndicatorView and groupListView
     * are TextViews. So casting rvSeries to a RecyclerView or selectionView to a ProgressBar
     * throws ClassCastException on objects built this way. The parameter order also differs from
     * the first constructor, and arguments are matched by position.
     */
    public ChannelListBinding(
            ConstraintLayout root,
            LinearLayout rootView,
            MaterialButton retryButtonView,
            MaterialButton sortControlView,
            MaterialButton iconView,
            MaterialButton searchTextView,
            MaterialButton fastScrollView,
            FrameLayout includedLayout,
            RecyclerView channelRecyclerView,
            TextView nameTextView,
            TextView categoryTextView,
            TextView statusTextView,
            TextView descTextView,
            TextView loadingIndicatorView,
            TextView groupListView,
            View cardPreviewWidget) {
        this.rootView = rootView;
        this.retryButtonView = retryButtonView;
        this.sortControlView = sortControlView;
        this.iconView = iconView;
        this.searchTextView = searchTextView;
        this.fastScrollView = fastScrollView;
        this.includedLayout = includedLayout;
        this.channelRecyclerView = channelRecyclerView;
        this.nameTextView = nameTextView;
        this.categoryTextView = categoryTextView;
        this.statusTextView = statusTextView;
        this.descTextView = descTextView;
        this.loadingIndicatorView = loadingIndicatorView;
        this.groupListView = groupListView;
        this.cardPreviewWidget = cardPreviewWidget;
        this.root = root;
        this.imageView = iconView;
        this.primaryButton = retryButtonView;
        this.secondaryButton = sortControlView;
        this.chipRating7 = nameTextView;
        this.chipRating8 = categoryTextView;
        this.etSearch = searchTextView;
        this.fastScrollHandle = fastScrollView;
        this.includeLoading = includedLayout;
        this.rvSidebar = channelRecyclerView;
        this.rvSeries = groupListView;
        this.highlightView = groupListView;
        this.nameText = statusTextView;
        this.numberText = descTextView;
        this.shadowView = cardPreviewWidget;
        this.descriptionText = searchTextView;
        this.selectionView = loadingIndicatorView;
        this.statusText = statusTextView;
    }
}
