package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.ui.widget.AlphaFastScrollHandle;
import com.google.android.material.button.MaterialButton;

import model.registry.IncludedLayoutBinding;

/**
 * Holds the movies screen's views (fragment_movies) as final fields, in the order
 * MoviesFragment.onCreateView looks them up.
 */
public final class MoviesFragmentBinding {
    public final ConstraintLayout root;
    public final ImageView btnFilterEnter;
    public final MaterialButton btnOtherCategory;
    public final MaterialButton btnOtherCategoryHeader;
    public final TextView chipRating7;
    public final TextView chipRating8;
    public final EditText etSearch;
    public final AlphaFastScrollHandle fastScroller;
    public final IncludedLayoutBinding include;
    public final RecyclerView rvMovies;
    public final RecyclerView rvSidebar;
    public final CardView tabRemoveFilter;
    public final TextView tvEmptyState;
    public final TextView tvSidebarLabel;
    /** The search row holding etSearch (shown and hidden by the toolbar's search button). */
    public final View searchBar;
    /** The search field, under the name the toolbar listener reads. */
    public final EditText searchInput;
    /** The empty-state text, the movie grid and the count text under the names MoviesLoader reads. */
    public final TextView emptyText;
    public final RecyclerView movieGrid;
    public final TextView countText;
    /** The status text and the grid under the names LoadMoviesJob reads. */
    public final TextView statusText;
    public final RecyclerView moviesGrid;

    public MoviesFragmentBinding(ConstraintLayout root, ImageView btnFilterEnter, MaterialButton btnOtherCategory,
            MaterialButton btnOtherCategoryHeader, TextView chipRating7, TextView chipRating8, EditText etSearch,
            AlphaFastScrollHandle fastScroller, IncludedLayoutBinding include, RecyclerView rvMovies,
            RecyclerView rvSidebar, CardView tabRemoveFilter, TextView tvEmptyState, TextView tvSidebarLabel) {
        this.root = root;
        this.btnFilterEnter = btnFilterEnter;
        this.btnOtherCategory = btnOtherCategory;
        this.btnOtherCategoryHeader = btnOtherCategoryHeader;
        this.chipRating7 = chipRating7;
        this.chipRating8 = chipRating8;
        this.etSearch = etSearch;
        this.fastScroller = fastScroller;
        this.include = include;
        this.rvMovies = rvMovies;
        this.rvSidebar = rvSidebar;
        this.tabRemoveFilter = tabRemoveFilter;
        this.tvEmptyState = tvEmptyState;
        this.tvSidebarLabel = tvSidebarLabel;
        this.searchBar = (View) etSearch.getParent();
        this.searchInput = etSearch;
        this.emptyText = tvEmptyState;
        this.movieGrid = rvMovies;
        this.countText = tvSidebarLabel;
        this.statusText = tvEmptyState;
        this.moviesGrid = rvMovies;
    }
}
