package com.beltaro.tv.guide;

import static com.beltaro.tv.live.LiveTvFromStartTest.await;
import static com.beltaro.tv.live.LiveTvFromStartTest.find;
import static com.beltaro.tv.live.LiveTvFromStartTest.nextPlayer;
import static com.beltaro.tv.live.LiveTvFromStartTest.open;
import static com.beltaro.tv.live.LiveTvFromStartTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.BeltaroTestRunner;
import com.beltaro.tv.R;
import com.beltaro.tv.Screens;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.ui.catchup.CatchUpFragment;
import com.beltaro.tv.ui.epg.EpgFragment;
import com.beltaro.tv.ui.main.MainActivity;
import com.beltaro.tv.ui.player.PlayerActivity;

import epg.EpgChannelItem;

import app.catchup.tasks.ProgramViewHolder;
import app.playlist.PrefsManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.di.ApplicationComponentImpl;
import app.repository.ChannelRepository;
import com.beltaro.tv.CrystalPlayApp;
import com.beltaro.tv.data.model.CachedChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** The TV guide and catch-up as home opens them, with the panel stand-in's XMLTV and archive. */
@RunWith(BeltaroTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GuideAndCatchUpFromStartTest {
    /**
     * Captured once when the class loads, before any test moves the default zone, so archiveBackOn
     * can put back the device's own zone.
     */
    static final TimeZone DEVICE_ZONE = TimeZone.getDefault();

    /**
     * A RecyclerView has no holder for a position until it has laid that row out, so the helper
     * waits for position 0 before clicking its item view.
     */
    static void clickFirstRow(RecyclerView list) throws Exception {
        await("rows laid out", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guideSyncsTheXmltvAndATapPlaysTheChannel() throws Exception {
        MainActivity main = startMain();
        EpgFragment guide = open(main, R.id.cardCatchup, EpgFragment.class);
        // Now/next from the XMLTV sync stored in Room.
        await("now/next", () -> guide.currentPrograms != null && guide.currentPrograms.stream().anyMatch(i -> i.currentProgram != null));
        Screens.show(main, "guide");
        // The first item is read before the click so that its stream id can be compared with the
        // URL the player receives.
        EpgChannelItem first = guide.epgAdapter.getCurrentList().isEmpty() ? null : (EpgChannelItem) guide.epgAdapter.getCurrentList().get(0);
        clickFirstRow(guide.binding.recyclerView);
        Intent play = nextPlayer(main);
        assertEquals("http://panel.example:8080/live/demo/demo123/" + first.channel.getStreamId() + ".ts", play.getStringExtra("stream_url"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void catchUpListsFinishedProgrammesAndPlaysOneWithItsTimeshiftUrl() throws Exception {
        MainActivity main = startMain();
        // The panel's zone (UTC) counts the days; the device is 14 hours ahead of it.
        ((PrefsManager) ((ApplicationComponentImpl) ((CrystalPlayApp) main.getApplication()).generatedComponent()).prefsProvider.get())
                .getPrefs().edit().putString("provider_timezone", "UTC").commit();
        // Pacific/Kiritimati is UTC+14, so a programme starting at 23:00 UTC shows as 13:00 on the
        // next day in the device zone. The row must still show the UTC time.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        CatchUpFragment catchUp = open(main, R.id.btnEpg, CatchUpFragment.class);
        await("programmes", () -> catchUp.programAdapter.getItemCount() > 0);
        Screens.show(main, "catchup");
        // The expected text is formatted in UTC, the stored provider_timezone. The equality below
        // therefore fails if the row used the device's 14-hour offset.
        SimpleDateFormat panelTime = new SimpleDateFormat("MMM d, yyyy · hh:mm a", Locale.getDefault());
        panelTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        await("first row", () -> catchUp.binding.programList.findViewHolderForAdapterPosition(0) != null);
        assertEquals(panelTime.format(new Date(((CachedEpgProgram) catchUp.programAdapter.getCurrentList().get(0)).getStartUtcMs())),
                ((ProgramViewHolder) catchUp.binding.programList.findViewHolderForAdapterPosition(0)).startView.getText().toString());
        // Only channels that keep an archive, the longest archive's days, finished programmes only.
        assertEquals(3, catchUp.visibleDays);
        CachedEpgProgram program = (CachedEpgProgram) catchUp.programAdapter.getCurrentList().get(0);
        assertTrue(program.getEndUtcMs() <= System.currentTimeMillis());
        clickFirstRow(catchUp.binding.programList);
        Intent play = nextPlayer(main);
        assertTrue(play.getBooleanExtra("is_catchup", false));
        // Expected timeshift form: server, /timeshift/, user, password, the fixed segment 60, then
        // the start as a four-digit year, month and day, a colon, and hour and minute joined by a
        // dash. The selected channel's stream id and .m3u8 come last.
        assertTrue(play.getStringExtra("stream_url"), play.getStringExtra("stream_url").matches(
                "http://panel\\.example:8080/timeshift/demo/demo123/60/\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d/" + catchUp.selectedChannel.getStreamId() + "\\.m3u8"));
    }

    @After
    public void archiveBackOn() {
        // JUnit runs this after every test, including failed ones, so a test that turned archive
        // off or moved the zone cannot affect the next test.
        StandIns.panel().archive = true;
        TimeZone.setDefault(DEVICE_ZONE);
    }

    @Test
    public void withoutCatchUpOnThePanelTheCatchUpButtonExplains() throws Exception {
        // Archive is turned off before the main screen starts, so this run is expected to show the
        // catch-up dialog instead of opening CatchUpFragment.
        StandIns.panel().archive = false;
        MainActivity main = startMain();
        // The home screen's capability probe has read the panel's channels.
        await("capabilities", () -> main.getSharedPreferences("capability_prefs", Context.MODE_PRIVATE).getBoolean("has_epg", false));
        // Each poll that finds no matching dialog taps btnEpg again. The test therefore does not
        // depend on whether the first tap lands before or after the app has finished loading.
        await("catch-up dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().startsWith("Catch-up replay isn't enabled on your current playlist.")) return true;
            main.findViewById(R.id.btnEpg).performClick();
            return false;
        });
        // No CatchUpFragment may have been attached at any point while the button was being
        // tapped.
        assertNull(find(main, CatchUpFragment.class));
    }

    @Test
    public void aChannelWhoseArchiveFailedIsMarkedDeadAndLeavesTheCatchUpList() throws Exception {
        MainActivity main = startMain();
        CatchUpFragment catchUp = open(main, R.id.btnEpg, CatchUpFragment.class);
        // Only the channels that keep an archive: Sports One and Stand-in News.
        await("channels", () -> catchUp.channelAdapter.getItemCount() == 2);
        // What the player calls when a catch-up fails (PlayerStatusRefreshCoroutine).
        ChannelRepository channels = (ChannelRepository) ((ApplicationComponentImpl) ((CrystalPlayApp) main.getApplication()).generatedComponent()).catalogRepoProvider.get();
        // loadSeriesPage is a suspend function, so Java calls it through BuildersKt.runBlocking
        // and passes the continuation as its last argument. It is called with stream id 101, and
        // afterwards the list must keep only stream 201.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> channels.loadSeriesPage(101, cont));
        await("dead channel gone", () -> catchUp.channelAdapter.getItemCount() == 1);
        assertEquals(201, ((CachedChannel) catchUp.channelAdapter.getCurrentList().get(0)).getStreamId());
    }
}
