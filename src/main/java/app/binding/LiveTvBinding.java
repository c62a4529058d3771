/*
 * Builds the live TV binding. inflate creates fragment_live_tv, and bind looks up forty IDs in a
 * fixed order, fails on the first missing one, and passes the views to the constructor. The root
 * and the first twelve found views go to the RecordingsBinding constructor, and the remaining
 * twenty-eight fill this class's own fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;
import com.google.android.material.button.MaterialButton;

/**
 * View references for the live TV screen (fragment_live_tv): the category and channel panes of
 * RecordingsBinding plus the rails, the preview player with its loading and error overlays, the
 * now/next lines and the channel history overlay. rvChannels and searchInput name the same views as
 * channelList and channelSearchInput, loadingProgress the same as progressBar.
 */
public final class LiveTvBinding extends RecordingsBinding {
    public final RecyclerView rvCategories;
    public final MaterialButton btnAll;
    public final MaterialButton btnFav;
    public final MaterialButton btnRecent;
    public final View previewPanel;
    public final PlayerView previewPlayerView;
    public final View loadingLayout;
    public final View loadingSpinner;
    public final TextView channelNameText;
    public final TextView epgNowText;
    public final TextView epgNextText;
    public final RecyclerView epgList;
    public final MaterialButton fullscreenButton;
    /**
     * prevButton is bound to liveChannelDown and nextButton to liveChannelUp (found[25] and
     * found[26] in bind).
     */
    public final MaterialButton prevButton;
    public final MaterialButton nextButton;
    public final View errorOverlay;
    public final TextView errorText;
    public final MaterialButton retryButton;
    public final View historyOverlay;
    /**
     * Taken from rvLiveChannels, a different view from rvCategories (liveCategoryList) and from
     * the channel list handed to the superclass.
     */
    public final RecyclerView rvLiveChannels;
    public final RecyclerView rvChannels;
    public final EditText searchInput;
    public final ProgressBar loadingProgress;
    public final TextView gradeLabel;
    public final TextView epgRunLabel;
    public final View epgProgressLine;
    public final LinearLayout gridHeader;
    public final LinearLayout epgGridContainer;
    public final View controlsOverlay;
    public final View infoOverlay;
    public final TextView recordStatus;

    /**
     * Parameter order must match the order of ids in bind. The first thirteen go to the superclass
     * before any field of this class is set.
     */
    public LiveTvBinding(
            ConstraintLayout rootLayout,
            View startPane,
            View endPane,
            View startHint,
            View endHint,
            EditText categorySearchInput,
            EditText channelSearchInput,
            EditText epgSearchInput,
            RecyclerView channelList,
            TextView emptyText,
            ProgressBar progressBar,
            MaterialButton favoriteButton,
            MaterialButton sortButton,
            RecyclerView rvCategories,
            MaterialButton btnAll,
            MaterialButton btnFav,
            MaterialButton btnRecent,
            View previewPanel,
            PlayerView previewPlayerView,
            View loadingLayout,
            View loadingSpinner,
            TextView channelNameText,
            TextView epgNowText,
            TextView epgNextText,
            RecyclerView epgList,
            MaterialButton fullscreenButton,
            MaterialButton prevButton,
            MaterialButton nextButton,
            View errorOverlay,
            TextView errorText,
            MaterialButton retryButton,
            View historyOverlay,
            RecyclerView rvLiveChannels,
            TextView gradeLabel,
            TextView epgRunLabel,
            View epgProgressLine,
            LinearLayout gridHeader,
            LinearLayout epgGridContainer,
            View controlsOverlay,
            View infoOverlay,
            TextView recordStatus) {
        // The superclass gets its views first, so its fields are set by the time the aliases below
        // copy the same parameters.
        super(rootLayout, startPane, endPane, startHint, endHint, categorySearchInput, channelSearchInput, epgSearchInput, channelList, emptyText, progressBar, favoriteButton, sortButton);
        this.rvCategories = rvCategories;
        this.btnAll = btnAll;
        this.btnFav = btnFav;
        this.btnRecent = btnRecent;
        this.previewPanel = previewPanel;
        this.previewPlayerView = previewPlayerView;
        this.loadingLayout = loadingLayout;
        this.loadingSpinner = loadingSpinner;
        this.channelNameText = channelNameText;
        this.epgNowText = epgNowText;
        this.epgNextText = epgNextText;
        this.epgList = epgList;
        this.fullscreenButton = fullscreenButton;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.errorOverlay = errorOverlay;
        this.errorText = errorText;
        this.retryButton = retryButton;
        this.historyOverlay = historyOverlay;
        this.rvLiveChannels = rvLiveChannels;
        // Taken from the parameters rather than the superclass fields, so these three hold the
        // same objects that were passed up.
        this.rvChannels = channelList;
        this.searchInput = channelSearchInput;
        this.loadingProgress = progressBar;
        this.gradeLabel = gradeLabel;
        this.epgRunLabel = epgRunLabel;
        this.epgProgressLine = epgProgressLine;
        this.gridHeader = gridHeader;
        this.epgGridContainer = epgGridContainer;
        this.controlsOverlay = controlsOverlay;
        this.infoOverlay = infoOverlay;
        this.recordStatus = recordStatus;
    }

