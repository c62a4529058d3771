package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of the list screens that share this holder: the downloads and recordings screen (filter
 * chips, recordings list, button bar with play, replay and delete) and the live TV screen (channel
 * list, search inputs, favourite and sort buttons, side panes and their hints). The owner fills
 * the fields it has; the others stay null.
 */
public class RecordingsBinding {
    public final View rootLayout;
    public RecyclerView recordingsList;
    public ChipGroup chip;
    public View buttonBar;
    public MaterialButton playButton;
    public MaterialButton replayButton;
    public MaterialButton deleteButton;
    public TextView emptyText;
    /** The same empty-state text under the name the downloads collector reads. */
    public TextView emptyView;
    public TextView summaryText;
    public MaterialButton pauseAllButton;
    public MaterialButton resumeAllButton;
    public EditText etSearchRecordings;
    public RecyclerView downloadsList;
    public ProgressBar progressBar;

    public RecyclerView channelList;
    public EditText categorySearchInput;
    public EditText channelSearchInput;
    public EditText epgSearchInput;
    public MaterialButton favoriteButton;
    public MaterialButton sortButton;
    public View startPane;
    public View endPane;
    public View startHint;
    public View endHint;

    public RecordingsBinding(View rootLayout) {
        this.rootLayout = rootLayout;
    }

    /** The live TV screen's views, in the order LiveTvBinding passes them. */
    public RecordingsBinding(View rootLayout, View startPane, View endPane, View startHint, View endHint,
            EditText categorySearchInput, EditText channelSearchInput, EditText epgSearchInput,
            RecyclerView channelList, TextView emptyText, ProgressBar progressBar,
            MaterialButton favoriteButton, MaterialButton sortButton) {
        this.rootLayout = rootLayout;
        this.startPane = startPane;
        this.endPane = endPane;
        this.startHint = startHint;
        this.endHint = endHint;
        this.categorySearchInput = categorySearchInput;
        this.channelSearchInput = channelSearchInput;
        this.epgSearchInput = epgSearchInput;
        this.channelList = channelList;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.favoriteButton = favoriteButton;
        this.sortButton = sortButton;
    }

    public View getRoot() {
        return rootLayout;
    }
}
