/*
 * Gives the catch-up screen typed references to its views, either by inflating fragment_catchup
 * through inflate or by wrapping an already inflated view through bind. Both paths end in bind,
 * which builds a binding only when all six child views are found and otherwise throws, so a caller
 * never gets a binding with a null field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;

/**
 * View references for the catch-up screen (fragment_catchup): the channel, day and programme lists
 * and the three labels the screen writes to.
 */
public final class PlaylistBinding {
    public final LinearLayout root;
    public final RecyclerView channelList;
    public final RecyclerView dayList;
    public final RecyclerView programList;
    public final TextView dayText;
    public final TextView infoText;
    public final TextView emptyText;

    public PlaylistBinding(
            LinearLayout root,
            RecyclerView channelList,
            RecyclerView dayList,
            RecyclerView programList,
            TextView dayText,
            TextView infoText,
            TextView emptyText) {
        this.root = root;
        this.channelList = channelList;
        this.dayList = dayList;
        this.programList = programList;
        this.dayText = dayText;
        this.infoText = infoText;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static PlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the layout's own root rather
        // than the parent, then adds it by hand; bind needs that root.
        View view = inflater.inflate(R.layout.fragment_catchup, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent throws here.
            parent.addView(view);
        }
        return bind(view);
    }

    public static PlaylistBinding bind(View view) {
        // id always holds the id being looked up, so a failed lookup leaves it naming that view;
        // for example, if catchupDayText is missing while the three lists are found, the error
        // names catchupDayText.
        int id = R.id.catchupChannelList;
        RecyclerView channelList = view.findViewById(id);
        if (channelList != null) {
            id = R.id.catchupDayList;
            RecyclerView dayList = view.findViewById(id);
            if (dayList != null) {
                id = R.id.catchupProgramList;
                RecyclerView programList = view.findViewById(id);
                if (programList != null) {
                    id = R.id.catchupDayText;
                    TextView dayText = view.findViewById(id);
                    if (dayText != null) {
                        id = R.id.catchupInfoText;
                        TextView infoText = view.findViewById(id);
                        if (infoText != null) {
                            id = R.id.catchupEmptyText;
                            TextView emptyText = view.findViewById(id);
                            if (emptyText != null) {
                                // The root must be a LinearLayout; any other root type fails this
                                // cast with a ClassCastException instead of the missing-view
                                // error.
                                return new PlaylistBinding((LinearLayout) view, channelList, dayList, programList,
                                        dayText, infoText, emptyText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
