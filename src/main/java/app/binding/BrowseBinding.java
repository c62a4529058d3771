/*
 * Holds the views of a browse screen as public final fields and exposes most of them under a
 * second name as well. The constructor stores each argument under its own name. All but
 * emptyLayout are also stored under an alias, so code that reads either name reaches the same view
 * object.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class BrowseBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView logoImage;
    public final ImageView menuButton;
    public final ImageView searchButton;
    public final ImageView clearButton;
    public final EditText searchInput;
    public final LinearLayout emptyLayout;
    public final TextView emptyText;
    public final ProgressBar loadingSpinner;
    public final RecyclerView categoryList;
    public final LinearLayout periodFilterLayout;
    /**
     * The same views under the names SearchActivity and its listeners read: avatarView is the back
     * button, logoView clears the query, backView starts voice search and searchIcon switches the
     * result layout.
     */
    public final ConstraintLayout root;
    public final ImageView avatarView;
    public final ImageView logoView;
    public final ImageView backView;
    public final ImageView searchIcon;
    public final EditText searchField;
    public final TextView messageText;
    public final ProgressBar loadingBar;
    public final RecyclerView itemList;
    public final LinearLayout headerLayout;

    /**
     * Nothing is checked or copied here: each reference passed in, null included, is stored as it
     * is, so a null argument leaves both its field and its alias null. The aliases are final and
     * set in the same call, so they can never drift from their originals.
     */
    public BrowseBinding(
            ConstraintLayout rootLayout,
            ImageView logoImage,
            ImageView menuButton,
            ImageView searchButton,
            ImageView clearButton,
            EditText searchInput,
            LinearLayout emptyLayout,
            TextView emptyText,
            ProgressBar loadingSpinner,
            RecyclerView categoryList,
            LinearLayout periodFilterLayout) {
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.loadingSpinner = loadingSpinner;
        this.categoryList = categoryList;
        this.periodFilterLayout = periodFilterLayout;
        // Alias block: each pair names one object. For example, a click listener set through
        // avatarView is the one installed on logoImage, and hiding loadingBar hides
        // loadingSpinner.
        this.root = rootLayout;
        this.avatarView = logoImage;
        this.logoView = menuButton;
        this.backView = searchButton;
        this.searchIcon = clearButton;
        this.searchField = searchInput;
        this.messageText = emptyText;
        this.loadingBar = loadingSpinner;
        this.itemList = categoryList;
        this.headerLayout = periodFilterLayout;
    }
}
