/*
 * Inflates the recording-row layout, finds its five child views by ID and passes them, with the
 * row's root, to the constructor. The fields are final, so a caller reads them directly, and
 * getRoot returns the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltaro.tv.R;

/**
 * One row of the downloads and recordings list (layout item_recording_row): thumbnail, title,
 * subtitle (size, state), progress and the row's menu button.
 */
public final class RecordingRowBinding {
    public final LinearLayout root;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView subtitle;
    public final ProgressBar progress;
    public final ImageButton menuButton;

    public RecordingRowBinding(LinearLayout root, ImageView thumbnail, TextView title, TextView subtitle,
            ProgressBar progress, ImageButton menuButton) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.menuButton = menuButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Only the first four views are searched for inside the row's own tree. If any of them is
     * absent, this method throws instead of building a binding, so callers never get a binding
     * with a null field.
     */
    public static RecordingRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the row itself rather than the
        // parent. The row is then added by hand below when requested, which keeps the root cast
        // further down valid in both cases.
        View view = inflater.inflate(R.layout.item_recording_row, parent, false);
        // When attachToParent is true, parent must be non-null or addView fails.
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the last ID looked up, so the exception below names the view that
        // failed. For example, with recordingSubtitle missing, id is recordingSubtitle when the
        // chain falls through.
        int id = R.id.recordingThumbnail;
        ImageView thumbnail = view.findViewById(id);
        if (thumbnail != null) {
            id = R.id.recordingTitle;
            TextView title = view.findViewById(id);
            if (title != null) {
                id = R.id.recordingSubtitle;
                TextView subtitle = view.findViewById(id);
                if (subtitle != null) {
                    id = R.id.recordingProgress;
                    ProgressBar progress = view.findViewById(id);
                    if (progress != null) {
                        id = R.id.recordingMenu;
                        ImageButton menuButton = view.findViewById(id);
                        if (menuButton != null) {
                            // The cast requires the layout's root to be a LinearLayout; any other
                            // root type throws ClassCastException here.
                            return new RecordingRowBinding((LinearLayout) view, thumbnail, title, subtitle, progress, menuButton);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
