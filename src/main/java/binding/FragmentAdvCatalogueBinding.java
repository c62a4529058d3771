/*
 * Holds fixed references to the views of the advanced catalogue screen, so screen code reads them
 * as fields instead of searching the view tree again. Nothing here looks views up or checks them:
 * the constructor copies each argument into the field of the same name. The fields are final, so a
 * binding keeps pointing at the views it was built with for its whole life.
 */
package binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for the advanced catalogue screen (layout fragment_adv_catalogue). AdvancedCatalogueFragment
 * looks every view up itself and hands them to the constructor in this order.
 */
public final class FragmentAdvCatalogueBinding {
    public final ConstraintLayout root;
    public final LinearLayout advTopBar;
    public final ImageView voiceButton;
    public final MaterialButton btnHeroPlay;
    public final TextView chipRating7;
    public final TextView chipRating8;
    public final TextView chipRatingAll;
    public final EditText etCatalogueSearch;
    public final ImageView ivBackdrop;
    public final RecyclerView rvCategories;
    public final RecyclerView rvGrid;
    public final TextView tvEmpty;
    public final TextView tvCount;
    public final TextView tvHeroCast;
    public final TextView tvHeroDirector;
    public final TextView tvHeroGenre;
    public final TextView tvHeroMeta;
    public final TextView tvHeroPlot;
    public final TextView tvHeroRating;
    public final TextView tvHeroTitle;

    /**
     * Twelve of the twenty parameters are TextViews, so two of them given in swapped order still
     * compile and bind the wrong labels without any error; callers must pass views in exactly the
     * field order.
     */
    public FragmentAdvCatalogueBinding(
            ConstraintLayout root,
            LinearLayout advTopBar,
            ImageView voiceButton,
            MaterialButton btnHeroPlay,
            TextView chipRating7,
            TextView chipRating8,
            TextView chipRatingAll,
            EditText etCatalogueSearch,
            ImageView ivBackdrop,
            RecyclerView rvCategories,
            RecyclerView rvGrid,
            TextView tvEmpty,
            TextView tvCount,
            TextView tvHeroCast,
            TextView tvHeroDirector,
            TextView tvHeroGenre,
            TextView tvHeroMeta,
            TextView tvHeroPlot,
            TextView tvHeroRating,
            TextView tvHeroTitle) {
        // No null check is made, so a view the caller failed to find is stored as null and fails
        // only when the screen first uses that field.
        this.root = root;
        this.advTopBar = advTopBar;
        this.voiceButton = voiceButton;
        this.btnHeroPlay = btnHeroPlay;
        this.chipRating7 = chipRating7;
        this.chipRating8 = chipRating8;
        this.chipRatingAll = chipRatingAll;
        this.etCatalogueSearch = etCatalogueSearch;
        this.ivBackdrop = ivBackdrop;
        this.rvCategories = rvCategories;
        this.rvGrid = rvGrid;
        this.tvEmpty = tvEmpty;
        this.tvCount = tvCount;
        this.tvHeroCast = tvHeroCast;
        this.tvHeroDirector = tvHeroDirector;
        this.tvHeroGenre = tvHeroGenre;
        this.tvHeroMeta = tvHeroMeta;
        this.tvHeroPlot = tvHeroPlot;
        this.tvHeroRating = tvHeroRating;
        this.tvHeroTitle = tvHeroTitle;
    }
}
