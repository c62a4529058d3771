package com.beltaro.tv.ui.splash;

import app.playlist.NetworkChecker;
import app.playlist.PrefsManager;
import app.playlist.AppUtils;

import F4.y_2;

import S3.a_2;

import T3.b_2;

import T4.h_2;

import app.events.BillingManager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.coroutines.z_2;

import com.google.android.material.button.MaterialButton;
import com.beltaro.tv.ui.advanced.AdvancedMainActivity;
import com.beltaro.tv.ui.main.MainActivity;
import com.beltaro.tv.ui.onboarding.OnboardingActivity;

import app.repository.ProviderClaimRepository;
import app.repository.PlaylistSyncRepository;
import app.repository.ChannelRepository;
import app.repository.PlaylistRepository;
import app.repository.AuthRepository;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.binding.SettingsBinding;

import h.j;
import h.k_2;

import widget.ViewGlowRunnable;
import app.advanced.UiStyles;

import app.splash.DeviceSelfLoadJob;
import app.splash.SplashDelayJob;
import app.splash.ManageUrlJob;
import app.splash.DeviceCodeClickListener;
import app.splash.SplashActionClickListener;
import app.splash.SplashDeviceCheck;
import app.splash.OfflineCheckJob;
import app.splash.ProviderClaimJobKt;
import com.beltaro.tv.ui.login.XtreamLoginActivity;

import app.dispatch.TaskDispatcher;
import kotlin.ResultKt;

import util.ViewUtils;
import kotlin.text.StringsKt;

@AndroidEntryPoint
public final class SplashActivity extends k_2 implements GeneratedComponentManagerHolder {
    public static final int DEFAULT_MODE = 0;
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public SettingsBinding binding;
    public AuthRepository authRepository;
    public PrefsManager prefsManager;
    public NetworkChecker networkChecker;
    public PlaylistSyncRepository playlistSyncRepository;
    /** The device check's provider sync, which the channel check waits for (it makes the playlist row active). */
    public kotlinx.coroutines.Job playlistSync;
    public ProviderClaimRepository providerClaimRepository;
    public ChannelRepository channelRepository;
    public PlaylistRepository playlistRepository;
    public BillingManager playBilling;
    public String subtitleText;
    public Bitmap qrBitmap;
    public String webPinUrl;
    public boolean webPinBadgeVisible;
    public String providerCode = "";
    public AnimatorSet pulseAnimator;
    public final String maskedPlaceholder;

    public SplashActivity() {
        this.j(new j(this, 9));
        // six bullet characters shown in place of the web PIN
        this.maskedPlaceholder = new String(new char[6]).replace("\u0000", "\u2022");
    }

    public static final String appendExtendSuffix(String url, boolean forceExtend) {
        return forceExtend ? c4.a_2.k(a5.j.b1(url, '#'), "#extend") : url;
    }

    public static final void addTextView(LinearLayout parent, SplashActivity activity, String text, float sizeSp, String colorHex, int topMarginDp) {
        TextView tv = new TextView(activity);
        tv.setText((CharSequence)text);
        tv.setTextSize(sizeSp);
        tv.setTextColor(Color.parseColor((String)colorHex));
        tv.setGravity(17);
        if (topMarginDp > 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.topMargin = (int)((float)topMarginDp * tv.getResources().getDisplayMetrics().density);
            tv.setLayoutParams(lp);
        }
        parent.addView((View)tv);
    }

    public final PrefsManager getPrefsManager() {
        return this.prefsManager;
    }

    public final Class getTargetActivityClass() {
        Context applicationContext = this.getApplicationContext();
        PrefsManager pm = new PrefsManager(applicationContext);
        return pm.isAdvancedMode() ? AdvancedMainActivity.class : MainActivity.class;
    }

    public final void navigateNext() {
        this.getPrefsManager().recordLaunch();
        this.startActivity(new Intent((Context)this, this.getTargetActivityClass()));
        this.finish();
    }

    /** The offline start (TaskDispatcher's splash branch) goes on to the main screen as navigateNext does. */
    public final void openHome() {
        this.navigateNext();
    }

