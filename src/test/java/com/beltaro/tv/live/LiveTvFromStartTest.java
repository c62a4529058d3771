/*
 * Starts the app as the launcher would: network and device status are set up, the splash hands
 * over to the main screen, and home's live card is clicked until the live screen shows the panel's
 * channels. startMain, open and openLiveTv chain in that order. The public static helpers (await,
 * find, startMain, open, nextPlayer) are written so other tests can call them too. The tests share
 * the panel's request log and its off-air set, and the set is cleared after each test.
 */
package com.beltaro.tv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.playlist.AppUtils;

import com.beltaro.tv.R;
import com.beltaro.tv.Screens;
import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.main.LiveTvFragment;
import com.beltaro.tv.ui.main.MainActivity;
import com.beltaro.tv.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import com.beltaro.tv.settings.SettingsScreensTest;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.beltaro.tv.BeltaroTestRunner;

import standin.StandIns;

/** Live TV from the start: launcher, device check, main screen, home's live card, the panel's channels. */
@RunWith(BeltaroTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LiveTvFromStartTest {

    /**
     * Polls up to 600 times, advancing the main looper 50 ms and sleeping 50 ms each round, so a
     * condition gets about 30 s of looper time.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step, so one that already holds returns without
        // moving the clock.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            // Main-thread delays (the splash's, the home gates') run on the looper's clock.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The real sleep lets work on other threads, such as panel requests and database
            // writes, make progress.
            Thread.sleep(50);
        }
        // One last check after the final round; a failure names what was awaited.
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    /**
     * Looks one level down, in each top-level fragment's child manager (where the navigation host
     * keeps its screens), and returns the first fragment of the type.
     */
    public static <T> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        }
        // No match yet; callers poll until one appears.
        return null;
    }

    /** A licensed device with the panel attached, past onboarding: the launcher opens the main screen. */
    public static MainActivity startMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The emulated network has passed the system's connectivity check (INTERNET and VALIDATED).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are set on the active network, the one the app asks about.
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The device id is the key under which the backend keeps the status and the attached
        // panel.
        String deviceId = AppUtils.Companion.getDeviceId(app);
        StandIns.backend().setStatus(deviceId, "active", 720);
        // Attaches the panel's address and credentials to this device on the backend.
        StandIns.backend().attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD);
        // The preferences file name and key must be the ones the app reads, or the launcher would
        // route to onboarding.
        app.getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).apply();
        // An explicit launcher intent aimed at the splash screen, as a home screen would send it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity.class.getName());
        // The splash pulses without end: while it shows, frames run only as the test's clock moves. Left to themselves
        // they move the clock on seconds at a time (in native graphics), past the splash's 8 s for the channel check.
        ShadowChoreographer.setPaused(true);
        // setup runs the splash through create, start and resume before the wait begins.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // A one-element array lets the lambda record the intent.
        Intent[] next = new Intent[1];
        await("main screen", () -> {
            Intent i = Shadows.shadowOf(splash).getNextStartedActivity();
            // Intents for other activities are drained and passed over; only the main screen's is
            // kept.
            if (i != null && i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        // Frames go back to moving the clock on by themselves, from the splash's frame that is due.
        ShadowChoreographer.setPaused(false);
        // One 50 ms step lets the splash's due frame run before the main screen is built.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // The main screen is built from the splash's own intent, so its extras carry over.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Clicks the main screen's view until the screen it opens is shown (home's gates wait for the sync). */
    public static <T> T open(MainActivity main, int viewId, Class<T> screen) throws Exception {
        await(screen.getSimpleName(), () -> {
            if (find(main, screen) != null) return true;
            View view = main.findViewById(viewId);
            // Clicks again each round, because the card may be absent or its click ignored until
            // home's gates open.
            if (view != null) view.performClick();
            return false;
        });
        // The screen is known to be present here, since the wait succeeded.
        return find(main, screen);
    }

    /** The next activity the screen starts that is the player (the main screen may start others first). */
    public static Intent nextPlayer(Activity main) throws Exception {
        Intent[] next = new Intent[1];
        await("player", () -> {
            Intent i = Shadows.shadowOf(main).getNextStartedActivity();
            // Same draining as in startMain: only an intent for the player ends the wait.
            if (i != null && i.getComponent() != null && PlayerActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    static LiveTvFragment openLiveTv() throws Exception {
        LiveTvFragment live = open(startMain(), R.id.cardLiveTv, LiveTvFragment.class);
        // The live screen counts as ready only once at least one channel is listed.
        await("channels", () -> live.channelAdapter.getItemCount() > 0);
        return live;
    }

    private static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        // Anything that is not a Category must be a Channel.
        for (Object o : items) out.add(o instanceof Category ? ((Category) o).getName() : ((Channel) o).getName());
        return out;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveCardBrowsesThePanelsChannelsPreviewsOneWithNowNext() throws Exception {
        LiveTvFragment live = openLiveTv();
        // The panel's categories and the chosen category's channels.
        List<String> categories = names(live.categoryAdapter.getCurrentList());
        assertTrue(categories.toString(), categories.contains("News") && categories.contains("Sports"));
        // At least one known channel must appear in the chosen category's list.
        assertTrue(names(live.channelAdapter.getCurrentList()).stream().anyMatch(n -> n.equals("Stand-in News") || n.equals("Sports One")));
        // The first channel previews from the panel's live path, with its now/next lines.
        await("preview", () -> live.currentChannel != null
                && StandIns.panel().requests.stream().anyMatch(r -> r.startsWith("/live/demo/demo123/" + live.currentChannel.getStreamId())));
        // The now line is filled once the guide data for the previewed channel arrives.
        await("now/next", () -> live.binding.epgNowText.getText().length() > 0);
        Screens.show(live.requireActivity(), "live");
    }

    @Test
    public void zapWithChannelKeysThenFullScreenInThePlayer() throws Exception {
        LiveTvFragment live = openLiveTv();
        await("preview", () -> live.currentChannel != null);
        List<Channel> list = live.channelAdapter.getCurrentList();
        int at = list.indexOf(live.currentChannel);
        // Next moves one row on and wraps: at index 4 of 5 it goes to (4 + 1) % 5 = 0.
        live.binding.nextButton.performClick();
        Channel next = list.get((at + 1) % list.size());
        assertEquals(next.getStreamId(), live.currentChannel.getStreamId());
        live.binding.fullscreenButton.performClick();
        Intent play = nextPlayer(live.requireActivity());
        // The player gets the panel's live path for that stream id, with the .ts ending.
        assertEquals("http://panel.example:8080/live/demo/demo123/" + next.getStreamId() + ".ts", play.getStringExtra("stream_url"));
        // The index and count let the player zap within the same list.
        assertEquals(list.indexOf(next), play.getIntExtra("channel_index", -1));
        assertEquals(list.size(), play.getIntExtra("channel_count", -1));
    }

    @Test
    public void favouriteToggleIsStoredAndSearchNarrowsTheList() throws Exception {
        LiveTvFragment live = openLiveTv();
        await("preview", () -> live.currentChannel != null);
        int id = live.currentChannel.getStreamId();
        live.binding.favoriteButton.performClick();
        // Storing is awaited, since the list shows the flag only after the change comes back.
        await("favourite stored", () -> live.channelAdapter.getCurrentList().stream().anyMatch(c -> c.getStreamId() == id && c.isFavorite()));
        // A long press on a row offers the toggle first; its toast tells what it did.
        live.channelAdapter.onChannelLongClick.invoke(live.channelAdapter.getCurrentList().stream().filter(c -> !c.isFavorite()).findFirst().get());
        // The first option in the long-press dialog is the favourite toggle.
        SettingsScreensTest.pick(0);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // The search looks within the chosen category.
        List<Channel> list = live.channelAdapter.getCurrentList();
        // The search word is the first word of the last channel's name.
        String word = list.get(list.size() - 1).getName().split(" ")[0];
        live.binding.channelSearchInput.setText(word);
        // The result must be non-empty, smaller than the category, and every name must contain the
        // word (case-sensitive contains).
        await("search", () -> !live.channelAdapter.getCurrentList().isEmpty() && live.channelAdapter.getCurrentList().size() < list.size()
                && live.channelAdapter.getCurrentList().stream().allMatch(c -> c.getName().contains(word)));
    }

    @After
    public void panelBackOnAir() {
        // A channel left off air would make later tests' previews fail.
        StandIns.panel().offAir.clear();
    }

    @Test
    public void aChannelThePanelRefusesReconnectsOnceShowsTheMessageAndRetries() throws Exception {
        LiveTvFragment live = openLiveTv();
        await("preview", () -> live.currentChannel != null);
        List<Channel> list = live.channelAdapter.getCurrentList();
        Channel next = list.get((list.indexOf(live.currentChannel) + 1) % list.size());
        // The trailing dot stops a stream id such as 12 from also matching requests for 123.
        String path = "/live/demo/demo123/" + next.getStreamId() + ".";
        // From now on the panel refuses that stream id.
        StandIns.panel().offAir.add(String.valueOf(next.getStreamId()));
        live.binding.nextButton.performClick();
        await("error message", () -> live.binding.errorOverlay.getVisibility() == View.VISIBLE);
        // The panel's 503 refusal becomes this message.
        assertEquals("The provider refused this channel (503).", live.binding.errorText.getText().toString());
        // A 5xx gets one reconnect (ChannelReconnectTask, attempt 1) before the message.
        assertEquals(1, live.retryCount);
        // Back on air, the retry button plays it again.
        StandIns.panel().offAir.clear();
        // Counts the requests for the path before the retry, so only a new request can end the
        // wait.
        long asked = StandIns.panel().requests.stream().filter(r -> r.startsWith(path)).count();
        live.binding.retryButton.performClick();
        // The retry hides the overlay at once, before the new request is answered.
        assertEquals(View.GONE, live.binding.errorOverlay.getVisibility());
        await("retried", () -> StandIns.panel().requests.stream().filter(r -> r.startsWith(path)).count() > asked);
    }

    @Test
    public void pipButtonTakesTheLiveScreenIntoPictureInPicture() throws Exception {
        LiveTvFragment live = openLiveTv();
        // The live screen's own button enters picture-in-picture.
        live.requireView().findViewById(R.id.btnPip).performClick();
        assertTrue(live.requireActivity().isInPictureInPictureMode());
    }

    @Test
    public void adultCategoryStaysHiddenAndTheLastCategoryOpensAgain() throws Exception {
        LiveTvFragment live = openLiveTv();
        List<Category> categories = live.categoryAdapter.getCurrentList();
        // The adult category is not offered in the category list.
        assertFalse(names(categories).contains("Adult 18+"));
        int at = names(categories).indexOf("Sports");
        // The row must be laid out before its view can be clicked.
        await("categories laid out", () -> live.binding.rvCategories.findViewHolderForAdapterPosition(at) != null);
        live.binding.rvCategories.findViewHolderForAdapterPosition(at).itemView.performClick();
        await("sports", () -> names(live.channelAdapter.getCurrentList()).contains("Sports One"));
        // A fresh main screen and live screen are opened, and the last chosen category is expected
        // to be restored.
        LiveTvFragment again = openLiveTv();
        // The whole list may show first; the last category's list follows it.
        await("sports again", () -> names(again.channelAdapter.getCurrentList()).contains("Sports One")
                && !names(again.channelAdapter.getCurrentList()).contains("Stand-in News"));
    }
}
