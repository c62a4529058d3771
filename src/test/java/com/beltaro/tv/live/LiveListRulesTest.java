/*
 * Runs ChannelListFilter directly on three built channels, using the live view model from the
 * app's component, and checks search, sort order and the parental lock together. The lock is the
 * static ParentalPinGuard.unlocked flag. It is reset before and after each test so one test's
 * unlock cannot leak into another. ChannelFilter.adultCategoryIds is also static state, which the
 * test empties itself.
 */
package com.beltaro.tv.live;

import static org.junit.Assert.assertEquals;

import app.di.ApplicationComponentImpl;
import app.di.SessionStateProvider;
import app.playlist.ChannelFilter;
import app.playlist.ParentalPinGuard;
import app.ui.handlers.ChannelListFilter;
import app.ui.handlers.LiveTvViewModel;
import app.ui.handlers.SortOrder;

import com.beltaro.tv.BeltaroTestRunner;
import com.beltaro.tv.CrystalPlayApp;
import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.Channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The live list's search, sort and parental lock (ChannelListFilter, as the view model's query runs it). */
@RunWith(BeltaroTestRunner.class)
public class LiveListRulesTest {

    /**
     * The id is passed again as the channel number, which the number sort orders by.
     */
    private static CachedChannel channel(int id, String name, String categoryId, String categoryName) {
        return new CachedChannel(id, "t", name, null, categoryId, categoryName, "live", null, id, null, null, null, false, null, 0L, 0);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(String query, SortOrder order) {
        ApplicationComponentImpl component = (ApplicationComponentImpl) ((CrystalPlayApp) RuntimeEnvironment.getApplication()).generatedComponent();
        // The view model comes from the app's own component, so the filter runs with the app's
        // settings.
        LiveTvViewModel viewModel = (LiveTvViewModel) new SessionStateProvider(component).get();
        List<CachedChannel> items = Arrays.asList(
                channel(1, "Zeta News", "1", "News"), channel(2, "Alpha News", "1", "News"), channel(3, "Night News", "3", "Adult 18+"));
        // The filter is run once with no extra arguments; its result is read as channels.
        List<Channel> out = (List<Channel>) new ChannelListFilter(items, query, null, false, viewModel, order, null).invoke(null, null);
        List<String> names = new ArrayList<>();
        for (Channel c : out) names.add(c.getName());
        return names;
    }

    @Before
    @After
    public void relock() {
        // The unlock is static, so it is put back to locked on both sides of every test.
        ParentalPinGuard.unlocked = false;
    }

    @Test
    public void adultChannelsStayHiddenUntilThePinUnlocksThemAndNameSortApplies() {
        // With the adult id set empty, the adult channel is still expected to stay hidden while
        // locked.
        ChannelFilter.adultCategoryIds = Collections.emptySet();
        // "news" matches all three names, but the locked adult channel drops out, and the name
        // sort puts Alpha before Zeta.
        assertEquals(Arrays.asList("Alpha News", "Zeta News"), names("news", SortOrder.NAME));
        // An empty query keeps every visible channel; the number sort gives Zeta (1) then Alpha
        // (2).
        assertEquals(Arrays.asList("Zeta News", "Alpha News"), names("", SortOrder.NUMBER));
        ParentalPinGuard.unlocked = true;
        // Once unlocked, the adult channel returns and sorts between the other two by name.
        assertEquals(Arrays.asList("Alpha News", "Night News", "Zeta News"), names("news", SortOrder.NAME));
    }
}
