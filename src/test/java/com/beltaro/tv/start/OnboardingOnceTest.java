/*
 * Checks that onboarding opens at most once, using plain Activities under a plain Application. A
 * ClickListener built with index 0 ends onboarding by starting SplashActivity; after that,
 * OnboardingHelper.show on a new activity starts nothing. While the onboarding_completed flag in
 * beltaro_tv_prefs is unset, the first show opens OnboardingActivity and a second call on the same
 * activity starts nothing.
 */
package com.beltaro.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.beltaro.tv.BeltaroTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.onboarding.OnboardingHelper;
import listener.ClickListener;

/** Onboarding runs on a first run, then never again: the main screen's helper honours the splash flag. */
@RunWith(BeltaroTestRunner.class)
@Config(application = Application.class)
public class OnboardingOnceTest {

    @Test
    public void mainScreenDoesNotReopenOnboardingOnceCompleted() {
        Activity onboarding = Robolectric.buildActivity(Activity.class).setup().get();
        // Running this listener is what stores the completion flag that the second half of the
        // test relies on.
        new ClickListener(onboarding, 0).onClick(null);
        assertEquals("com.beltaro.tv.ui.splash.SplashActivity",
                Shadows.shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());

        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        OnboardingHelper.show(main);
        // A new activity reads the same preferences, so the stored flag alone must stop show from
        // starting anything.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mainScreenOpensOnboardingOnlyOnceWhileNotCompleted() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(false, main.getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE)
                .getBoolean("onboarding_completed", false));

        OnboardingHelper.show(main);
        Intent first = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(first);
        assertEquals("com.beltaro.tv.ui.onboarding.OnboardingActivity", first.getComponent().getClassName());

        // The first intent was already taken off the queue by getNextStartedActivity. A null
        // result now means the second show started no activity.
        OnboardingHelper.show(main);
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }
}
