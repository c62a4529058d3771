/*
 * Runs the application's start and its push messaging under Robolectric. It launches the splash
 * screen and reads the dependency component. It passes a push service a new token and data
 * messages, and it uploads a saved crash file when onCreate runs again. Work done off the main
 * thread is checked with await, which drains the main looper and sleeps between checks; the same
 * condition is then asserted again, so a timeout fails plainly. Results come from
 * StandIns.backend().reports, a list shared by all tests, so checks look for one entry or compare
 * sizes rather than expect it empty.
 */
package com.beltaro.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.di.ApplicationComponentImpl;
import app.playlist.AppUtils;
import app.playlist.PrefsManager;

import com.beltaro.tv.service.BeltaroFcmService;
import com.beltaro.tv.ui.onboarding.OnboardingActivity;
import com.beltaro.tv.ui.splash.SplashActivity;

import fcmstandin.FcmStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

/** The application starts with its Hilt component; push token, data messages and the crash report reach the backend. */
@RunWith(BeltaroTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Polls at most 200 times, idling the main looper before each 50 ms sleep, which caps the wait
     * at about 10 seconds. It returns without failing, so each caller asserts the condition
     * afterwards.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * The assertTrue turns a wrong application class into an assertion failure instead of a
     * ClassCastException in the cast that follows.
     */
    private static ApplicationComponentImpl component() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CrystalPlayApp);
        return (ApplicationComponentImpl) ((CrystalPlayApp) app).generatedComponent();
    }

    /** The start: the launcher intent opens SplashActivity, which on a first run hands over to onboarding. */
    @Test
    public void launcherOpensOnboardingOnAFirstRun() throws Exception {
        // The onboarding logo bobs up and down without end: frames run only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        // ACTION_MAIN with CATEGORY_LAUNCHER, aimed at SplashActivity by class name, is the intent
        // a home screen sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The intent the splash screen started during setup; it is reused to build onboarding with
        // the same extras.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        // With frames paused, this two-second step of the clock lets delayed onboarding work and
        // animation frames run before the capture.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // A non-empty text list shows that the screen inflated with visible content, not just a
        // blank window.
        List<String> texts = Screens.show(onboarding, "start");
        assertFalse(texts.isEmpty());
    }

    @Test
    public void applicationStartsAndItsComponentProvidesClientAndPrefs() {
        ApplicationComponentImpl component = component();
        // The provider is read as Object, hence the instanceof check.
        Object client = component.clientProvider.get();
        assertTrue(client instanceof OkHttpClient);
        // Singleton-scoped: the same client on every lookup.
        assertTrue(client == component.clientProvider.get());
        assertTrue(component.prefsProvider.get() instanceof PrefsManager);
    }

    @Test
    public void newPushTokenIsRegisteredWithTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same device id the service reads, so the expected report is "fcm <deviceId>
        // token-1".
        String deviceId = AppUtils.Companion.getDeviceId(app);
        BeltaroFcmService service = Robolectric.buildService(BeltaroFcmService.class).create().get();
        FcmStandIn.newToken(service, "token-1");
        String expected = "fcm " + deviceId + " token-1";
        // Registration finishes off the calling thread, so the test polls the report list.
        await(() -> StandIns.backend().reports.contains(expected));
        assertTrue(StandIns.backend().reports.contains(expected));
    }

    @Test
    public void dataMessageWithoutAKnownEventIsIgnored() throws Exception {
        BeltaroFcmService service = Robolectric.buildService(BeltaroFcmService.class).create().get();
        // Counting first makes the check ignore entries that earlier tests left in the shared
        // list.
        int before = StandIns.backend().reports.size();
        FcmStandIn.dataMessage(service, Collections.singletonMap("event", "something_else"));
        // There is no condition to wait for when nothing should happen, so a fixed 300 ms gives
        // any upload time to show up before the sizes are compared.
        Thread.sleep(300);
        assertEquals(before, StandIns.backend().reports.size());
    }

    /** playlist_added: the device check finds the attached playlist, and the app is told to leave demo mode and go home. */
    @Test
    public void playlistAddedMessageSyncsThenBroadcastsDemoClearedWithGotoHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String deviceId = AppUtils.Companion.getDeviceId(app);
        // Attaching a provider to this device's id is what lets the device check find a playlist;
        // its URL is compared with the saved server URL at the end.
        StandIns.backend().attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD);
        BeltaroFcmService service = Robolectric.buildService(BeltaroFcmService.class).create().get();
        FcmStandIn.dataMessage(service, Collections.singletonMap("event", "playlist_added"));
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        // Waits for any recorded broadcast; the first one recorded is the one checked.
        await(() -> !shadowApp.getBroadcastIntents().isEmpty());
        Intent sent = shadowApp.getBroadcastIntents().get(0);
        assertEquals("com.beltaro.tv.DEMO_CLEARED", sent.getAction());
        // The broadcast is limited to the app's own package.
        assertEquals(app.getPackageName(), sent.getPackage());
        assertTrue(sent.getBooleanExtra("goto_home", false));
        // The provider that the device check reported was saved before the broadcast.
        assertEquals(StandIns.PANEL_URL, ((PrefsManager) component().prefsProvider.get()).serverUrl());
    }

    @Test
    public void savedCrashIsUploadedOnTheNextStartThenCleaned() throws Exception {
        CrystalPlayApp app = (CrystalPlayApp) RuntimeEnvironment.getApplication();
        // onCreate looks for this exact file name in the files directory.
        File crash = new File(app.getFilesDir(), "last_crash.txt");
        try (FileOutputStream out = new FileOutputStream(crash)) {
            // The exception class name in the text is what the upload check below searches for.
            out.write("Example Player crash\nApp version: 437 (code 437)\njava.lang.IllegalStateException: test"
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The next start: onCreate finds the file, shows the report and uploads it.
        app.onCreate();
        // Crash uploads are recorded as entries that begin with the /api/crash-report path.
        await(() -> StandIns.backend().reports.stream().anyMatch(r -> r.startsWith("/api/crash-report")));
        assertTrue(StandIns.backend().reports.stream().anyMatch(r -> r.startsWith("/api/crash-report") && r.contains("IllegalStateException")));
        // The file may be deleted after the upload has been recorded, so its removal gets its own
        // wait.
        await(() -> !crash.exists());
        assertFalse(crash.exists());
    }
}
