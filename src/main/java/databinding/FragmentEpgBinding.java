/*
 * Only holds views; it does no lookup or inflation of its own. The constructor stores each
 * argument in the field of the same name and adds one field, searchContainer, that is not a
 * parameter but another name for appBarLayout. Hiding or showing either name acts on the same
 * card. No argument is checked, so a null passed in stays null in its field.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * View references for the guide screen (fragment_epg). EpgFragment looks every view up itself and
 * hands the ones it keeps to this constructor.
 */
public final class FragmentEpgBinding {
    public final ConstraintLayout root;
    public final ImageView ivLogo;
    /**
     * Typed ImageView, not TextView, so callers can only use ImageView methods on it.
     */
    public final ImageView tvTitle;
    public final ImageView ivSettings;
    public final ChipGroup navTabs;
    public final Chip navDay0;
    public final EditText etSearch;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;
    public final CardView appBarLayout;
    public final TextView tvStatus;
    // The search panel EpgClickListener shows and hides: the card around etSearch.
    public final View searchContainer;

    public FragmentEpgBinding(
            ConstraintLayout root,
            ImageView ivLogo,
            ImageView tvTitle,
            ImageView ivSettings,
            ChipGroup navTabs,
            Chip navDay0,
            EditText etSearch,
            ProgressBar loadingBar,
            RecyclerView recyclerView,
            CardView appBarLayout,
            TextView tvStatus) {
        this.root = root;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
        this.ivSettings = ivSettings;
        this.navTabs = navTabs;
        this.navDay0 = navDay0;
        this.etSearch = etSearch;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.appBarLayout = appBarLayout;
        this.tvStatus = tvStatus;
        // searchContainer is the same object as appBarLayout. Visibility set through one name is
        // what the other name reports.
        this.searchContainer = appBarLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