    /** The offline start shows the activation screen with the device's short code. */
    public final void showActivationCode(String deviceCode) {
        this.showDeviceCode(deviceCode);
    }

    public final void openManageUrl(View button, boolean forceExtend) {
        String code;
        String cachedUrl = this.getPrefsManager().getAccountPrefs().getString("manage_url", null);
        if (cachedUrl != null && (code = !a5.j.K0(cachedUrl) ? cachedUrl : null) != null) {
            this.openUrl(SplashActivity.appendExtendSuffix(code, forceExtend));
            z_2.t(androidx.lifecycle.W_2.g(this), null, null, new DeviceSelfLoadJob(this, null), 3);
            return;
        }
        if (button != null) {
            button.setEnabled(false);
        }
        z_2.t(androidx.lifecycle.W_2.g(this), null, null, new ManageUrlJob(button, this, forceExtend, null), 3);
    }

    public final void updateSubtitle() {
        String string = this.subtitleText;
        if (string == null || StringsKt.isBlank(string)) {
            TextView label = this.binding.labelThree;
            if (label != null) {
                label.setVisibility(8);
            }
        } else {
            TextView label = this.binding.labelThree;
            if (label != null) {
                label.setText((CharSequence)string);
            }
            TextView shownLabel = this.binding.labelThree;
            if (shownLabel != null) {
                shownLabel.setVisibility(0);
            }
        }
    }

    public final void checkOfflineState() {
        this.binding.spinner.setVisibility(8);
        TaskDispatcher startSplash = new TaskDispatcher(11, this);
        if (this.getPrefsManager().getNextRetryTime() <= System.currentTimeMillis()) {
            startSplash.run();
        } else {
            z_2.t(androidx.lifecycle.W_2.g(this), null, null, new OfflineCheckJob(this, startSplash, null), 3);
        }
    }

    public final void showDeviceCode(String deviceCode) {
        this.providerCode = deviceCode;
        this.binding.spinner.setVisibility(8);
        this.binding.valueOne.setVisibility(8);
        View actionsLayout = this.binding.actionsLayout;
        if (actionsLayout != null) {
            actionsLayout.setVisibility(8);
        }
        View bodyScroll = this.binding.bodyScroll;
        if (bodyScroll != null) {
            bodyScroll.setVisibility(0);
        }
        View saveButton = this.binding.saveButton;
        if (saveButton != null) {
            saveButton.setVisibility(8);
        }
        View moreButton = this.binding.moreButton;
        if (moreButton != null) {
            moreButton.setVisibility(8);
        }
        TextView titleText = this.binding.titleText;
        if (titleText != null) {
            titleText.setText((CharSequence)this.getString(2132083165));
        }
        TextView coloredTitle = this.binding.titleText;
        if (coloredTitle != null) {
            coloredTitle.setTextColor(this.getColor(2131099677));
        }
        ImageView logoIcon = this.binding.logoIcon;
        if (logoIcon != null) {
            logoIcon.setImageResource(2131231142);
        }
        ImageView tintedLogo = this.binding.logoIcon;
        if (tintedLogo != null) {
            tintedLogo.setImageTintList(ColorStateList.valueOf(this.getColor(2131099677)));
        }
        TextView subtitleView = this.binding.subtitleText;
        if (subtitleView != null) {
            subtitleView.setText((CharSequence)"Share this code with your provider to get started");
        }
        View rowLayout = this.binding.rowLayout;
        if (rowLayout != null) {
            rowLayout.setVisibility(0);
        }
        View confirmButton = this.binding.confirmButton;
        if (confirmButton != null) {
            confirmButton.setVisibility(0);
        }
        View closeButton = this.binding.closeButton;
        if (closeButton != null) {
            closeButton.setVisibility(0);
        }
        View searchButton = this.binding.searchButton;
        if (searchButton != null) {
            searchButton.setVisibility(0);
        }
        View cancelButton = this.binding.cancelButton;
        if (cancelButton != null) {
            cancelButton.setVisibility(0);
        }
        View retryButton = this.binding.retryButton;
        if (retryButton != null) {
            retryButton.setVisibility(8);
        }
        View menuButton = this.binding.menuButton;
        if (menuButton != null) {
            menuButton.setVisibility(0);
            menuButton.setOnClickListener(new SplashActionClickListener(this, 1));
        }
        View backButton = this.binding.backButton;
        if (backButton != null) {
            backButton.setVisibility(8);
        }
        TextView labelOne = this.binding.labelOne;
        if (labelOne != null) {
            labelOne.setText((CharSequence)deviceCode);
        }
        this.showQrCode(deviceCode);
        this.bindClickHandlers(deviceCode);
        this.updateSubtitle();
        View homeButton = this.binding.homeButton;
        if (homeButton != null) {
            homeButton.setVisibility(8);
        }
    }

