/*
 * Drives AdvancedMainActivity as AdvancedStart.start opens it, with the device signed in to the
 * panel and the advanced layout saved. page idles the main looper and runs the nav host's pending
 * fragment transactions before it returns the primary navigation fragment. open clicks a rail item
 * and then calls page. await moves the clock 50 ms a round for up to 300 rounds and returns the
 * last result, which is why every call is wrapped in assertTrue.
 */
package com.beltaro.tv.advanced;

import static com.beltaro.tv.advanced.AdvancedStart.await;
import static com.beltaro.tv.advanced.AdvancedStart.open;
import static com.beltaro.tv.advanced.AdvancedStart.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltaro.tv.BeltaroTestRunner;
import com.beltaro.tv.R;
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;
import com.beltaro.tv.ui.advanced.AdvancedMainActivity;
import com.beltaro.tv.ui.dashboard.DashboardFragment;
import com.beltaro.tv.ui.movies.MovieDetailActivity;
import com.beltaro.tv.ui.settings.SettingsFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import app.advanced.AdvPoster;
import app.playlist.PrefsManager;

/** The advanced TV layout from its start: rail navigation, home, catalogue and guide against the stand-in panel. */
@RunWith(BeltaroTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvancedLayoutTest {

    @Test
    public void railOpensEachPageAndSwitchesBackToTheClassicLayout() {
        AdvancedMainActivity activity = AdvancedStart.start();
        // The first page is home, with the home rail item selected.
        assertTrue(page(activity) instanceof AdvancedHomeFragment);
        assertTrue(activity.findViewById(R.id.railHome).isSelected());
        // The rail's logo folds the side menu or opens it, and a second click undoes that.
        boolean open = activity.railController.expanded;
        activity.findViewById(R.id.ivRailLogo).performClick();
        assertEquals(!open, activity.railController.expanded);
        activity.findViewById(R.id.ivRailLogo).performClick();
        assertEquals(open, activity.railController.expanded);

        // Movies and Series share one fragment class; isSeries tells them apart.
        AdvancedCatalogueFragment movies = (AdvancedCatalogueFragment) open(activity, R.id.railMovies);
        assertFalse(movies.isSeries());
        assertTrue(activity.findViewById(R.id.railMovies).isSelected());
        assertTrue(((AdvancedCatalogueFragment) open(activity, R.id.railSeries)).isSeries());
        assertTrue(open(activity, R.id.railSettings) instanceof SettingsFragment);

        // Downloads opens the recordings page on its downloads tab.
        open(activity, R.id.railDownloads);
        // Downloads has no page of its own: it navigates to recordingsFragment with the argument
        // tab set to "downloads".
        assertEquals(R.id.recordingsFragment, activity.navController.getCurrentDestination().getId());
        assertEquals("downloads", activity.navController.getCurrentBackStackEntry().getArguments().getString("tab"));

        // The switch item saves the classic layout and restarts through the splash screen.
        activity.findViewById(R.id.railSwitch).performClick();
        // A new PrefsManager reads back the saved mode.
        assertFalse(new PrefsManager(activity).isAdvancedMode());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.beltaro.tv.ui.splash.SplashActivity", next.getComponent().getClassName());
    }

    @Test
    public void homeShowsSectionsAndTheHero() throws Exception {
        AdvancedMainActivity activity = AdvancedStart.start();
        AdvancedHomeFragment home = (AdvancedHomeFragment) page(activity);
        // Sections and the hero load off the main thread, hence the waits.
        assertTrue(await(() -> home.sectionAdapter.getItemCount() >= 3));
        assertTrue(await(() -> home.heroItem != null));
        com.beltaro.tv.Screens.show(activity, "advanced-home");
        // The playlist health status still holds no value at this point.
        assertEquals(null, home.getPlaylistHealth().getStatus().getValue());
    }

    @Test
    public void catalogueListsMoviesAndSearchNarrowsThem() throws Exception {
        AdvancedMainActivity activity = AdvancedStart.start();
        AdvancedCatalogueFragment movies = (AdvancedCatalogueFragment) open(activity, R.id.railMovies);
        // The panel lists four movies. The lower-case query "harbour" leaving only "Quiet Harbour"
        // shows that the filter ignores case.
        assertTrue(await(() -> movies.gridAdapter.getItemCount() == 4));
        ((EditText) movies.getViewBinding().etCatalogueSearch).setText("harbour");
        assertTrue(await(() -> movies.gridAdapter.getItemCount() == 1));
        AdvPoster only = (AdvPoster) movies.gridAdapter.getCurrentList().get(0);
        assertEquals("Quiet Harbour", only.title);

        // Focus on a poster only previews it in the hero; a tap opens its detail screen.
        Shadows.shadowOf(activity).clearNextStartedActivities();
        // findViewHolderForAdapterPosition needs the grid laid out; it returns the view at
        // position 0.
        View poster = ((RecyclerView) movies.getViewBinding().rvGrid).findViewHolderForAdapterPosition(0).itemView;
        // The focus listener is called directly rather than moving real focus.
        poster.getOnFocusChangeListener().onFocusChange(poster, true);
        assertTrue(await(() -> only.key().equals(movies.heroKey)));
        // Focus alone must start no activity.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        poster.performClick();
        assertEquals(MovieDetailActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountPageWatchReturnsToTheHome() {
        AdvancedMainActivity activity = AdvancedStart.start();
        assertTrue(open(activity, R.id.railAccount) instanceof DashboardFragment);
        // The dashboard's watch button navigates back to the home page.
        activity.findViewById(R.id.btnWatchFree).performClick();
        assertTrue(page(activity) instanceof AdvancedHomeFragment);
    }

    @Test
    public void guideListsTheChannels() throws Exception {
        AdvancedMainActivity activity = AdvancedStart.start();
        // The live page loads the channels; its guide button opens this destination.
        open(activity, R.id.railLive);
        // The condition never holds, so this always runs all 300 rounds: 15 seconds of sleep and
        // 15 seconds of looper time.
        await(() -> false); // time for the live page to store the panel's channels
        // Navigating straight to the destination stands in for the live page's guide button.
        activity.navController.navigate(R.id.epgFragment);
        AdvancedGuideFragment guide = (AdvancedGuideFragment) page(activity);
        // Five channels on the panel; the adult category's one stays locked.
        assertTrue(await(() -> guide.guideAdapter.getItemCount() == 4));
    }
}