    /**
     * parent may be null only with attachToParent false, because addView is the only place it is
     * used.
     */
    public static LiveTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. The view is added after inflation when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.fragment_live_tv, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LiveTvBinding bind(View view) {
        // Index k here must match found[k] in the constructor call below: found[0] is
        // liveStartPane, found[12] liveCategoryList and found[39] liveRecordStatus. Inserting an
        // ID shifts every later cast.
        int[] ids = {
                R.id.liveStartPane,
                R.id.liveEndPane,
                R.id.liveStartHint,
                R.id.liveEndHint,
                R.id.liveCategorySearch,
                R.id.liveChannelSearch,
                R.id.liveEpgSearch,
                R.id.liveChannelList,
                R.id.liveEmptyText,
                R.id.liveProgress,
                R.id.liveFavoriteButton,
                R.id.liveSortButton,
                R.id.liveCategoryList,
                R.id.liveRailAll,
                R.id.liveRailFav,
                R.id.liveRailRecent,
                R.id.livePreviewPanel,
                R.id.livePreviewPlayer,
                R.id.liveLoadingLayout,
                R.id.liveLoadingSpinner,
                R.id.liveChannelName,
                R.id.liveEpgNow,
                R.id.liveEpgNext,
                R.id.liveEpgList,
                R.id.liveFullscreenButton,
                R.id.liveChannelDown,
                R.id.liveChannelUp,
                R.id.liveErrorOverlay,
                R.id.liveErrorText,
                R.id.liveRetryButton,
                R.id.liveHistoryOverlay,
                R.id.rvLiveChannels,
                R.id.liveGradeLabel,
                R.id.liveEpgRunLabel,
                R.id.liveEpgProgressLine,
                R.id.liveGridHeader,
                R.id.liveEpgGrid,
                R.id.liveControlsOverlay,
                R.id.liveInfoOverlay,
                R.id.liveRecordStatus};
        View[] found = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            found[k] = view.findViewById(ids[k]);
            // The loop stops at the first absent ID, so later views are never looked up, and the
            // message names that one resource.
            if (found[k] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[k])));
            }
        }
        // The root is cast to ConstraintLayout. The (View) casts cannot fail, but each narrower
        // cast throws ClassCastException if the layout's view at that ID has a different type.
        return new LiveTvBinding((ConstraintLayout) view,
                (View) found[0],
                (View) found[1],
                (View) found[2],
                (View) found[3],
                (EditText) found[4],
                (EditText) found[5],
                (EditText) found[6],
                (RecyclerView) found[7],
                (TextView) found[8],
                (ProgressBar) found[9],
                (MaterialButton) found[10],
                (MaterialButton) found[11],
                (RecyclerView) found[12],
                (MaterialButton) found[13],
                (MaterialButton) found[14],
                (MaterialButton) found[15],
                (View) found[16],
                (PlayerView) found[17],
                (View) found[18],
                (View) found[19],
                (TextView) found[20],
                (TextView) found[21],
                (TextView) found[22],
                (RecyclerView) found[23],
                (MaterialButton) found[24],
                (MaterialButton) found[25],
                (MaterialButton) found[26],
                (View) found[27],
                (TextView) found[28],
                (MaterialButton) found[29],
                (View) found[30],
                (RecyclerView) found[31],
                (TextView) found[32],
                (TextView) found[33],
                (View) found[34],
                (LinearLayout) found[35],
                (LinearLayout) found[36],
                (View) found[37],
                (View) found[38],
                (TextView) found[39]);
    }
}
