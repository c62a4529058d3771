package com.beltaro.tv.guide;

import static com.beltaro.tv.live.LiveTvFromStartTest.await;
import static com.beltaro.tv.live.LiveTvFromStartTest.nextPlayer;
import static com.beltaro.tv.live.LiveTvFromStartTest.open;
import static com.beltaro.tv.live.LiveTvFromStartTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

/** The TV guide and catch-up as home opens them, with the panel stand-in's XMLTV and archive. */
@RunWith(BeltaroTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GuideAndCatchUpFromStartTest {

    static void clickFirstRow(RecyclerView list) throws Exception {
        await("rows laid out", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void guideSyncsTheXmltvAndATapPlaysTheChannel() throws Exception {
        MainActivity main = startMain();
        EpgFragment guide = open(main, R.id.cardCatchup, EpgFragment.class);
        // Now/next from the XMLTV sync stored in Room.
        await("now/next", () -> guide.currentPrograms != null && guide.currentPrograms.stream().anyMatch(i -> i.currentProgram != null));
        Screens.show(main, "guide");
        EpgChannelItem first = guide.epgAdapter.getCurrentList().isEmpty() ? null : (EpgChannelItem) guide.epgAdapter.getCurrentList().get(0);
        clickFirstRow(guide.binding.recyclerView);
        Intent play = nextPlayer(main);
        assertEquals("http://panel.example:8080/live/demo/demo123/" + first.channel.getStreamId() + ".ts", play.getStringExtra("stream_url"));
    }

    @Test
    public void catchUpListsFinishedProgrammesAndPlaysOneWithItsTimeshiftUrl() throws Exception {
        MainActivity main = startMain();
        CatchUpFragment catchUp = open(main, R.id.btnEpg, CatchUpFragment.class);
        await("programmes", () -> catchUp.programAdapter.getItemCount() > 0);
        Screens.show(main, "catchup");
        // Only channels that keep an archive, the longest archive's days, finished programmes only.
        assertEquals(3, catchUp.visibleDays);
        CachedEpgProgram program = (CachedEpgProgram) catchUp.programAdapter.getCurrentList().get(0);
        assertTrue(program.getEndUtcMs() <= System.currentTimeMillis());
        clickFirstRow(catchUp.binding.programList);
        Intent play = nextPlayer(main);
        assertTrue(play.getBooleanExtra("is_catchup", false));
        assertTrue(play.getStringExtra("stream_url"), play.getStringExtra("stream_url").matches(
                "http://panel\\.example:8080/timeshift/demo/demo123/60/\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d/" + catchUp.selectedChannel.getStreamId() + "\\.m3u8"));
    }
}
