/*
 * View holder for one titled rail: it owns a PosterAdapter for the rail's posters, built from the
 * CategoryAdapter's callbacks, plus a scroll listener on the poster list.
 */
package app.advanced;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SectionBinding;

public final class SectionViewHolder extends androidx.recyclerview.widget.x0_2 {
    public final SectionBinding binding;
    public final PosterAdapter adapter;

    public SectionViewHolder(CategoryAdapter fragment, SectionBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
        PosterAdapter rowAdapter = new PosterAdapter(
                fragment.onItemSelected, fragment.onItemLongPress);
        RecyclerView rv = (RecyclerView) binding.rvPosters;
        rv.setAdapter(rowAdapter);
        this.adapter = rowAdapter;
        // When scrolling stops with nothing focused, the first visible poster is reported as selected.
        rv.addOnScrollListener(new ScrollListener(this, fragment, 0));
    }
}
