/*
 * Builds the advanced home binding from fragment_adv_home. inflate creates the layout, and bind
 * resolves each required ID through required, groups two ID pairs into Row objects and passes
 * everything to the constructor. Unlike DashboardBinding, a lookup fails at the first missing ID
 * instead of after scanning all of them. contentList is set from the same argument as
 * sectionsList, so the two fields cannot differ.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;

/**
 * Binding for the advanced home screen (layout fragment_adv_home): hero, playlist banner, section
 * list, status rows and buttons. The section list is read both as sectionsList and contentList.
 */
public final class HomeBinding {
    /**
     * Cast from the inflated view in bind, so fragment_adv_home must have a FrameLayout at its
     * top.
     */
    public final FrameLayout root;
    public final LinearLayout contentContainer;
    public final ProgressBar loadingView;
    public final LinearLayout placeholderView;
    public final TextView nameView;
    public final TextView metaView;
    public final TextView actionView;
    public final ImageView backdropView;
    public final TextView titleView;
    public final TextView heroMetaView;
    public final TextView heroTagView;
    public final TextView heroDurationView;
    public final TextView heroBadgeView;
    public final TextView heroRatingView;
    public final TextView heroSeasonView;
    public final View focusView;
    public final TextView btnRefreshPlaylist;
    public final TextView refreshButton;
    public final TextView reloadButton;
    public final TextView playlistSwitcher;
    public final TextView statusText;
    public final TextView bannerText;
    public final Row epgRow;
    public final Row versionRow;
    public final RecyclerView sectionsList;
    /**
     * Same RecyclerView as sectionsList. An adapter or layout manager set through either name is
     * seen through the other.
     */
    public final RecyclerView contentList;

    /** A row of the home status area: its root and its one text. */
    public static final class Row {
        public final LinearLayout root;
        public final TextView statusText;

        public Row(LinearLayout root, TextView statusText) {
            this.root = root;
            this.statusText = statusText;
        }
    }

    /**
     * Stores each argument as given without checks. Only bind guarantees that the views are
     * non-null.
     */
    public HomeBinding(
            FrameLayout root,
            LinearLayout contentContainer,
            ProgressBar loadingView,
            LinearLayout placeholderView,
            TextView nameView,
            TextView metaView,
            TextView actionView,
            ImageView backdropView,
            TextView titleView,
            TextView heroMetaView,
            TextView heroTagView,
            TextView heroDurationView,
            TextView heroBadgeView,
            TextView heroRatingView,
            TextView heroSeasonView,
            View focusView,
            TextView btnRefreshPlaylist,
            TextView refreshButton,
            TextView reloadButton,
            TextView playlistSwitcher,
            TextView statusText,
            TextView bannerText,
            Row epgRow,
            Row versionRow,
            RecyclerView sectionsList) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.loadingView = loadingView;
        this.placeholderView = placeholderView;
        this.nameView = nameView;
        this.metaView = metaView;
        this.actionView = actionView;
        this.backdropView = backdropView;
        this.titleView = titleView;
        this.heroMetaView = heroMetaView;
        this.heroTagView = heroTagView;
        this.heroDurationView = heroDurationView;
        this.heroBadgeView = heroBadgeView;
        this.heroRatingView = heroRatingView;
        this.heroSeasonView = heroSeasonView;
        this.focusView = focusView;
        this.btnRefreshPlaylist = btnRefreshPlaylist;
        this.refreshButton = refreshButton;
        this.reloadButton = reloadButton;
        this.playlistSwitcher = playlistSwitcher;
        this.statusText = statusText;
        this.bannerText = bannerText;
        this.epgRow = epgRow;
        this.versionRow = versionRow;
        this.sectionsList = sectionsList;
        // Assigned from the sectionsList parameter, since there is no separate argument for it.
        this.contentList = sectionsList;
    }

    /**
     * parent is dereferenced only when attachToParent is true, so a null parent is accepted when
     * it is false.
     */
    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; attaching happens below so that bind always receives the
        // layout's own root.
        View root = inflater.inflate(R.layout.fragment_adv_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * T is inferred from the parameter type at each call site. So a view of the wrong class shows
     * up there as ClassCastException, while an absent view shows up here as NullPointerException
     * naming its ID.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static HomeBinding bind(View root) {
        // The EPG row's text is homeExpiryText. The rows are built before the constructor call, so
        // a missing row ID is reported before any other view is checked.
        Row epgRow = new Row(required(root, R.id.homeEpgRow), required(root, R.id.homeExpiryText));
        Row versionRow = new Row(required(root, R.id.homeVersionRow), required(root, R.id.homeVersionText));
        // Arguments are evaluated left to right, so the first absent ID in this list is the one
        // reported, and homeSections is checked last.
        return new HomeBinding(
                (FrameLayout) root,
                required(root, R.id.homeContent),
                required(root, R.id.homeLoading),
                required(root, R.id.homePlaceholder),
                required(root, R.id.homeBannerName),
                required(root, R.id.homeBannerMeta),
                required(root, R.id.homeBannerAction),
                required(root, R.id.homeBackdrop),
                required(root, R.id.homeHeroTitle),
                required(root, R.id.homeHeroMeta),
                required(root, R.id.homeHeroTag),
                required(root, R.id.homeHeroDuration),
                required(root, R.id.homeHeroBadge),
                required(root, R.id.homeHeroRating),
                required(root, R.id.homeHeroSeason),
                required(root, R.id.homeFocusAnchor),
                required(root, R.id.btnRefreshPlaylist),
                required(root, R.id.homeRefreshButton),
                required(root, R.id.homeReloadButton),
                required(root, R.id.homePlaylistSwitcher),
                required(root, R.id.homeStatusText),
                required(root, R.id.homeBannerText),
                epgRow,
                versionRow,
                required(root, R.id.homeSections));
    }
}
