/*
 * Covers how onboarding ends and how remaining time is formatted. A ClickListener built with index
 * 0 or 1 must set onboarding_completed in beltaro_tv_prefs and finish its activity, and index 0 is
 * also checked to start SplashActivity. TimeFormatter.formatTimeLeft is checked on both sides of
 * its switch from hours to days, and on a time already past.
 */
package com.beltaro.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import format.TimeFormatter;
import listener.ClickListener;

/** Rules of the first start: onboarding is shown once, then SplashActivity takes over. */
@RunWith(BeltaroTestRunner.class)
@Config(application = Application.class)
public class OnboardingRulesTest {

    @Test
    public void continueMarksOnboardingDoneAndGoesBackToSplash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(activity.getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE)
                .getBoolean("onboarding_completed", false));

        // Index 0 is the continue action; its click must flip the flag checked on the line above
        // from false to true.
        new ClickListener(activity, 0).onClick(null);

        assertTrue(activity.getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE)
                .getBoolean("onboarding_completed", false));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.beltaro.tv.ui.splash.SplashActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipEndsOnboardingTheSameWay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 must store the same flag and finish the activity. Which activity it starts is
        // not checked here.
        new ClickListener(activity, 1).onClick(null);
        assertTrue(activity.getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE)
                .getBoolean("onboarding_completed", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeLeftUsesDaysFrom48Hours() {
        // 60 × 60 × 1000 = 3,600,000 ms in an hour.
        long hour = 60L * 60L * 1000L;
        long now = System.currentTimeMillis();
        // 50 hours is past 48, so it reads as whole days: "2 days left". 47 hours stays in hours.
        // The extra minute keeps each value above the whole hour while time passes between now and
        // the call.
        assertEquals("2 days left", TimeFormatter.formatTimeLeft(now + 50 * hour + 60_000L));
        assertEquals("47 hours left", TimeFormatter.formatTimeLeft(now + 47 * hour + 60_000L));
        assertEquals("expired", TimeFormatter.formatTimeLeft(now - hour));
    }
}
