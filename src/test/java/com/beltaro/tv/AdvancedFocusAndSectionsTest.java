/*
 * Robolectric tests of the guarded grid layout manager's onInterceptFocusSearch, called directly
 * on laid-out cells. A null result leaves the search to the default, and returning the focused
 * view keeps focus in place. The tests use a span of 3 and 7 items, laid out synchronously in a
 * 1000 by 1000 vertical root. Two more tests check the AdvPoster cards HomeCards builds from a
 * series and from a movie.
 */
package com.beltaro.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.data.model.SeriesItem;
import com.beltaro.tv.data.model.VodItem;
import com.beltaro.tv.ui.advanced.AdvFocus$GuardedGridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.advanced.AdvPoster;
import app.advanced.HomeCards;
import app.advanced.MediaKind;

/**
 * Focus rules of the advanced layout's guarded grid (the catalogue poster grid) and the home
 * section cards.
 */
@RunWith(BeltaroTestRunner.class)
public class AdvancedFocusAndSectionsTest {
    private static final int SPAN = 3;
    /**
     * With a span of 3, the 7 positions form rows 0–2, 3–5 and the single cell 6.
     */
    private static final int ITEMS = 7;

    private View upTarget;
    private View leftTarget;
    private RecyclerView grid;
    private AdvFocus$GuardedGridLayoutManager manager;

    @Before
    public void setUp() {
        // setup drives the activity to resumed, so the content view can attach.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        upTarget = focusableView(activity);
        leftTarget = focusableView(activity);
        grid = new RecyclerView(activity);
        // The lambdas read the fields when called, so a later visibility change is seen by the
        // manager.
        manager = new AdvFocus$GuardedGridLayoutManager(activity, SPAN, () -> upTarget, () -> leftTarget);
        grid.setLayoutManager(manager);
        grid.setAdapter(new CellAdapter());
        root.addView(upTarget, new LinearLayout.LayoutParams(100, 50));
        root.addView(leftTarget, new LinearLayout.LayoutParams(100, 50));
        // The grid's 3 columns of 100-high cells fit in 900 pixels, so all 7 cells get laid out
        // and have view holders.
        root.addView(grid, new LinearLayout.LayoutParams(900, 900));
        activity.setContentView(root);
        // An explicit measure and layout create the cells now, since
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 1000);
    }

    private static View focusableView(Activity activity) {
        View v = new View(activity);
        v.setFocusable(true);
        return v;
    }

    private View cell(int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void upFromFirstRowGoesToUpTarget() {
        // Position 1 is below the span, so it is in the first row.
        assertSame(upTarget, manager.onInterceptFocusSearch(cell(1), View.FOCUS_UP));
    }

    @Test
    public void upFromFirstRowStaysWhenUpTargetHidden() {
        // A gone up target is not taken. Instead the focused cell is returned, which keeps focus
        // in the grid.
        upTarget.setVisibility(View.GONE);
        View focused = cell(2);
        assertSame(focused, manager.onInterceptFocusSearch(focused, View.FOCUS_UP));
    }

    @Test
    public void upFromLaterRowIsLeftToTheGrid() {
        // Position 4 is in the second row, so moving up stays inside the grid.
        assertNull(manager.onInterceptFocusSearch(cell(4), View.FOCUS_UP));
    }

    @Test
    public void downFromLastRowStays() {
        // 7 items in rows of 3: positions 4.. are within one span of the end.
        View focused = cell(6);
        assertSame(focused, manager.onInterceptFocusSearch(focused, View.FOCUS_DOWN));
        // Position 1 is more than one span from the end, so moving down is not intercepted.
        assertNull(manager.onInterceptFocusSearch(cell(1), View.FOCUS_DOWN));
    }

    @Test
    public void leftFromFirstColumnGoesToLeftTarget() {
        // Position 3 is at column 0 (3 % 3), while position 4 is at column 1 and is left to the
        // grid.
        assertSame(leftTarget, manager.onInterceptFocusSearch(cell(3), View.FOCUS_LEFT));
        assertNull(manager.onInterceptFocusSearch(cell(4), View.FOCUS_LEFT));
    }

    @Test
    public void viewOutsideTheGridIsNotIntercepted() {
        // upTarget is not a child of the grid, so even UP is not intercepted.
        assertNull(manager.onInterceptFocusSearch(upTarget, View.FOCUS_UP));
    }

    @Test
    public void seriesCardKeepsDetailsAndYear() {
        SeriesItem series = new SeriesItem(12, "Show", "http://img/c.jpg", "8.1", "Plot", "Drama", "Cast",
                "Director", "Genre", "2019-05-01", "http://img/b.jpg");
        AdvPoster card = HomeCards.b(series);
        assertEquals(MediaKind.SERIES, card.kind);
        // The key is expected as the kind name and the id, joined by a colon.
        assertEquals("SERIES:12", card.key());
        // The expected year is the leading part of the release date argument.
        assertEquals("2019", card.year);
        // The last constructor argument is expected to win over the third, the poster.
        assertEquals("http://img/b.jpg", card.getBackdropOrPosterUrl());
    }

    @Test
    public void movieCardFallsBackToPoster() {
        VodItem movie = new VodItem(42, "Film", "http://img/p.jpg", "7.0", "Plot", "http://s/42.mp4", "Action");
        AdvPoster card = HomeCards.c(movie);
        assertEquals(MediaKind.MOVIE, card.kind);
        assertEquals("MOVIE:42", card.key());
        assertEquals("http://s/42.mp4", card.streamUrl);
        // The movie gives only one image, so the poster is expected here, and the stream URL is
        // expected to come over unchanged.
        assertEquals("http://img/p.jpg", card.getBackdropOrPosterUrl());
    }

    private static final class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Focusable cells give the focus search real candidates.
            view.setFocusable(true);
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("cell " + position);
        }

        @Override
        public int getItemCount() {
            // This matches the ITEMS constant, which the row arithmetic in the tests relies on.
            return ITEMS;
        }
    }
}
