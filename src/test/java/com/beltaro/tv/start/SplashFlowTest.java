/*
 * Launches SplashActivity as the launcher would and follows where it sends the user, given the
 * status and provider that the backend from StandIns.backend() holds for this device. setUp pauses
 * the Choreographer, marks onboarding done, stores a new device id and reports the network as
 * online; tearDown clears the backend's down flag and resets its latest version. The backend
 * answers on other threads, so tests poll with await, which advances the main looper's clock and
 * sleeps real time. awaitStarted waits until the next started activity is a given class, and shown
 * and findText inspect views.
 */
package com.beltaro.tv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.di.ApplicationComponentImpl;
import app.events.BillingManager;
import app.events.FailedResult;
import app.events.PurchaseResult;

import com.beltaro.tv.BeltaroTestRunner;
import com.beltaro.tv.CrystalPlayApp;
import com.beltaro.tv.R;
import com.beltaro.tv.ui.advanced.AdvancedMainActivity;
import com.beltaro.tv.ui.login.XtreamLoginActivity;
import com.beltaro.tv.ui.main.MainActivity;
import com.beltaro.tv.ui.onboarding.OnboardingActivity;
import com.beltaro.tv.ui.splash.SplashActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;
import standin.StandIns;

/** SplashActivity as the launcher starts it after onboarding, routed by the backend stand-in's answer for this device. */
@RunWith(BeltaroTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SplashFlowTest {
    private final BackendStandIn backend = StandIns.backend();
    private String deviceId;

    @Before
    public void setUp() {
        // A paused Choreographer ties frame callbacks to the main looper's clock, which await
        // moves forward in 100 ms steps.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit();
        // nanoTime gives each test its own device id, so a status or provider set in one test is
        // not found by another test using the same backend.
        deviceId = "test-splash-" + System.nanoTime();
        app.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE).edit().putString("device_id", deviceId).commit();
        online(true);
    }

    @After
    public void tearDown() {
        backend.down = false;
        backend.setLatestVersion("437", false);
    }

    /**
     * With on, the active network gets INTERNET and VALIDATED capabilities; with off, it gets an
     * empty capability set.
     */
    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static SplashActivity launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER makes the start look like the launcher's, and setup()
        // runs the activity through create, start and resume.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Runs the main looper, its clock 100 ms a step, while the backend answers on OkHttp's threads. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each moving the looper clock 100 ms and sleeping 30 ms of real time,
        // which gives about 30 s of looper time. The final assertion is labelled with what, so a
        // timeout names the awaited state.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static Intent awaitStarted(Activity activity, Class<?> target) throws InterruptedException {
        await("opens " + target.getSimpleName(), () -> {
            // peek leaves the intent queued so it can be checked again on the next round. Once it
            // matches, getNextStartedActivity takes it off the queue and returns it. An intent
            // without a component, such as a chooser, never matches.
            Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(target.getName());
        });
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    @Test
    public void firstRunOnboardsThenAnActiveDeviceGoesToMainOrAdvancedMain() throws Exception {
        // Clears the flag that setUp set, so this launch goes to onboarding first.
        RuntimeEnvironment.getApplication().getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("onboarding_completed", false).commit();
        // 24 × 30 = 720. The trial test shows this argument is counted in hours, so the device is
        // active for 30 days.
        backend.setStatus(deviceId, "active", 24 * 30);
        backend.attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD);
        Intent toOnboarding = Shadows.shadowOf(launch()).getNextStartedActivity();
        // The splash's own intent builds OnboardingActivity. After continue is clicked, the intent
        // it starts builds the next SplashActivity.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, toOnboarding).setup().get();
        onboarding.binding.btnContinue.performClick();
        Intent back = Shadows.shadowOf(onboarding).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, back).setup().get();
        awaitStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        // The next start finds the fresh, long check and goes straight on, to the advanced layout when it is chosen.
        RuntimeEnvironment.getApplication().getSharedPreferences("beltaro_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("advanced_mode", true).commit();
        // The next start is read without await: with the stored check from the first run, the
        // splash routes during setup. Because advanced_mode is now set, it routes to
        // AdvancedMainActivity.
        SplashActivity again = launch();
        Intent next = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(AdvancedMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void trialShowsItsHoursThenGoesOn() throws Exception {
        backend.setStatus(deviceId, "trial", 30);
        backend.attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD);
        SplashActivity splash = launch();
        await("trial banner", () -> shown(splash.binding.actionsLayout));
        // A 30-hour trial may already read 29h once time has passed, so both values are accepted.
        assertTrue(splash.binding.valueTwo.getText().toString().matches("(29|30)h"));
        awaitStarted(splash, MainActivity.class);
    }

    /** An active device with a provider, started while a newer version is out: the splash shows the update dialog. */
    private SplashActivity launchWithUpdate(boolean forced) throws Exception {
        // 438 is above the 437 that tearDown restores, so the splash offers an update. forced
        // decides whether it can be skipped.
        backend.setLatestVersion("438", forced);
        backend.setStatus(deviceId, "active", 24 * 30);
        backend.attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD);
        SplashActivity splash = launch();
        await("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    @Test
    public void forcedUpdateCannotBeSkippedAndOpensSettingsUpdate() throws Exception {
        SplashActivity splash = launchWithUpdate(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update has a dialog that cannot be cancelled and no quit button. Upgrading
        // still opens MainActivity, with open_settings_update set to true.
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_quit_btn).getVisibility());
        dialog.findViewById(R.id.update_upgrade_btn).performClick();
        Intent main = awaitStarted(splash, MainActivity.class);
        assertTrue(main.getBooleanExtra("open_settings_update", false));
    }

    @Test
    public void optionalUpdateLaterGoesOnForAnActiveDevice() throws Exception {
        SplashActivity splash = launchWithUpdate(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_quit_btn).performClick();
        awaitStarted(splash, MainActivity.class);
    }

    /** The splash makes the provider's playlist active; home's provider card then shows the panel's expiry. */
    @Test
    public void providersPlaylistShowsItsExpiryOnTheFirstHomeVisit() throws Exception {
        backend.setStatus(deviceId, "active", 24 * 30);
        backend.attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD);
        Intent next = awaitStarted(launch(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView expiry = main.findViewById(R.id.tvExpiryDate);
        try {
            // The expiry line must read "Expiry: " followed by text that starts with a capital
            // letter. The catch rethrows with the text actually shown, so a failure reports it.
            await("expiry shown", () -> expiry.getText().toString().matches("Expiry: [A-Z].*"));
        } catch (AssertionError e) {
            throw new AssertionError(expiry.getText().toString(), e);
        }
    }

    @Test
    public void expiredShowsRenewalWhosePlayTopUpGrantsNothing() throws Exception {
        backend.setStatus(deviceId, "expired", 0);
        SplashActivity splash = launch();
        await("renewal screen", () -> splash.getString(R.string.title_expired).equals(splash.binding.titleText.getText().toString()));
        // canClaimNewReseller is not set here, so the retry button that offers a new reseller must
        // stay hidden.
        assertFalse("new reseller only when allowed", shown(splash.binding.retryButton));
        assertTrue(shown(splash.binding.saveButton));

        splash.binding.saveButton.performClick();
        await("plans dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The plan is picked by its raw resource id inside the plans dialog.
        ShadowDialog.getLatestDialog().findViewById(2131427648).performClick();
        // Play can't be reached here: the purchase fails and the device stays expired.
        await("purchase outcome", () -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("Purchase complete"));
        assertEquals("expired", backend.device(deviceId).status);
        // The device stays "expired" and nothing is started, so the user remains on the renewal
        // screen.
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void expiredWithNewResellerAllowedOffersAClaimCodeWithCooldown() throws Exception {
        // setStatus returns the device record, so this one statement both sets the status and
        // allows a new reseller claim.
        backend.setStatus(deviceId, "expired", 0).canClaimNewReseller = true;
        SplashActivity splash = launch();
        await("choose new reseller", () -> shown(splash.binding.retryButton));
        splash.binding.retryButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A one-element array lets the lambda hand back the view it found, since a lambda can only
        // capture effectively final locals.
        TextView[] code = new TextView[1];
        await("claim code", () -> {
            // String.matches needs the whole text to match: six digits separated by single spaces.
            code[0] = findText(dialog.getWindow().getDecorView(), "\\d( \\d){5}");
            return code[0] != null;
        });
        Button regenerate = (Button) findText(dialog.getWindow().getDecorView(), "Regenerate");
        regenerate.performClick();
        // 429: no code, and the button waits out the cooldown.
        await("cooldown", () -> !regenerate.isEnabled() && code[0].getText().toString().equals("\u2014\u2014\u2014\u2014\u2014\u2014"));
    }

    @Test
    public void blockedShowsTheSuspendedScreen() throws Exception {
        backend.setStatus(deviceId, "blocked", 24 * 30);
        SplashActivity splash = launch();
        // A blocked device gets the suspended title, with retry and confirm hidden and no further
        // activity started.
        await("suspended screen", () -> splash.getString(R.string.title_suspended).equals(splash.binding.titleText.getText().toString()));
        assertFalse(shown(splash.binding.retryButton));
        assertFalse(shown(splash.binding.confirmButton));
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void activationShowsCodeAndMenuAndPollsUntilAPlaylistIsAttached() throws Exception {
        // An active device with no provider attached gets the activation screen, which shows the
        // device's short code.
        BackendStandIn.Device device = backend.setStatus(deviceId, "active", 24 * 30);
        SplashActivity splash = launch();
        await("activation code", () -> device.shortCode.equals(splash.binding.labelOne.getText().toString()));
        assertNotNull("QR code", splash.binding.arrowIcon.getDrawable());
        com.beltaro.tv.Screens.show(splash, "activation");

        splash.binding.labelOne.performClick();
        ClipboardManager clipboard = (ClipboardManager) splash.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(device.shortCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        splash.binding.badgeIcon.performClick();
        assertEquals(device.pin, splash.binding.valueFour.getText().toString());
        splash.binding.confirmButton.performClick();
        // confirmButton shares through a chooser, so only the intent's action is checked.
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(splash).getNextStartedActivity().getAction());

        // Menu "providers": the web account page the backend named.
        splash.binding.menuButton.performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu_providers).performClick();
        Intent web = Shadows.shadowOf(splash).getNextStartedActivity();
        // The providers menu item opens the web account page with the device's short code appended
        // as the code parameter.
        assertEquals("https://tv-portal.example/manage/?code=" + device.shortCode, web.getDataString());

        // Attaching a provider while the splash keeps checking must move it on to MainActivity
        // without another click.
        backend.attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD);
        awaitStarted(splash, MainActivity.class);
    }

    @Test
    public void backendErrorShowsRetryWhichGoesOnOnceItAnswers() throws Exception {
        backend.setStatus(deviceId, "active", 24 * 30);
        backend.attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD);
        backend.down = true;
        SplashActivity splash = launch();
        // With the backend down, the splash retries before it shows "Subscription inactive"; the
        // latest toast carries the 503 status.
        await("error after the retries", () -> "Subscription inactive".equals(splash.binding.titleText.getText().toString()));
        assertEquals("Server error: 503", ShadowToast.getTextOfLatestToast());
        backend.down = false;
        splash.binding.retryButton.performClick();
        awaitStarted(splash, MainActivity.class);
    }

    @Test
    public void offlineStartShowsTheCodeUnlessACheckIsStoredWhichAlsoServesWhenTheBackendFails() throws Exception {
        online(false);
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper();
        // Offline with no stored check, the splash reports no subscription and still shows a
        // device code starting with "ST-".
        assertEquals(splash.getString(R.string.no_subscription), splash.binding.valueOne.getText().toString());
        assertTrue(splash.binding.labelOne.getText().toString().startsWith("ST-"));

        // A trial checked while online is stored; offline, the next start opens the app on it.
        online(true);
        backend.setStatus(deviceId, "trial", 30);
        backend.attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD);
        awaitStarted(launch(), MainActivity.class);
        online(false);
        // The trial check stored by the online launch above is what lets this offline launch go on
        // to MainActivity.
        awaitStarted(launch(), MainActivity.class);
        // Online with the backend down, the stored check is the cached result: provider setup opens.
        online(true);
        backend.down = true;
        // The backend fails while the network is online, so the stored check is used instead, and
        // provider setup (XtreamLoginActivity) opens rather than MainActivity.
        awaitStarted(launch(), XtreamLoginActivity.class);
    }

    @Test
    public void purchaseIsAcknowledgedOnlyWhenTheBackendVerifiesItOk() throws Exception {
        ApplicationComponentImpl component = (ApplicationComponentImpl) ((CrystalPlayApp) RuntimeEnvironment.getApplication()).generatedComponent();
        // The BillingManager is taken from the app's generated component through
        // networkServiceProvider; the cast assumes that is its type.
        BillingManager billing = (BillingManager) component.networkServiceProvider.get();
        // A CopyOnWriteArrayList, so the test thread can read results that the callback adds from
        // another thread.
        List<PurchaseResult> results = new CopyOnWriteArrayList<>();
        billing.purchaseCallback = r -> { results.add(r); return kotlin.Unit.INSTANCE; };
        // The backend stand-in never answers ok: the purchase is reported failed and not acknowledged.
        billing.handlePurchase(new P0.j("{\"productId\":\"beltaro_topup_6month\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "s"));
        // Verification goes through the backend, so the first result is awaited. The backend must
        // have recorded a verify report for the product.
        await("verification", () -> !results.isEmpty());
        assertEquals(new FailedResult("Could not verify with server"), results.get(0));
        assertTrue(backend.reports.contains("verify beltaro_topup_6month"));
        // A second purchase, with purchaseState 4, is read right away with no await. Its "Purchase
        // pending" result is expected without waiting for the backend.
        billing.handlePurchase(new P0.j("{\"productId\":\"beltaro_topup_6month\",\"purchaseToken\":\"t2\",\"purchaseState\":4}", "s"));
        assertEquals(new FailedResult("Purchase pending"), results.get(1));
    }

    /**
     * Pre-order depth-first search for the first TextView, including a Button, whose whole text
     * matches regex. Returns null if none does.
     */
    private static TextView findText(View v, String regex) {
        if (v instanceof TextView && ((TextView) v).getText().toString().matches(regex)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), regex);
                if (t != null) return t;
            }
        }
        return null;
    }
}