    public final void showQrCode(String code) {
        try {
            Bitmap bitmap = qrBitmap = SplashActivity.createQrBitmap(512, code);
            ImageView imageView = this.binding.arrowIcon;
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            imageView = this.binding.arrowIcon;
            if (imageView != null) {
                imageView.setVisibility(0);
            }
            View indicator = this.binding.indicatorIcon;
            if (indicator != null) {
                indicator.setVisibility(0);
            }
        }
        catch (Exception e) {
            ImageView imageView = this.binding.arrowIcon;
            if (imageView != null) {
                imageView.setVisibility(8);
            }
            View indicator = this.binding.indicatorIcon;
            if (indicator != null) {
                indicator.setVisibility(8);
            }
        }
    }

    public final void bindClickHandlers(String code) {
        DeviceCodeClickListener deviceCodeClickListener = new DeviceCodeClickListener(this, code, 0);
        View headerLayout = this.binding.headerLayout;
        if (headerLayout != null) {
            headerLayout.setOnClickListener((View.OnClickListener)deviceCodeClickListener);
        }
        View codeLabel = this.binding.labelOne;
        if (codeLabel != null) {
            codeLabel.setOnClickListener((View.OnClickListener)deviceCodeClickListener);
        }
        String webPin = this.webPinUrl;
        View webPinBadge = this.binding.layoutWebPinBadge;
        if (webPin == null || StringsKt.isBlank(webPin)) {
            webPinBadge.setVisibility(8);
        } else {
            webPinBadge.setVisibility(0);
            this.webPinBadgeVisible = false;
            TextView pinText = this.binding.valueFour;
            if (pinText != null) {
                pinText.setText((CharSequence)this.maskedPlaceholder);
            }
            ImageView imageView = this.binding.badgeIcon;
            if (imageView != null) {
                imageView.setImageTintList(ColorStateList.valueOf(this.getColor(2131100552)));
            }
            View badgeIcon = this.binding.badgeIcon;
            if (badgeIcon != null) {
                badgeIcon.setOnClickListener((View.OnClickListener)new DeviceCodeClickListener(this, webPin, 1));
            }
            View headerIcon = this.binding.headerIcon;
            if (headerIcon != null) {
                headerIcon.setOnClickListener((View.OnClickListener)new DeviceCodeClickListener(this, webPin, 2));
            }
        }
        View confirmButton = this.binding.confirmButton;
        if (confirmButton != null) {
            confirmButton.setOnClickListener((View.OnClickListener)new DeviceCodeClickListener(this, code, 3));
        }
        View closeButton = this.binding.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener((View.OnClickListener)new DeviceCodeClickListener(this, code, 4));
        }
        View searchButton = this.binding.searchButton;
        if (searchButton != null) {
            searchButton.setOnClickListener((View.OnClickListener)new SplashActionClickListener(this, 4));
        }
        View cancelButton = this.binding.cancelButton;
        if (cancelButton != null) {
            cancelButton.setOnClickListener((View.OnClickListener)new SplashActionClickListener(this, 5));
        }
    }

    public final Bitmap createShareCard(String code) {
        Bitmap shareBitmap = Bitmap.createBitmap((int)480, (int)560, (Bitmap.Config)Bitmap.Config.ARGB_8888);
        Canvas shareCanvas = new Canvas(shareBitmap);
        shareCanvas.drawColor(-1);
        Bitmap bitmap = this.qrBitmap;
        if (bitmap == null) {
            bitmap = SplashActivity.createQrBitmap(400, code);
        }
        Bitmap qrScaled = Bitmap.createScaledBitmap((Bitmap)bitmap, (int)400, (int)400, (boolean)true);
        shareCanvas.drawBitmap(qrScaled, 40.0f, 40.0f, null);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.parseColor((String)"#0F172A"));
        textPaint.setTextSize(36.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create((Typeface)Typeface.MONOSPACE, (int)1));
        textPaint.setAntiAlias(true);
        float centerX = 480 / 2.0f;
        shareCanvas.drawText(code, centerX, 515.0f, textPaint);
        Paint labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor((String)"#94A3B8"));
        labelPaint.setTextSize(18.0f);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
        shareCanvas.drawText(this.getString(2132082769), centerX, 550.0f, labelPaint);
        return shareBitmap;
    }

    public final void showCountdown(int hours) {
        this.binding.spinner.setVisibility(8);
        this.binding.valueOne.setVisibility(8);
        View bodyScroll = this.binding.bodyScroll;
        if (bodyScroll != null) {
            bodyScroll.setVisibility(8);
        }
        View actionsLayout = this.binding.actionsLayout;
        if (actionsLayout != null) {
            actionsLayout.setVisibility(0);
        }
        TextView hoursText = this.binding.valueTwo;
        if (hoursText != null) {
            hoursText.setText((CharSequence)(hours + "h"));
        }
        z_2.t(androidx.lifecycle.W_2.g(this), null, null, new SplashDelayJob(this, null), 3);
    }

    public static Bitmap createQrBitmap(int size, String content) {
        kotlin.Pair[] hints = new kotlin.Pair[2];
        hints[0] = new kotlin.Pair(a_2.MARGIN, 1);
        hints[1] = new kotlin.Pair(a_2.CHARACTER_SET, "UTF-8");
        b_2 bitMatrix = N0.a_2.p(content, size, size, y_2.M(hints));
        Bitmap bmp = Bitmap.createBitmap((int)size, (int)size, (Bitmap.Config)Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                bmp.setPixel(x, y, bitMatrix.a(x, y) ? -16777216 : -1);
            }
        }
        return bmp;
    }

    public final void beginSplashFlow() {
        this.binding.spinner.setVisibility(0);
        this.binding.valueOne.setText((CharSequence)this.getString(2132082813));
        View bodyScroll = this.binding.bodyScroll;
        if (bodyScroll != null) {
            bodyScroll.setVisibility(8);
        }
        View actionsLayout = this.binding.actionsLayout;
        if (actionsLayout != null) {
            actionsLayout.setVisibility(8);
        }
        if (!this.networkChecker.isOnline()) {
            this.checkOfflineState();
            return;
        }
        z_2.t(androidx.lifecycle.W_2.g(this), null, null, new SplashDeviceCheck(this, null), 3);
    }

    public final void openUrl(String url) {
        try {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String)url)));
        }
        catch (Exception e) {
            Toast.makeText((Context)this, (CharSequence)"No browser found", (int)0).show();
        }
    }

    public final void initializeBase(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.d());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object object = this.lock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory c() {
        return DefaultViewModelFactories.getActivityFactory(this, super.c());
    }

    public final void onDestroyBase() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.initializeBase(savedInstanceState);
        this.injectMembers();
        if (this.playBilling == null) {
            h_2.i("playBilling");
            throw null;
        }
        if (!this.getPrefsManager().getAppPrefs().getBoolean("onboarding_completed", false)) {
            this.startActivity(new Intent((Context)this, OnboardingActivity.class));
            this.finish();
            return;
        }
        if (this.getPrefsManager().hasAccess() || h_2.a(this.getPrefsManager().getAccountPrefs().getString("provider_source", null), "manual")) {
            this.navigateNext();
            return;
        }
        SettingsBinding inflated;
        try {
            inflated = SettingsBinding.inflate(this.getLayoutInflater());
        } catch (Throwable e) {
            Object object;
            try {
                object = AppUtils.getShortCode(this);
            } catch (Throwable failed) {
                object = ResultKt.createFailure(failed);
            }
            String deviceCode = (String)(object instanceof kotlin.Result.Failure ? null : object);
            try {
                ViewUtils.logCrash(this, "Splash inflate failed (damaged install)\n" + Log.getStackTraceString((Throwable)e), null);
            } catch (Throwable failed) {
                ResultKt.createFailure(failed);
            }
            int pad = (int)(24 * this.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout((Context)this);
            box.setOrientation(1);
            box.setGravity(17);
            box.setPadding(pad, pad, pad, pad);
            box.setBackgroundColor(Color.parseColor((String)"#0E141D"));
            SplashActivity.addTextView(box, this, "Installation damaged", 22.0f, "#FFFFFF", 0);
            SplashActivity.addTextView(box, this, "Some of the app's files are missing from this device, so it can't start.\n\nPlease uninstall PlayDeck and install it again from playdeck.example \u2014 your subscription and playlists are kept on your account.", 15.0f, "#AFBACA", 12);
            if (deviceCode != null && !StringsKt.isBlank(deviceCode)) {
                SplashActivity.addTextView(box, this, "Device code: ".concat(deviceCode), 13.0f, "#7C8A9E", 16);
            }
            SplashActivity.addTextView(box, this, "v437", 12.0f, "#5A6675", 8);
            try {
                this.setContentView((View)box);
            }
            catch (Throwable failed) {
                ResultKt.createFailure(failed);
            }
            ViewUtils.applyInsets((View)box);
            return;
        }
        this.binding = inflated;
        this.setContentView((View)this.binding.getRoot());
        if (R1.a_2.G(this)) {
            View emptyLayout = this.binding.emptyLayout;
            if (emptyLayout != null) {
                emptyLayout.setVisibility(8);
            }
        }
        MaterialButton menuButton = this.binding.menuButton;
        if (menuButton != null) {
            UiStyles.styleButton(menuButton);
        }
        MaterialButton saveButton = this.binding.saveButton;
        if (saveButton != null) {
            UiStyles.styleButton(saveButton);
        }
        MaterialButton searchButton = this.binding.searchButton;
        if (searchButton != null) {
            UiStyles.styleFocusedButton(searchButton, null);
        }
        MaterialButton retryButton = this.binding.retryButton;
        if (retryButton != null) {
            UiStyles.styleFocusedButton(retryButton, null);
        }
        MaterialButton confirmButton = this.binding.confirmButton;
        if (confirmButton != null) {
            UiStyles.styleFocusedButton(confirmButton, this.getColor(2131099676));
        }
        MaterialButton closeButton = this.binding.closeButton;
        if (closeButton != null) {
            UiStyles.styleFocusedButton(closeButton, -14298266);
        }
        View glowHost = this.binding.avatarIcon;
        if (glowHost != null) {
            float density = glowHost.getResources().getDisplayMetrics().density;
            glowHost.post(new ViewGlowRunnable(glowHost, density));
        }
        ConstraintLayout root = this.binding.getRoot();
        ViewUtils.applyInsets((View)root);
        this.binding.valueThree.setText((CharSequence)"v437");
        ImageView avatarIcon = this.binding.avatarIcon;
        if (avatarIcon != null) {
            float px = this.getResources().getDisplayMetrics().density * -14.0f;
            AccelerateDecelerateInterpolator ease = new AccelerateDecelerateInterpolator();
            ObjectAnimator floatUp = ObjectAnimator.ofFloat(avatarIcon, "translationY", new float[]{0.0f, px});
            floatUp.setDuration(2200L);
            floatUp.setRepeatCount(-1);
            floatUp.setRepeatMode(2);
            floatUp.setInterpolator(ease);
            AnimatorSet animatorSet = new AnimatorSet();
            View glow = this.binding.viewGlow;
            ObjectAnimator glowPulse = ObjectAnimator.ofFloat(glow, "alpha", new float[]{0.35f, 0.8f});
            glowPulse.setDuration(2200L);
            glowPulse.setRepeatCount(-1);
            glowPulse.setRepeatMode(2);
            glowPulse.setInterpolator(ease);
            animatorSet.playTogether(floatUp, glowPulse);
            this.pulseAnimator = animatorSet;
            animatorSet.start();
        }
        this.beginSplashFlow();
    }

    @Override
    public final void onDestroy() {
        try {
            AnimatorSet animatorSet = this.pulseAnimator;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
        catch (Throwable throwable) {
            // failures while stopping the animation are ignored
        }
        this.onDestroyBase();
    }

    // ---- Parts of the activation flow that app/splash (SplashDeviceCheck, DeviceCodeClickListener,
    // SplashDelay, OfflineCheckJob) call on this activity.

    /** "Expires <date> - <n> days left" from the last device check; null when expired or blocked. */
    public String expiryLabel;
    /** Short code shown on the activation screen (server's, else the local one). */
    public String shortCode;
    /** True while a delayed device re-check is queued by startPolling. */
    public boolean pollPending;

    /**
     * Field injection from the application component, as Hilt's generated base class does: each
     * field takes the singleton whose SwitchingProvider case builds its type.
     */
    public final void injectMembers() {
        if (this.prefsManager != null || !(this.getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        app.di.ApplicationComponentImpl c = (app.di.ApplicationComponentImpl)((GeneratedComponentManager)this.getApplication()).generatedComponent();
        this.prefsManager = (PrefsManager)c.prefsProvider.get();
        this.authRepository = (AuthRepository)c.contentRepoProvider.get();
        this.networkChecker = (NetworkChecker)c.appContextWrapperProvider.get();
        this.playlistSyncRepository = (PlaylistSyncRepository)c.playlistRepoProvider.get();
        this.providerClaimRepository = (ProviderClaimRepository)c.accountRepoProvider.get();
        this.channelRepository = (ChannelRepository)c.catalogRepoProvider.get();
        this.playlistRepository = (PlaylistRepository)c.deviceRepoProvider.get();
        this.playBilling = (BillingManager)c.networkServiceProvider.get();
    }

    public final PrefsManager getPrefs() {
        return this.prefsManager;
    }

    /** Provider setup: Xtream / M3U login. That screen opens the main screen once it has saved. */
    public final void openProviderSetup() {
        this.startActivity(new Intent((Context)this, XtreamLoginActivity.class));
    }

    /**
     * Waits for a reseller to attach a playlist: the device check runs again every 10 s while the
     * activation screen stays up. Each check that still finds no provider calls this again; the
     * flag keeps one check queued at a time.
     */
    public final void startPolling() {
        if (this.pollPending || this.isFinishing()) {
            return;
        }
        this.pollPending = true;
        this.binding.getRoot().postDelayed(new SplashActionClickListener(this, 6), 10000L);
    }

    /** Runs the device check again after a short pause, with the loading state shown. */
    public final void retryCheck() {
        this.binding.spinner.setVisibility(0);
        this.binding.getRoot().postDelayed(new SplashActionClickListener(this, 7), 3000L);
    }

    /** Trial: hours remaining, then on to the app (showCountdown hands over to SplashDelayJob). */
    public final void showTrialBanner(int hours) {
        this.showCountdown(hours);
    }

    /** "Loading playlist" while the channel check runs, then on to the app. */
    public final void startPlaylistLoad() {
        this.binding.spinner.setVisibility(0);
        this.binding.valueOne.setVisibility(0);
        this.binding.valueOne.setText((CharSequence)this.getString(com.beltaro.tv.R.string.loading_playlist));
        z_2.t(androidx.lifecycle.W_2.g(this), null, null, new SplashDelayJob(this, null), 3);
    }

    public final void continueFromSplash() {
        if (!this.isFinishing()) {
            this.navigateNext();
        }
    }

    public final void navigateHome() {
        this.continueFromSplash();
    }

    /** Device code, web PIN and share actions of the activation screen, with the expiry line. */
    public final void showCredentials(String code) {
        this.providerCode = code;
        this.subtitleText = this.expiryLabel;
        this.bindClickHandlers(code);
        this.updateSubtitle();
    }

    /**
     * Renewal screen: the device code (with QR) to hand to the reseller, the web account and the
     * retry action. The expired branch of the device check then sets its own title, Play top-up and
     * reseller buttons over it.
     */
    public final void showRenewal(String code) {
        this.providerCode = code;
        this.binding.spinner.setVisibility(8);
        this.binding.valueOne.setVisibility(8);
        this.binding.actionsLayout.setVisibility(8);
        this.binding.bodyScroll.setVisibility(0);
        this.binding.titleText.setText((CharSequence)"Subscription inactive");
        this.binding.subtitleText.setText((CharSequence)"Contact your reseller to renew, or try again.");
        this.binding.labelOne.setVisibility(0);
        this.binding.labelOne.setText((CharSequence)code);
        this.binding.rowLayout.setVisibility(0);
        this.binding.confirmButton.setVisibility(0);
        this.binding.closeButton.setVisibility(0);
        this.binding.searchButton.setVisibility(8);
        this.binding.cancelButton.setVisibility(0);
        this.binding.cancelButton.setText((CharSequence)"Support");
        this.binding.cancelButton.setOnClickListener(new SplashActionClickListener(this, 2));
        this.binding.retryButton.setVisibility(0);
        this.binding.retryButton.setText((CharSequence)"Retry");
        this.binding.retryButton.setOnClickListener(new SplashActionClickListener(this, 7));
        this.binding.moreButton.setVisibility(0);
        this.binding.moreButton.setText((CharSequence)"Web account");
        this.binding.moreButton.setOnClickListener(new SplashActionClickListener(this, 3));
        this.binding.saveButton.setVisibility(8);
        this.binding.menuButton.setVisibility(8);
        this.subtitleText = null;
        this.showQrCode(code);
        this.bindClickHandlers(code);
        this.updateSubtitle();
    }

    /**
     * The renewal screen's Play top-up button (ClickHandler's default branch): opens the plan picker.
     * Nothing is granted here; once the backend has verified a purchase, the device check runs again
     * and routes by the status it answers.
     */
    public final void highlightButton(MaterialButton button, boolean topUp) {
        if (topUp && this.playBilling != null) {
            this.playBilling.showPlansDialog(this, new SplashActionClickListener(this, 6));
        }
    }

    /** Menu "log out": forgets the provider credentials and the cached check, then checks again. */
    public final void logoutPanel() {
        PrefsManager prefs = this.getPrefsManager();
        prefs.clearCredentials();
        prefs.getAccountPrefs().edit().remove("provider_source").remove("manage_url").apply();
        Toast.makeText((Context)this, (CharSequence)"Logged out", (int)0).show();
        this.beginSplashFlow();
    }

    /** Support: the device code to quote, and the web account page. */
    public final void openSupportMenu() {
        String code = this.shortCode != null ? this.shortCode : AppUtils.getShortCode(this);
        new androidx.appcompat.app.AlertDialog.Builder((Context)this)
                .setTitle((CharSequence)"Support")
                .setMessage((CharSequence)("Contact your reseller and quote your device code: " + code + "\n\nApp version v437"))
                .setPositiveButton((CharSequence)"Web account", new app.playlist.DismissClickListener(2, new SplashActionClickListener(this, 3)))
                .setNegativeButton((CharSequence)"Close", null)
                .show();
    }

    /** Menu "providers": the web account page, where the device's providers are managed. */
    public final void openPortalProviders() {
        this.openManageUrl(null, false);
    }

    /** Menu "connections": the system network settings. */
    public final void openPortalConnections() {
        try {
            this.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        }
        catch (Exception e) {
            Toast.makeText((Context)this, (CharSequence)"Network settings not available", (int)0).show();
        }
    }

    /** Menu "preferences": the provider setup screen (server, user, playlist type). */
    public final void openPreferencesMenu() {
        this.openProviderSetup();
    }

    /** Menu "information": version, device code and the subscription line. */
    public final void openInformationMenu() {
        String code = this.shortCode != null ? this.shortCode : AppUtils.getShortCode(this);
        String info = "Version v437\nDevice code: " + code + (this.expiryLabel != null ? "\n" + this.expiryLabel : "");
        new androidx.appcompat.app.AlertDialog.Builder((Context)this)
                .setTitle((CharSequence)"Information")
                .setMessage((CharSequence)info)
                .setPositiveButton((CharSequence)"OK", null)
                .show();
    }

    /**
     * Expired with can_claim_new_reseller: a one-time claim code that a new reseller enters to take
     * the device over.
     */
    public final void showProviderChooser() {
        ProviderClaimJobKt.showClaimCodeDialog(this);
    }
}
