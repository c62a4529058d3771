package com.beltaro.tv.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.playlist.ProviderCapabilities;
import app.tv.helpers.TvUtils;
import com.beltaro.tv.BeltaroTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules the live TV, guide and movie screens rest on: the deep view lookup their rows use (children
 * only, never the parent itself) and the provider capabilities that gate catch-up and VOD.
 */
@RunWith(BeltaroTestRunner.class)
public class TvUtilsRulesTest {

    @Test
    public void findViewByIdDeepSearchesChildrenOnly() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        parent.setId(1001);
        LinearLayout row = new LinearLayout(context);
        View title = new View(context);
        title.setId(1002);
        row.addView(title);
        parent.addView(row);

        assertSame(title, TvUtils.findViewByIdDeep(1002, parent));
        assertNull(TvUtils.findViewByIdDeep(1001, parent));
        // A plain view has no children to search.
        assertNull(TvUtils.findViewByIdDeep(1002, title));
    }

    @Test
    public void capabilitiesRoundTripAndDefaultToNothing() {
        Context context = RuntimeEnvironment.getApplication();
        ProviderCapabilities none = TvUtils.loadCapabilities(context);
        assertFalse(none.hasEpg);
        assertFalse(none.hasCatchUp);
        assertEquals(0, none.catchUpDays);

        TvUtils.saveCapabilities(context, new ProviderCapabilities(true, true, 7, true, false));
        ProviderCapabilities loaded = TvUtils.loadCapabilities(context);
        assertTrue(loaded.hasEpg);
        assertTrue(loaded.hasCatchUp);
        assertEquals(7, loaded.catchUpDays);
        assertTrue(loaded.hasFeature);
        assertFalse(loaded.hasSeries);
    }
}
