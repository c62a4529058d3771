package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * View references of the two-pane channel browser: panes and their focus hints, the three search
 * fields, the channel list with its empty text and progress bar, and the favourite and sort buttons.
 * The live TV screen's binding extends it.
 */
public class RecordingsBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout root;
    public final View startPane;
    public final View endPane;
    public final View startHint;
    public final View endHint;
    public final EditText categorySearchInput;
    public final EditText channelSearchInput;
    public final EditText epgSearchInput;
    public final RecyclerView channelList;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final MaterialButton favoriteButton;
    public final MaterialButton sortButton;

    public RecordingsBinding(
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
            MaterialButton sortButton) {
        this.rootLayout = rootLayout;
        this.root = rootLayout;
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

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
