/*
 * Runs a TV settings screen. When the fragment attaches, Hilt injects preferences, repositories
 * and DAOs. onCreateView finds every required child view and bundles them into a binding, and
 * onViewCreated fills switches, spinners and labels from PrefsManager and wires click and
 * selection listeners. The binding is the shared state: it exists only between onCreateView and
 * onDestroyView, and the update methods for account info, proxy status, backup state and the
 * downloads summary read it again at each step. Data loading runs as coroutines in the view
 * lifecycle scope, and showSection swaps the menu for one section panel. Static helpers compare
 * version strings against the built-in "437" and build update dialogs and labelled input fields.
 */
package com.beltaro.tv.ui.settings;

import app.ui.handlers.MainActivity2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.settings.callbacks.ChannelCountUpdater;
import app.settings.callbacks.ClipboardCopyListener;
import app.settings.callbacks.FavoritesBackupToggle;
import app.settings.callbacks.ManageImageLoader;
import app.settings.callbacks.PlaylistInfoUpdater;
import app.settings.callbacks.PlaylistStatusUpdater;
import app.settings.callbacks.SettingsCheckListener;
import app.settings.callbacks.SettingsClickListener;
import app.settings.callbacks.SettingsFragmentInjector;
import app.settings.callbacks.SettingsRunnable;
import app.settings.callbacks.SpinnerSelectionListener;

import collections.CollectionUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.beltaro.tv.data.model.DeviceCheckResponse;

import app.coroutines.Coroutines;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.data.query2.CategoryDao;
import app.data.query2.FavoriteDao;
import app.data.query2.ItemSlotHolder;
import app.data.query2.PlaylistDao2;

import app.binding.SettingsBinding2;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;

import dialog.AlertDialogBuilder;

import app.download.DownloadHelper2;
import app.download.DownloadManager;

import app.events.BillingManager;

import format.DownloadFormatter;

import fragment.BackPressCallback;
import androidx.fragment.app.FragmentActivity;
import fragment.SettingsHost;

import app.tv.helpers.TvUtils;

import intrinsics.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.playlist.AppUtils;
import app.playlist.MultiClickListener;
import app.playlist.PrefsManager;

import app.repository.AuthRepository;
import app.repository.FavoritesRepository;
import app.repository.PlaylistInfoRepository;
import app.repository.PlaylistRepository;
import app.repository.ProviderClaimRepository;
import app.repository.VodRepository;

import app.storage.StorageUtils;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import support.ContextChecks;

import templates.StringTemplates;

import text.ReplaceUtils;
import kotlin.text.StringsKt;

import views.FocusUtils;
import views.ViewUtils;

import widget.ItemSelectedListener;

/**
 * Hilt entry point: both onAttach overloads build a component context and run member injection
 * once, and getContext and onGetLayoutInflater hand out that wrapped context. The public aliases
 * near the end (T, S, i, o, r, X, startSync and others) only forward to Fragment methods or to the
 * update methods here, so changing one changes every callback that calls it.
 */
@AndroidEntryPoint
public final class SettingsFragment extends SettingsHost implements GeneratedComponentManagerHolder {

    /**
     * Created lazily by componentManager under componentManagerLock; volatile so the unlocked
     * first read in the double-checked pattern sees a fully constructed manager and never a
     * half-built one.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Hilt wrapper around the host context, built once by initComponentContext and returned by
     * getContext from then on; the Activity onAttach overload compares it against the new activity
     * to reject re-attachment elsewhere.
     */
    public ContextWrapper componentContext;
    /**
     * Read from Hilt when the wrapper is built; when false, getContext returns null once the real
     * host context is gone instead of handing back the old wrapper.
     */
    public boolean fragmentGetContextFixDisabled;
    /**
     * Non-null only from the end of onCreateView until onDestroyView; almost every method asserts
     * it with checkNotNull, so calling them outside that window throws NullPointerException.
     */
    public SettingsBinding2 binding;
    /**
     * Set on the first inject call so a second onAttach, or both overloads on one attach, does not
     * resolve and overwrite the injected fields again.
     */
    public boolean injected = false;
    /**
     * Set to true in onViewCreated when the "openSection" argument equals "account"; nothing in
     * this class clears it.
     */
    public boolean openAccountSection;
    /**
     * Lock object for creating componentManager; final so every thread synchronizes on the same
     * instance.
     */
    public final Object componentManagerLock = new Object();

    /**
     * These fields stay null until inject runs on attach; getPrefsManager and updateBackupState
     * throw UninitializedPropertyAccessException if used earlier, while getChannelDao simply
     * returns the null.
     */
    public PrefsManager prefsManager;
    public BillingManager billingManager;
    public AuthRepository authRepository;
    public FavoritesRepository favoritesBackup;
    public PlaylistRepository playlistRepository;
    public PlaylistDao2 playlistDao;
    public ItemSlotHolder itemSlotHolder;
    public CategoryDao categoryDao;
    public FavoriteDao favoriteDao;
    public VodRepository vodRepository;
    public PlaylistInfoRepository playlistInfoRepository;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A retained fragment re-attached to another activity would keep a wrapper built for the
        // old one, so the check passes only when no wrapper exists yet or the existing one leads
        // back to this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both steps are idempotent, so running this overload and onAttach(Context) on the same
        // attach builds the wrapper and injects only once.
        initComponentContext();
        inject();
    }

    // Compares a version string part by part with the installed version "437".
    public static final boolean isNewerVersion(SettingsFragment settingsFragment, String version) {
        settingsFragment.getClass();
        ArrayList parts = parseVersion(version);
        ArrayList currentParts = parseVersion("437");
        // Missing trailing parts count as zero, so "437" and "437.0" compare equal, and the loop
        // covers the longer of the two lists.
        int max = Math.max(parts.size(), currentParts.size());
        Integer zero = 0;
        for (int i = 0; i < max; i++) {
            int value = ((Number) (i < parts.size() ? parts.get(i) : zero)).intValue();
            int currentValue = ((Number) (i < currentParts.size() ? currentParts.get(i) : zero)).intValue();
            // The first unequal part decides: "438" gives 438 > 437 and returns true, "436.9"
            // gives 436 < 437 and breaks to false, and "437.1" passes the equal first part and
            // returns true on 1 > 0.
            if (value != currentValue) {
                if (value <= currentValue) {
                    break;
                };
                return true;
            };
        };
        // Reached when every part is equal or the first difference is lower, so an equal version
        // is never reported as newer.
        return false;
    };

    public static final void showUpdateDialog(SettingsFragment settingsFragment, String latestVersion, String releaseNotes, String downloadUrl) {
        StringBuilder sb = new StringBuilder();
        // The first line formats the installed "437" into one string resource and the second
        // formats the offered version into another; both go through getFormattedString, so the
        // fragment must have a context.
        sb.append(settingsFragment.getFormattedString(new Object[]{"437"}, 2132083404));
        sb.append('\n');
        sb.append(settingsFragment.getFormattedString(new Object[]{latestVersion}, 2132083414));
        // Null or blank notes drop the whole "What's new" block; non-blank notes are trimmed so
        // surrounding whitespace does not add empty lines under the heading.
        if ((releaseNotes != null) && (!StringsKt.isBlank(releaseNotes))) {
            sb.append("\n\nWhat's new:\n");
            sb.append(StringsKt.trim(releaseNotes).toString());
        };
        String message = sb.toString();
        AlertDialogBuilder builder = new AlertDialogBuilder(settingsFragment.requireContext(), 2132148932);
        builder.setTitle(2132083400);
        builder.params.message = message;
        // The positive button gets a MultiClickListener built with this fragment and the download
        // URL; the negative button is given no listener.
        builder.setPositiveButton(2132083407, new MultiClickListener(settingsFragment, downloadUrl, 8)).setNegativeButton(2132083413, null).show();
    };

    public static final void showToast(SettingsFragment settingsFragment, String message) {
        // requireContext throws IllegalStateException on a detached fragment, so the toast is
        // skipped when not added and a late callback drops its message silently; duration 0 is
        // Toast.LENGTH_SHORT.
        if (settingsFragment.isAdded()) {
            Toast.makeText(settingsFragment.requireContext(), message, 0).show();
        };
    };

    // Splits a version such as "v1.2-3" into its leading numeric parts.
    public static final ArrayList parseVersion(String version) {
        // Trims whitespace, strips any leading v or V characters, then splits on dots, hyphens and
        // underscores with no limit; "v1.2-3" becomes "1", "2" and "3".
        Iterable parts = StringsKt.split(StringsKt.trimStart(StringsKt.trim(version).toString(), 'v', 'V'), new char[]{'.', '-', '_'}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            int length = part.length();
            // Cuts each part at its first non-digit, so "2rc1" keeps "2" and "beta" becomes an
            // empty string; a part that is all digits passes through whole.
            for (int i = 0; i < length; i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    part = part.substring(0, i);
                    Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                    break;
                };
            };
            // An empty or out-of-range part makes toIntOrNull return null and is stored as 0, so
            // "beta" compares as 0 and an empty input yields the single part 0.
            Integer number = StringsKt.toIntOrNull(part);
            arrayList.add(Integer.valueOf(number != null ? number.intValue() : 0));
        };
        return arrayList;
    };

    /**
     * Needs a live binding; onViewCreated calls it only when downloads are enabled, after making
     * the downloads row visible.
     */
    public static final void updateDownloadsSummary(SettingsFragment settingsFragment) {
        String location;
        SettingsBinding2 viewBinding = settingsFragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        DownloadHelper2 downloadHelper = DownloadHelper2.INSTANCE;
        Context context = settingsFragment.requireContext();
        PrefsManager prefsManager = settingsFragment.getPrefsManager();
        // The SD flag takes precedence over the public flag: with "downloads_on_sd" true the label
        // is the removable storage name, or a not-inserted label when StorageUtils finds none;
        // otherwise "downloads_public", default true, picks the phone library label over the
        // private one.
        if (prefsManager.getPrefs().getBoolean("downloads_on_sd", false)) {
            String storageName = StorageUtils.getRemovableStorageName(context);
            location = storageName == null ? "SD card / USB (not inserted)" : storageName;
        } else {
            location = prefsManager.getPrefs().getBoolean("downloads_public", true) ? "Phone library" : "Private";
        };
        // The network part reads "downloads_wifi_only" with default true, so with no saved
        // preferences the location is the phone library label and the network label is Wi-Fi only,
        // passed to DownloadFormatter.join with the " · " separator.
        viewBinding.downloadsSummaryText.setText(DownloadFormatter.join(location, " · ", settingsFragment.getPrefsManager().getPrefs().getBoolean("downloads_wifi_only", true) ? "Wi-Fi only" : "Wi-Fi + mobile data"));
    };

    // Adds a labelled text field; bits 0x20 and 0x40 of defaultsMask reset numeric and password to false.
    public static EditText addInputField(Context context, LinearLayout linearLayout, float density, String label, String value, boolean numeric, boolean password, int defaultsMask) {
        // A set mask bit forces its flag off whatever the caller passed; mask 0x60 turns both off
        // and gives a plain text field, and mask 0 keeps both arguments as given.
        boolean isNumeric = (defaultsMask & 32) != 0 ? false : numeric;
        boolean isPassword = (defaultsMask & 64) != 0 ? false : password;
        TextView textView = new TextView(context);
        textView.setText(label);
        textView.setTextSize(12.0f);
        // Padding is specified in dp and scaled by density: at density 2.0 the label gets 20 px
        // above and 4 px below.
        textView.setPadding(0, (int) (10 * density), 0, (int) (density * 2));
        linearLayout.addView(textView);
        EditText editText = new EditText(context);
        editText.setText(value);
        // Input type 2 is InputType.TYPE_CLASS_NUMBER.
        if (isNumeric) {
            editText.setInputType(2);
        };
        // Checked after the numeric case, so when both flags survive, type 129 (text class with
        // the password variation) replaces the number type and the field masks its input.
        if (isPassword) {
            editText.setInputType(129);
        };
        // The label view is added to the container before the field, and only the EditText is
        // returned, so callers read the entered value from it later.
        linearLayout.addView(editText);
        return editText;
    };

    /**
     * Runs the same two idempotent steps as the Activity overload, without its re-attach check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    };

    /**
     * Inflates the settings layout without attaching it to the container, then resolves each
     * required child view in turn; the labelled findViews block breaks out at the first lookup
     * that returns null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131624026, container, false);
        // Updated just before each lookup so that after a break it holds the ID of the first view
        // that was not found, which the exception then names.
        int missingId;
        findViews: {
            missingId = 2131427504;
            ImageView headerImage = (ImageView) TvUtils.findChildViewById(2131427504, view);
            if (headerImage == null) {
                break findViews;
            };
            missingId = 2131427505;
            MaterialButton backupUploadButton = (MaterialButton) TvUtils.findChildViewById(2131427505, view);
            if (backupUploadButton == null) {
                break findViews;
            };
            missingId = 2131427513;
            MaterialButton primaryButton = (MaterialButton) TvUtils.findChildViewById(2131427513, view);
            if (primaryButton == null) {
                break findViews;
            };
            missingId = 2131427522;
            ImageButton copyDeviceIdButton = (ImageButton) TvUtils.findChildViewById(2131427522, view);
            if (copyDeviceIdButton == null) {
                break findViews;
            };
            missingId = 2131427523;
            ImageButton copyPinButton = (ImageButton) TvUtils.findChildViewById(2131427523, view);
            if (copyPinButton == null) {
                break findViews;
            };
            missingId = 2131427525;
            MaterialButton secondaryButton = (MaterialButton) TvUtils.findChildViewById(2131427525, view);
            if (secondaryButton == null) {
                break findViews;
            };
            missingId = 2131427527;
            ImageButton menuImageButton = (ImageButton) TvUtils.findChildViewById(2131427527, view);
            if (menuImageButton == null) {
                break findViews;
            };
            missingId = 2131427538;
            MaterialButton extraButton = (MaterialButton) TvUtils.findChildViewById(2131427538, view);
            if (extraButton == null) {
                break findViews;
            };
            missingId = 2131427567;
            MaterialButton manageButton = (MaterialButton) TvUtils.findChildViewById(2131427567, view);
            if (manageButton == null) {
                break findViews;
            };
            missingId = 2131427594;
            MaterialButton purchaseButton = (MaterialButton) TvUtils.findChildViewById(2131427594, view);
            if (purchaseButton == null) {
                break findViews;
            };
            missingId = 2131427596;
            MaterialButton backupRestoreButton = (MaterialButton) TvUtils.findChildViewById(2131427596, view);
            if (backupRestoreButton == null) {
                break findViews;
            };
            missingId = 2131427604;
            MaterialButton parentalPinButton = (MaterialButton) TvUtils.findChildViewById(2131427604, view);
            if (parentalPinButton == null) {
                break findViews;
            };
            missingId = 2131427643;
            MaterialCardView headerCard = (MaterialCardView) TvUtils.findChildViewById(2131427643, view);
            if (headerCard == null) {
                break findViews;
            };
            missingId = 2131427646;
            MaterialCardView summaryCard = (MaterialCardView) TvUtils.findChildViewById(2131427646, view);
            if (summaryCard == null) {
                break findViews;
            };
            missingId = 2131427652;
            MaterialCardView extraCard = (MaterialCardView) TvUtils.findChildViewById(2131427652, view);
            if (extraCard == null) {
                break findViews;
            };
            missingId = 2131427755;
            LinearLayout sectionContainer = (LinearLayout) TvUtils.findChildViewById(2131427755, view);
            if (sectionContainer == null) {
                break findViews;
            };
            missingId = 2131427756;
            LinearLayout sectionPanel = (LinearLayout) TvUtils.findChildViewById(2131427756, view);
            if (sectionPanel == null) {
                break findViews;
            };
            missingId = 2131427757;
            NestedScrollView scrollView = (NestedScrollView) TvUtils.findChildViewById(2131427757, view);
            if (scrollView == null) {
                break findViews;
            };
            missingId = 2131427778;
            // Checked only for presence; this view, like two other checked-only lookups further
            // down, is not passed to the binding.
            if (TvUtils.findChildViewById(2131427778, view) == null) {
                break findViews;
            };
            missingId = 2131427940;
            LinearLayout menuList = (LinearLayout) TvUtils.findChildViewById(2131427940, view);
            if (menuList == null) {
                break findViews;
            };
            missingId = 2131427999;
            ImageView logoImage = (ImageView) TvUtils.findChildViewById(2131427999, view);
            if (logoImage == null) {
                break findViews;
            };
            missingId = 2131428132;
            LinearLayout infoList = (LinearLayout) TvUtils.findChildViewById(2131428132, view);
            if (infoList == null) {
                break findViews;
            };
            missingId = 2131428383;
            LinearLayout proxyRow = (LinearLayout) TvUtils.findChildViewById(2131428383, view);
            if (proxyRow == null) {
                break findViews;
            };
            missingId = 2131428385;
            LinearLayout downloadsRow = (LinearLayout) TvUtils.findChildViewById(2131428385, view);
            if (downloadsRow == null) {
                break findViews;
            };
            missingId = 2131428444;
            LinearLayout aboutSection = (LinearLayout) TvUtils.findChildViewById(2131428444, view);
            if (aboutSection == null) {
                break findViews;
            };
            missingId = 2131428445;
            LinearLayout headerSection = (LinearLayout) TvUtils.findChildViewById(2131428445, view);
            if (headerSection == null) {
                break findViews;
            };
            missingId = 2131428446;
            LinearLayout accountSection = (LinearLayout) TvUtils.findChildViewById(2131428446, view);
            if (accountSection == null) {
                break findViews;
            };
            missingId = 2131428447;
            LinearLayout appearanceSection = (LinearLayout) TvUtils.findChildViewById(2131428447, view);
            if (appearanceSection == null) {
                break findViews;
            };
            missingId = 2131428448;
            LinearLayout backupSection = (LinearLayout) TvUtils.findChildViewById(2131428448, view);
            if (backupSection == null) {
                break findViews;
            };
            missingId = 2131428449;
            LinearLayout displaySection = (LinearLayout) TvUtils.findChildViewById(2131428449, view);
            if (displaySection == null) {
                break findViews;
            };
            missingId = 2131428450;
            LinearLayout generalSection = (LinearLayout) TvUtils.findChildViewById(2131428450, view);
            if (generalSection == null) {
                break findViews;
            };
            missingId = 2131428451;
            LinearLayout networkSection = (LinearLayout) TvUtils.findChildViewById(2131428451, view);
            if (networkSection == null) {
                break findViews;
            };
            missingId = 2131428452;
            LinearLayout parentalSection = (LinearLayout) TvUtils.findChildViewById(2131428452, view);
            if (parentalSection == null) {
                break findViews;
            };
            missingId = 2131428453;
            LinearLayout playbackSection = (LinearLayout) TvUtils.findChildViewById(2131428453, view);
            if (playbackSection == null) {
                break findViews;
            };
            missingId = 2131428454;
            LinearLayout storageSection = (LinearLayout) TvUtils.findChildViewById(2131428454, view);
            if (storageSection == null) {
                break findViews;
            };
            missingId = 2131428455;
            LinearLayout subtitlesSection = (LinearLayout) TvUtils.findChildViewById(2131428455, view);
            if (subtitlesSection == null) {
                break findViews;
            };
            missingId = 2131428457;
            LinearLayout supportSection = (LinearLayout) TvUtils.findChildViewById(2131428457, view);
            if (supportSection == null) {
                break findViews;
            };
            missingId = 2131428471;
            if ((LinearLayout) TvUtils.findChildViewById(2131428471, view) == null) {
                break findViews;
            };
            missingId = 2131428492;
            Spinner aspectRatioSpinner = (Spinner) TvUtils.findChildViewById(2131428492, view);
            if (aspectRatioSpinner == null) {
                break findViews;
            };
            missingId = 2131428493;
            Spinner textSizeSpinner = (Spinner) TvUtils.findChildViewById(2131428493, view);
            if (textSizeSpinner == null) {
                break findViews;
            };
            missingId = 2131428495;
            Spinner layoutSpinner = (Spinner) TvUtils.findChildViewById(2131428495, view);
            if (layoutSpinner == null) {
                break findViews;
            };
            missingId = 2131428496;
            Spinner qualitySpinner = (Spinner) TvUtils.findChildViewById(2131428496, view);
            if (qualitySpinner == null) {
                break findViews;
            };
            missingId = 2131428497;
            Spinner sleepTimerSpinner = (Spinner) TvUtils.findChildViewById(2131428497, view);
            if (sleepTimerSpinner == null) {
                break findViews;
            };
            missingId = 2131428498;
            Spinner themeSpinner = (Spinner) TvUtils.findChildViewById(2131428498, view);
            if (themeSpinner == null) {
                break findViews;
            };
            missingId = 2131428541;
            SwitchMaterial backupSwitch = (SwitchMaterial) TvUtils.findChildViewById(2131428541, view);
            if (backupSwitch == null) {
                break findViews;
            };
            missingId = 2131428542;
            SwitchMaterial hwDecoderSwitch = (SwitchMaterial) TvUtils.findChildViewById(2131428542, view);
            if (hwDecoderSwitch == null) {
                break findViews;
            };
            missingId = 2131428543;
            SwitchMaterial serviceSwitch = (SwitchMaterial) TvUtils.findChildViewById(2131428543, view);
            if (serviceSwitch == null) {
                break findViews;
            };
            missingId = 2131428588;
            MaterialCardView aboutCard = (MaterialCardView) TvUtils.findChildViewById(2131428588, view);
            if (aboutCard == null) {
                break findViews;
            };
            missingId = 2131428589;
            MaterialCardView accountCard = (MaterialCardView) TvUtils.findChildViewById(2131428589, view);
            if (accountCard == null) {
                break findViews;
            };
            missingId = 2131428590;
            MaterialCardView appearanceCard = (MaterialCardView) TvUtils.findChildViewById(2131428590, view);
            if (appearanceCard == null) {
                break findViews;
            };
            missingId = 2131428591;
            MaterialCardView backupCard = (MaterialCardView) TvUtils.findChildViewById(2131428591, view);
            if (backupCard == null) {
                break findViews;
            };
            missingId = 2131428592;
            MaterialCardView displayCard = (MaterialCardView) TvUtils.findChildViewById(2131428592, view);
            if (displayCard == null) {
                break findViews;
            };
            missingId = 2131428593;
            MaterialCardView generalCard = (MaterialCardView) TvUtils.findChildViewById(2131428593, view);
            if (generalCard == null) {
                break findViews;
            };
            missingId = 2131428594;
            MaterialCardView networkCard = (MaterialCardView) TvUtils.findChildViewById(2131428594, view);
            if (networkCard == null) {
                break findViews;
            };
            missingId = 2131428595;
            MaterialCardView parentalCard = (MaterialCardView) TvUtils.findChildViewById(2131428595, view);
            if (parentalCard == null) {
                break findViews;
            };
            missingId = 2131428596;
            MaterialCardView playbackCard = (MaterialCardView) TvUtils.findChildViewById(2131428596, view);
            if (playbackCard == null) {
                break findViews;
            };
            missingId = 2131428597;
            MaterialCardView storageCard = (MaterialCardView) TvUtils.findChildViewById(2131428597, view);
            if (storageCard == null) {
                break findViews;
            };
            missingId = 2131428598;
            MaterialCardView subtitlesCard = (MaterialCardView) TvUtils.findChildViewById(2131428598, view);
            if (subtitlesCard == null) {
                break findViews;
            };
            missingId = 2131428599;
            MaterialCardView supportCard = (MaterialCardView) TvUtils.findChildViewById(2131428599, view);
            if (supportCard == null) {
                break findViews;
            };
            missingId = 2131428629;
            TextView planText = (TextView) TvUtils.findChildViewById(2131428629, view);
            if (planText == null) {
                break findViews;
            };
            missingId = 2131428630;
            TextView statusText = (TextView) TvUtils.findChildViewById(2131428630, view);
            if (statusText == null) {
                break findViews;
            };
            missingId = 2131428631;
            TextView startDateText = (TextView) TvUtils.findChildViewById(2131428631, view);
            if (startDateText == null) {
                break findViews;
            };
            missingId = 2131428644;
            TextView versionText = (TextView) TvUtils.findChildViewById(2131428644, view);
            if (versionText == null) {
                break findViews;
            };
            missingId = 2131428646;
            TextView backupHintText = (TextView) TvUtils.findChildViewById(2131428646, view);
            if (backupHintText == null) {
                break findViews;
            };
            missingId = 2131428670;
            TextView proxyStatusText = (TextView) TvUtils.findChildViewById(2131428670, view);
            if (proxyStatusText == null) {
                break findViews;
            };
            missingId = 2131428673;
            TextView daysRemainingText = (TextView) TvUtils.findChildViewById(2131428673, view);
            if (daysRemainingText == null) {
                break findViews;
            };
            missingId = 2131428677;
            TextView sectionTitleText = (TextView) TvUtils.findChildViewById(2131428677, view);
            if (sectionTitleText == null) {
                break findViews;
            };
            missingId = 2131428678;
            TextView deviceIdText = (TextView) TvUtils.findChildViewById(2131428678, view);
            if (deviceIdText == null) {
                break findViews;
            };
            missingId = 2131428686;
            TextView regionTitleText = (TextView) TvUtils.findChildViewById(2131428686, view);
            if (regionTitleText == null) {
                break findViews;
            };
            missingId = 2131428689;
            TextView downloadsSummaryText = (TextView) TvUtils.findChildViewById(2131428689, view);
            if (downloadsSummaryText == null) {
                break findViews;
            };
            missingId = 2131428706;
            TextView expiryDateText = (TextView) TvUtils.findChildViewById(2131428706, view);
            if (expiryDateText == null) {
                break findViews;
            };
            missingId = 2131428707;
            TextView proxyHintText = (TextView) TvUtils.findChildViewById(2131428707, view);
            if (proxyHintText == null) {
                break findViews;
            };
            missingId = 2131428733;
            if ((TextView) TvUtils.findChildViewById(2131428733, view) == null) {
                break findViews;
            };
            missingId = 2131428735;
            TextView lastSyncText = (TextView) TvUtils.findChildViewById(2131428735, view);
            if (lastSyncText == null) {
                break findViews;
            };
            missingId = 2131428755;
            TextView pinText = (TextView) TvUtils.findChildViewById(2131428755, view);
            if (pinText == null) {
                break findViews;
            };
            missingId = 2131428756;
            TextView parentalStatusText = (TextView) TvUtils.findChildViewById(2131428756, view);
            if (parentalStatusText == null) {
                break findViews;
            };
            missingId = 2131428758;
            TextView settingTitleText = (TextView) TvUtils.findChildViewById(2131428758, view);
            if (settingTitleText == null) {
                break findViews;
            };
            missingId = 2131428759;
            TextView settingSubtitleText = (TextView) TvUtils.findChildViewById(2131428759, view);
            if (settingSubtitleText == null) {
                break findViews;
            };
            missingId = 2131428760;
            TextView settingValueText = (TextView) TvUtils.findChildViewById(2131428760, view);
            if (settingValueText == null) {
                break findViews;
            };
            missingId = 2131428761;
            TextView settingNoteText = (TextView) TvUtils.findChildViewById(2131428761, view);
            if (settingNoteText == null) {
                break findViews;
            };
            missingId = 2131428762;
            TextView settingDetailText = (TextView) TvUtils.findChildViewById(2131428762, view);
            if (settingDetailText == null) {
                break findViews;
            };
            missingId = 2131428764;
            TextView summaryTitleText = (TextView) TvUtils.findChildViewById(2131428764, view);
            if (summaryTitleText == null) {
                break findViews;
            };
            missingId = 2131428765;
            TextView summaryValueText = (TextView) TvUtils.findChildViewById(2131428765, view);
            if (summaryValueText == null) {
                break findViews;
            };
            missingId = 2131428766;
            TextView summaryNoteText = (TextView) TvUtils.findChildViewById(2131428766, view);
            if (summaryNoteText == null) {
                break findViews;
            };
            missingId = 2131428779;
            TextView serviceTitleText = (TextView) TvUtils.findChildViewById(2131428779, view);
            if (serviceTitleText == null) {
                break findViews;
            };
            missingId = 2131428780;
            TextView regionText = (TextView) TvUtils.findChildViewById(2131428780, view);
            if (regionText == null) {
                break findViews;
            };
            missingId = 2131428781;
            TextView serviceStatusText = (TextView) TvUtils.findChildViewById(2131428781, view);
            if (serviceStatusText == null) {
                break findViews;
            };
            // Reached only when every lookup succeeded; the binding receives the inflated root
            // cast to FrameLayout plus all the views found above.
            this.binding = new SettingsBinding2((FrameLayout) view, headerImage, backupUploadButton, primaryButton,
                    copyDeviceIdButton, copyPinButton, secondaryButton, menuImageButton, extraButton, manageButton,
                    purchaseButton, backupRestoreButton, parentalPinButton, headerCard, summaryCard, extraCard,
                    sectionContainer, sectionPanel, scrollView, menuList, logoImage, infoList, proxyRow, downloadsRow,
                    aboutSection, headerSection, accountSection, appearanceSection, backupSection, displaySection,
                    generalSection, networkSection, parentalSection, playbackSection, storageSection, subtitlesSection,
                    supportSection, aspectRatioSpinner, textSizeSpinner, layoutSpinner, qualitySpinner,
                    sleepTimerSpinner, themeSpinner, backupSwitch, hwDecoderSwitch, serviceSwitch, aboutCard,
                    accountCard, appearanceCard, backupCard, displayCard, generalCard, networkCard, parentalCard,
                    playbackCard, storageCard, subtitlesCard, supportCard, planText, statusText, startDateText,
                    versionText, backupHintText, proxyStatusText, daysRemainingText, sectionTitleText, deviceIdText,
                    regionTitleText, downloadsSummaryText, expiryDateText, proxyHintText, lastSyncText, pinText,
                    parentalStatusText, settingTitleText, settingSubtitleText, settingValueText, settingNoteText,
                    settingDetailText, summaryTitleText, summaryValueText, summaryNoteText, serviceTitleText,
                    regionText, serviceStatusText);
            // The returned root is the inflated view itself, now held by the binding until
            // onDestroyView.
            SettingsBinding2 viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            FrameLayout root = viewBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        // Reached only through a break: getResourceName turns the stored numeric ID into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    };

    /**
     * Dropping the binding lets the old view tree be collected while the fragment itself lives on;
     * afterwards updateBackupState returns early, while methods that use checkNotNull throw.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    };

    /**
     * Clones the inflater into the Hilt context wrapper so that views inflated for this fragment
     * get a context that leads to the fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    };

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int regionResId;
        Intrinsics.checkNotNullParameter(view, "view");
        ViewUtils.prepare(view);
        SettingsBinding2 viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Every SettingsClickListener in this class is built with this fragment and its own number
        // from 0 to 27, so one listener class serves every click target; adding a target means
        // choosing an unused number.
        viewBinding.headerCard.setOnClickListener(new SettingsClickListener(this, 25));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.summaryCard.setOnClickListener(new SettingsClickListener(this, 17));
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        // The downloads row is shown, summarized and given its listener only when
        // DownloadManager.downloadsEnabled is true; otherwise it keeps the visibility it was
        // inflated with and has no click listener.
        if (DownloadManager.downloadsEnabled) {
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.downloadsRow.setVisibility(0);
            updateDownloadsSummary(this);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.downloadsRow.setOnClickListener(new SettingsClickListener(this, 2));
        };
        // updateAccountInfo runs before the switches and spinners are filled and itself starts
        // coroutines in the view lifecycle scope.
        updateAccountInfo();
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Hardware decoding defaults to on when the preference has never been written.
        viewBinding.hwDecoderSwitch.setChecked(getPrefsManager().getPrefs().getBoolean("hw_decoder_enabled", true));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.hwDecoderSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
        // Labels and values are parallel arrays: the spinner shows the label at a position and the
        // listener receives the values array, so the two must keep the same order and length.
        String[] sizeLabels = {getString(2132082792), getString(2132082790), getString(2132082789), getString(2132082793)};
        String[] sizeValues = {"small", "medium", "large", "very_large"};
        ArrayAdapter sizeAdapter = new ArrayAdapter(requireContext(), 2131624069, sizeLabels);
        sizeAdapter.setDropDownViewResource(2131624049);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.textSizeSpinner.setAdapter(sizeAdapter);
        // A stored size that is not in the list gives indexOf -1 and falls back to index 0,
        // "small".
        int sizeIndex = ArraysKt.indexOf(sizeValues, getPrefsManager().getTextSize());
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        if (sizeIndex < 0) {
            sizeIndex = 0;
        };
        viewBinding.textSizeSpinner.setSelection(sizeIndex);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.textSizeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, sizeValues, 0));
        String[] qualityLabels = {getString(2132083239), getString(2132083241), getString(2132083242), getString(2132083240), getString(2132083243)};
        String[] qualityValues = {"auto", "480", "720", "1080", "2160"};
        ArrayAdapter qualityAdapter = new ArrayAdapter(requireContext(), 2131624069, qualityLabels);
        qualityAdapter.setDropDownViewResource(2131624049);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.qualitySpinner.setAdapter(qualityAdapter);
        String quality = getPrefsManager().getPrefs().getString("stream_quality", "auto");
        // A null string from the preferences becomes "auto" before the lookup, and an unknown
        // value also selects index 0, which is "auto".
        int qualityIndex = ArraysKt.indexOf(qualityValues, quality != null ? quality : "auto");
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        if (qualityIndex < 0) {
            qualityIndex = 0;
        };
        viewBinding.qualitySpinner.setSelection(qualityIndex);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.qualitySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, qualityValues, 1));
        String[] aspectLabels = {getString(2132082775), getString(2132082774), getString(2132082772), getString(2132082773)};
        // Same pattern for aspect ratio: "fit" is both the default preference value and the
        // fallback at index 0.
        String[] aspectValues = {"fit", "fill", "16:9", "4:3"};
        ArrayAdapter aspectAdapter = new ArrayAdapter(requireContext(), 2131624069, aspectLabels);
        aspectAdapter.setDropDownViewResource(2131624049);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.aspectRatioSpinner.setAdapter(aspectAdapter);
        String aspectRatio = getPrefsManager().getPrefs().getString("aspect_ratio", "fit");
        int aspectIndex = ArraysKt.indexOf(aspectValues, aspectRatio != null ? aspectRatio : "fit");
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        if (aspectIndex < 0) {
            aspectIndex = 0;
        };
        viewBinding.aspectRatioSpinner.setSelection(aspectIndex);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.aspectRatioSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, aspectValues, 2));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // The switch, the status text and the text color each read isServiceEnabled separately;
        // the enabled color resource is the same one used for an active account and an active
        // proxy.
        viewBinding.serviceSwitch.setChecked(getPrefsManager().isServiceEnabled());
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.serviceStatusText.setText(getPrefsManager().isServiceEnabled() ? "Active" : "Disabled");
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        int serviceColor = 2131100535;
        if (!getPrefsManager().isServiceEnabled()) {
            serviceColor = 2131100552;
        };
        viewBinding.serviceStatusText.setTextColor(requireContext().getColor(serviceColor));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.serviceSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.regionTitleText.setText(getString(2132083253));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        String upperCase = country.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // The country comes from the default locale, upper-cased with Locale.ROOT so a Turkish
        // default locale cannot change the letters; each listed code maps to one of three region
        // strings, and any other code, including an empty country, gets a fourth.
        switch (upperCase) {
            case "AT":
            case "BE":
            case "CH":
            case "CZ":
            case "DE":
            case "DK":
            case "ES":
            case "FI":
            case "FR":
            case "GB":
            case "GR":
            case "HU":
            case "IE":
            case "IT":
            case "NL":
            case "NO":
            case "PL":
            case "PT":
            case "RO":
            case "SE":
            case "TR":
            case "UA":
                regionResId = 2132083248;
                break;
            case "AU":
            case "BD":
            case "CN":
            case "HK":
            case "ID":
            case "IN":
            case "JP":
            case "KR":
            case "MY":
            case "NZ":
            case "PK":
            case "PH":
            case "SG":
            case "TH":
            case "TW":
            case "VN":
                regionResId = 2132083247;
                break;
            case "CA":
            case "MX":
            case "US":
                regionResId = 2132083251;
                break;
            default:
                regionResId = 2132083249;
                break;
        };
        viewBinding.regionText.setText(getString(regionResId));
        // Channel counts load in the view lifecycle scope, so the coroutine is cancelled when the
        // view is destroyed.
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new ChannelCountUpdater(this, null), 3);
        // Fills the proxy row from saved preferences before its click listener is attached.
        updateProxyStatus();
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.proxyRow.setOnClickListener(new SettingsClickListener(this, 1));
        String[] themeLabels = {getString(2132083382), getString(2132083384), getString(2132083385)};
        // A stored theme not in the list falls back to "dark" at index 0; this spinner uses the
        // SpinnerSelectionListener constructor that takes the values array first and has no
        // trailing number.
        String[] themeValues = {"dark", "light", "system"};
        int themeIndex = ArraysKt.indexOf(themeValues, getPrefsManager().getTheme());
        if (themeIndex < 0) {
            themeIndex = 0;
        };
        ArrayAdapter themeAdapter = new ArrayAdapter(requireContext(), 2131624069, themeLabels);
        themeAdapter.setDropDownViewResource(2131624049);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.themeSpinner.setAdapter(themeAdapter);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.themeSpinner.setSelection(themeIndex);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.themeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(themeValues, this));
        String[] layoutLabels = {getString(2132082986), getString(2132082984)};
        ArrayAdapter layoutAdapter = new ArrayAdapter(requireContext(), 2131624069, CollectionsKt.listOf(layoutLabels));
        layoutAdapter.setDropDownViewResource(2131624049);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.layoutSpinner.setAdapter(layoutAdapter);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Two layout choices map to a boolean: index 1 when isAlternateLayout is true, else 0;
        // changes go to an ItemSelectedListener rather than a SpinnerSelectionListener.
        viewBinding.layoutSpinner.setSelection(getPrefsManager().isAlternateLayout() ? 1 : 0);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.layoutSpinner.setOnItemSelectedListener(new ItemSelectedListener(1, this));
        // Only the presence of "parental_pin" in the secure preferences counts, so any stored
        // string, even an empty one, shows the PIN as enabled.
        boolean pinEnabled = getPrefsManager().getSecurePrefs().getString("parental_pin", null) != null;
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.parentalStatusText.setText(pinEnabled ? "Enabled" : "Disabled");
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        String pinButtonLabel = getString(2132083323);
        Intrinsics.checkNotNullExpressionValue(pinButtonLabel, "getString(...)");
        // When a PIN exists, "Set" in the resource text is replaced with "Change"; without one the
        // resource text is used unchanged.
        if (pinEnabled) {
            pinButtonLabel = ReplaceUtils.replace(pinButtonLabel, "Set", "Change");
        };
        viewBinding.parentalPinButton.setText(pinButtonLabel);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.parentalPinButton.setOnClickListener(new SettingsClickListener(this, 22));
        String[] sleepLabels = {getString(2132083367), getString(2132083364), getString(2132083365), getString(2132083366), getString(2132083363)};
        // The sleep timer stores minutes, not labels; 0 is the first entry and the fallback for
        // any stored value other than 0, 30, 60, 90 or 120.
        int[] sleepMinutes = {0, 30, 60, 90, 120};
        int sleepIndex = ArraysKt.indexOf(sleepMinutes, getPrefsManager().getPrefs().getInt("sleep_timer_minutes", 0));
        ArrayAdapter sleepAdapter = new ArrayAdapter(requireContext(), 2131624069, sleepLabels);
        sleepAdapter.setDropDownViewResource(2131624049);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.sleepTimerSpinner.setAdapter(sleepAdapter);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.sleepTimerSpinner.setSelection(sleepIndex >= 0 ? sleepIndex : 0);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.sleepTimerSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, sleepMinutes, 4));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // A fixed label whose number matches the "437" that isNewerVersion and showUpdateDialog
        // treat as the installed version.
        viewBinding.versionText.setText("v437 · Website edition");
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.primaryButton.setOnClickListener(new SettingsClickListener(this, 24));
        // When the host is MainActivity2 with a reload pending, the flag is cleared before
        // posting, so a later onViewCreated does not post the same runnable again; posting to the
        // button runs it on the main thread after the current message.
        FragmentActivity activity = getActivity();
        MainActivity2 mainActivity = activity instanceof MainActivity2 ? (MainActivity2) activity : null;
        if ((mainActivity != null) && mainActivity.getReloadPending()) {
            mainActivity.setReloadPending(false);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.primaryButton.post(new SettingsRunnable(this, 2));
        };
        // The backup switch uses a click listener, not a checked-change listener, so the
        // setChecked call inside updateBackupState does not fire it and only user clicks do.
        updateBackupState();
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.backupSwitch.setOnClickListener(new SettingsClickListener(this, 26));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.backupUploadButton.setOnClickListener(new SettingsClickListener(this, 27));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.backupRestoreButton.setOnClickListener(new SettingsClickListener(this, 0));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.extraCard.setOnClickListener(new SettingsClickListener(this, 23));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.extraButton.setOnClickListener(new SettingsClickListener(this, 9));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        View secondaryButton = viewBinding.secondaryButton;
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(new SettingsClickListener(this, 19));
        };
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.menuImageButton.setOnClickListener(new SettingsClickListener(this, 3));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.accountCard.setOnClickListener(new SettingsClickListener(this, 8));
        // An "openSection" argument equal to "account" sets the flag and posts a runnable to the
        // root, so it runs after view creation has finished rather than during it.
        BaseBundle args = getArguments();
        if (Intrinsics.areEqual(args != null ? args.getString("openSection") : null, "account")) {
            this.openAccountSection = true;
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.root.post(new SettingsRunnable(this, 1));
        };
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.playbackCard.setOnClickListener(new SettingsClickListener(this, 10));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.networkCard.setOnClickListener(new SettingsClickListener(this, 11));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.parentalCard.setOnClickListener(new SettingsClickListener(this, 12));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.appearanceCard.setOnClickListener(new SettingsClickListener(this, 13));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.generalCard.setOnClickListener(new SettingsClickListener(this, 14));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.backupCard.setOnClickListener(new SettingsClickListener(this, 15));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.supportCard.setOnClickListener(new SettingsClickListener(this, 16));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.displayCard.setOnClickListener(new SettingsClickListener(this, 4));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.aboutCard.setOnClickListener(new SettingsClickListener(this, 5));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.storageCard.setOnClickListener(new SettingsClickListener(this, 6));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.subtitlesCard.setOnClickListener(new SettingsClickListener(this, 7));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        View headerImage = viewBinding.headerImage;
        if (headerImage != null) {
            headerImage.setOnClickListener(new SettingsClickListener(this, 18));
        };
        // A second view-scoped coroutine loads playlist status and is cancelled together with the
        // view.
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new PlaylistStatusUpdater(this, null), 3);
        FocusUtils.install(view);
        // Posted after every listener is in place, so the runnable runs after onViewCreated
        // returns and sees the fully wired view.
        view.post(new SettingsRunnable(this, 0));
        MaterialCardView[] materialCardViewArr = new MaterialCardView[4];
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        materialCardViewArr[0] = viewBinding.backupCard;
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        materialCardViewArr[1] = viewBinding.displayCard;
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        materialCardViewArr[2] = viewBinding.subtitlesCard;
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        materialCardViewArr[3] = viewBinding.aboutCard;
        // Keeps focus on these cards when moving down from them.
        Iterator iterator = CollectionsKt.listOf(materialCardViewArr).iterator();
        while (iterator.hasNext()) {
            View card = (View) iterator.next();
            Intrinsics.checkNotNullExpressionValue(card, "next(...)");
            card.setNextFocusDownId(card.getId());
        };
        // The back callback is tied to the view lifecycle owner, so the dispatcher removes it when
        // the view is destroyed and a recreated view registers a fresh one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(4, this, false));
    };

    /**
     * Launches FavoritesBackupToggle with both flags in the view lifecycle scope;
     * getViewLifecycleOwner throws when there is no view, so this must run between onCreateView
     * and onDestroyView.
     */
    public final void toggleFavoritesBackup(boolean enabled, boolean userInitiated) {
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new FavoritesBackupToggle(this, enabled, userInitiated, null), 3);
    };

    /**
     * Wraps the default factory with Hilt's fragment factory so ViewModels obtained through this
     * fragment can receive injected dependencies.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    };

    /**
     * Double-checked creation: the unlocked read skips locking once a manager exists, and the
     * second read under the lock stops two threads from each creating one.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                };
            };
        };
        return this.componentManager;
    };

    /**
     * Throws UninitializedPropertyAccessException naming "prefsManager" when read before inject
     * has run on attach; the trailing throw is never reached.
     */
    public final PrefsManager getPrefsManager() {
        PrefsManager prefsManager = this.prefsManager;
        if (prefsManager != null) {
            return prefsManager;
        };
        Intrinsics.throwUninitializedPropertyAccessException("prefsManager");
        throw null;
    };

    public final void initComponentContext() {
        // Builds the wrapper only once; super.getContext is the real host context and bypasses
        // this class's getContext override, which would return the wrapper itself.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        };
    };

    public final void inject() {
        // The flag is set before resolving anything, so injection runs at most once per instance
        // even if a provider call below throws.
        if (!this.injected) {
            this.injected = true;
            // The generated component is cast to SettingsFragmentInjector and then to
            // FragmentComponentImpl to reach the application component that owns the providers and
            // DAO getters.
            SettingsFragmentInjector settingsFragmentInjector = (SettingsFragmentInjector) generatedComponent();
            SettingsFragment target = (SettingsFragment) UnsafeCasts.unsafeCast(this);
            ApplicationComponentImpl applicationComponentImpl = ((FragmentComponentImpl) settingsFragmentInjector).singletonImpl;
            // Repositories and the preferences manager come from the application component's
            // providers, each cast to the field's type; the DAOs come from its getter methods.
            target.prefsManager = (PrefsManager) applicationComponentImpl.prefsProvider.get();
            target.billingManager = (BillingManager) applicationComponentImpl.networkServiceProvider.get();
            target.authRepository = (AuthRepository) applicationComponentImpl.contentRepoProvider.get();
            target.favoritesBackup = (FavoritesRepository) applicationComponentImpl.authRepoProvider.get();
            ProviderClaimRepository providerClaimRepository = (ProviderClaimRepository) applicationComponentImpl.accountRepoProvider.get();
            target.playlistRepository = (PlaylistRepository) applicationComponentImpl.deviceRepoProvider.get();
            target.playlistDao = applicationComponentImpl.getWatchHistoryDao();
            target.itemSlotHolder = applicationComponentImpl.getPlaylistDao();
            target.categoryDao = applicationComponentImpl.getCatalogDao();
            target.favoriteDao = applicationComponentImpl.getSubscriptionDao();
            target.vodRepository = (VodRepository) applicationComponentImpl.xtreamRepoProvider.get();
            target.playlistInfoRepository = (PlaylistInfoRepository) applicationComponentImpl.syncRepoProvider.get();
        };
    };

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily built component manager, which also creates the component on
        // first use.
        return componentManager().generatedComponent();
    };

    public final void openUrl(String url) {
        // The URL goes into an ACTION_VIEW intent; any exception, including
        // ActivityNotFoundException when no app handles the URI, turns into a "No browser found"
        // toast instead of propagating.
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(requireContext(), "No browser found", 0).show();
        };
    };

    public final void updateProxyStatus() {
        // The proxy counts as active only when it is enabled, the host is non-blank and the port
        // is positive; enabled with host "proxy" and port 8080 shows the type, then "proxy:8080
        // Active", while enabled with port 0 shows "Enabled (incomplete)".
        boolean enabled = getPrefsManager().getPrefs().getBoolean("custom_proxy_enabled", false);
        String host = getPrefsManager().getProxyHost();
        int port = getPrefsManager().getProxyPort();
        String status = enabled && !StringsKt.isBlank(host) && port > 0 ? getPrefsManager().getProxyType() + " " + host + ":" + port + " Active"
                : enabled ? "Enabled (incomplete)" : "Off";
        SettingsBinding2 viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.proxyStatusText.setText(status);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // The same three-part condition picks the color: the active resource shared with the
        // service and account status, or another resource for the incomplete and off states.
        viewBinding.proxyStatusText.setTextColor(requireContext().getColor(enabled && !StringsKt.isBlank(host) && port > 0 ? 2131100535 : 2131100554));
    };

    public final void updateBackupState() {
        // Returns without effect once the view is destroyed, so coroutines or dialogs that finish
        // late can call it.
        if (this.binding == null) {
            return;
        }
        FavoritesRepository favoritesRepository = this.favoritesBackup;
        // Throws UninitializedPropertyAccessException naming "favoritesBackup" when called before
        // injection.
        if (favoritesRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favoritesBackup");
            throw null;
        };
        // Only state 1 counts as enabled; the default -1 for a never-written key, or any other
        // value, leaves the switch off and both backup buttons disabled.
        boolean enabled = getPrefsManager().getPrefs().getInt("fav_backup_state", -1) == 1;
        SettingsBinding2 viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.backupSwitch.setChecked(enabled);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.backupUploadButton.setEnabled(enabled);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.backupRestoreButton.setEnabled(enabled);
        // A last-sync time of 0 or less shows "Never"; otherwise the millisecond timestamp is
        // formatted in the default locale and time zone as month, day, year, hours and minutes.
        long lastSync = getPrefsManager().getPrefs().getLong("fav_backup_last_sync", 0L);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.lastSyncText.setText(lastSync <= 0 ? "Never" : new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()).format(new Date(lastSync)));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // The hint is GONE while backup is on and visible while it is off; its text is set again
        // on every call.
        viewBinding.backupHintText.setVisibility(enabled ? 8 : 0);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.backupHintText.setText("Turn on backup to use these buttons.");
    };

    @Override
    public final Context getContext() {
        // With no host context and the Hilt flag false it returns null, as a detached fragment
        // does; otherwise it builds the wrapper if needed and returns it instead of the plain host
        // context.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        };
        initComponentContext();
        return this.componentContext;
    };

    public final void updateAccountInfo() {
        // The device ID shown here is captured by the copy button's listener when it is created,
        // so the clipboard gets the same value as the label.
        String deviceId = AppUtils.getDeviceId(requireContext());
        SettingsBinding2 viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.deviceIdText.setText(deviceId);
        // response is read once and reused for the status color, plan months, start date and
        // pairing PIN, while the status and plan labels call getDeviceCheck again.
        DeviceCheckResponse response = getPrefsManager().getDeviceCheck();
        String status = response != null ? response.getStatus() : null;
        // "Active" survives only for the status "active", or for an unrecognised or missing status
        // when the check succeeded; an unrecognised status with success false gives "Inactive",
        // and no stored check at all gives "Unknown".
        String statusLabel = "Active";
        // Known statuses map directly; anything else falls back to the success flag.
        resolveStatus: {
            if (status != null) {
                switch (status) {
                    case "active":
                        break resolveStatus;
                    case "expired":
                        statusLabel = "Expired";
                        break resolveStatus;
                    case "blocked":
                        statusLabel = "Blocked";
                        break resolveStatus;
                    case "trial":
                        statusLabel = "Trial";
                        break resolveStatus;
                    default:
                        break;
                };
            };
            DeviceCheckResponse latest = getPrefsManager().getDeviceCheck();
            if (latest == null) {
                statusLabel = null;
            } else if (!latest.getSuccess()) {
                statusLabel = "Inactive";
            };
            if (statusLabel == null) {
                statusLabel = "Unknown";
            };
        }
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.statusText.setText(statusLabel);
        String colorStatus = response != null ? response.getStatus() : null;
        // The color uses its own switch on the status: each of the four known statuses has a
        // resource, and any other or missing status keeps the default, the same resource used for
        // a disabled service.
        int statusColor = 2131100552;
        if (colorStatus != null) {
            switch (colorStatus) {
                case "active":
                    statusColor = 2131100535;
                    break;
                case "blocked":
                    statusColor = 2131100536;
                    break;
                case "expired":
                    statusColor = 2131100537;
                    break;
                case "trial":
                    statusColor = 2131100538;
                    break;
            };
        };
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.statusText.setTextColor(requireContext().getColor(statusColor));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        DeviceCheckResponse planResponse = getPrefsManager().getDeviceCheck();
        String planLabel;
        // No check gives "N/A"; status "trial" or a plan of 0 months gives "Free trial"; a month
        // count such as 3 is joined with " Month(s)"; with no month count the customer name is
        // used, and "N/A" if that is null too.
        if (planResponse == null) {
            planLabel = null;
        } else if (!Intrinsics.areEqual(planResponse.getStatus(), "trial")) {
            Integer monthsValue = planResponse.getPlanMonths();
            if (monthsValue == null || monthsValue.intValue() != 0) {
                Integer months = planResponse.getPlanMonths();
                if (months == null || (planLabel = StringTemplates.join(months.intValue(), " Month(s)")) == null) {
                    planLabel = planResponse.getCustomerName();
                };
            } else {
                planLabel = "Free trial";
            };
        } else {
            planLabel = "Free trial";
        };
        if (planLabel == null) {
            planLabel = "N/A";
        };
        viewBinding.planText.setText(planLabel);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        long expiry = getPrefsManager().getExpiryTime();
        Integer planMonths = response != null ? response.getPlanMonths() : null;
        // With a known expiry and a positive month count, the start date is the expiry moved back
        // that many months (field 2 is Calendar.MONTH), so a 12-month plan starts one year before
        // expiry; otherwise the "cache_timestamp" from secure preferences is shown, or "N/A" when
        // it is 0.
        if ((expiry > 0) && (planMonths != null) && (planMonths.intValue() > 0)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(expiry);
            calendar.add(2, -planMonths.intValue());
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.startDateText.setText(simpleDateFormat.format(calendar.getTime()));
        } else {
            long cacheTime = getPrefsManager().getSecurePrefs().getLong("cache_timestamp", 0L);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.startDateText.setText(cacheTime > 0 ? simpleDateFormat.format(new Date(cacheTime)) : "N/A");
        };
        if (expiry > 0) {
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.expiryDateText.setText(simpleDateFormat.format(new Date(expiry)));
            // Days left are the remaining milliseconds divided by 86,400,000 and truncated toward
            // zero: 36 hours left gives 1 day, while 20 hours gives 0 and shows "Expired", as any
            // past expiry does.
            int daysLeft = (int) ((expiry - System.currentTimeMillis()) / 86400000);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.daysRemainingText.setText(daysLeft > 0 ? StringTemplates.join(daysLeft, " days remaining") : "Expired");
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            // Three colors by days left: one at 0 or below (the same resource as an expired
            // account status), another from 1 to 7 days, and the active resource above 7.
            viewBinding.daysRemainingText.setTextColor(requireContext().getColor(daysLeft <= 0 ? 2131100537 : daysLeft <= 7 ? 2131100539 : 2131100535));
        } else {
            // With no stored expiry (0 or negative) the date reads "N/A" and the days text is
            // cleared, keeping whatever color it had before.
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.expiryDateText.setText("N/A");
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.daysRemainingText.setText("");
        };
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.copyDeviceIdButton.setOnClickListener(new ClipboardCopyListener(this, deviceId));
        // The web login PIN in secure preferences takes priority over the pairing PIN from the
        // check, and a blank value from either source counts as no PIN.
        String pin = getPrefsManager().getSecurePrefs().getString("web_login_pin", null);
        if (pin == null) {
            pin = response != null ? response.getPairingPin() : null;
        };
        if (pin != null) {
            if (StringsKt.isBlank(pin)) {
                pin = null;
            };
        };
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Without a PIN the text is a dash and the copy button is disabled and drawn at 40%
        // opacity, though its listener is still set with the null PIN.
        viewBinding.pinText.setText(pin != null ? pin : "—");
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.copyPinButton.setEnabled(pin != null);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.copyPinButton.setAlpha(pin != null ? 1.0f : 0.4f);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.copyPinButton.setOnClickListener(new ClipboardCopyListener(pin, this));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        List products = BillingManager.products;
        // The purchase button is set to GONE on every call, yet it still gets a click listener.
        viewBinding.purchaseButton.setVisibility(8);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.purchaseButton.setOnClickListener(new SettingsClickListener(this, 20));
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.manageButton.setOnClickListener(new SettingsClickListener(this, 21));
        // ManageImageLoader starts only when ContextChecks.isAvailable accepts the context, while
        // PlaylistInfoUpdater always starts; both run in the view lifecycle scope and stop with
        // the view.
        if (ContextChecks.isAvailable(requireContext())) {
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new ManageImageLoader(this, null), 3);
        };
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new PlaylistInfoUpdater(this, null), 3);
    };

    /** The names the settings callbacks use for updateBackupState and updateAccountInfo. */
    public final void updateFavoritesBackupUi() {
        updateBackupState();
    }

    public final void updateAccountUi() {
        updateAccountInfo();
    }

    /** A short toast from the settings callbacks. */
    /** The names the settings callbacks use for Fragment's requireContext, requireActivity,
     * getActivity, getResources, getViewLifecycleOwner and startActivity. */
    public final Context T() {
        // Throws IllegalStateException when the fragment is not attached, like the Fragment method
        // it forwards to.
        return requireContext();
    }

    public final FragmentActivity S() {
        return requireActivity();
    }

    public final FragmentActivity i() {
        return getActivity();
    }

    public final android.content.res.Resources o() {
        return getResources();
    }

    public final androidx.lifecycle.LifecycleOwner r() {
        // Throws IllegalStateException when called outside the view's lifetime, like the Fragment
        // method it forwards to.
        return getViewLifecycleOwner();
    }

    public final void X(Intent intent) {
        startActivity(intent);
    }

    /** The callbacks' name for toggleFavoritesBackup: backup on or off, and whether the cloud copy goes. */
    public final void startSync(boolean enabled, boolean deleteCloud) {
        // Passes deleteCloud unchanged as the userInitiated argument, so it carries the same
        // view-lifecycle requirement as toggleFavoritesBackup.
        toggleFavoritesBackup(enabled, deleteCloud);
    }

    /** The channel DAO, as the settings callbacks name it. */
    public final ItemSlotHolder getChannelDao() {
        // Returns the injected ItemSlotHolder directly, which is null until inject has run, with
        // no check like the one in getPrefsManager.
        return itemSlotHolder;
    }

    /** The callbacks' name for addInputField. */
    public static EditText addLabeledEditText(Context context, LinearLayout linearLayout, float density, String label, String value, boolean numeric, boolean password, int defaultsMask) {
        // Same mask behaviour as addInputField: bits 0x20 and 0x40 turn off numeric and password,
        // and 0 keeps both.
        return addInputField(context, linearLayout, density, label, value, numeric, password, defaultsMask);
    }

    /** getString with format arguments, arguments first. */
    public final String getFormattedString(Object[] args, int resId) {
        // Takes the arguments before the resource ID, the reverse of Fragment.getString(int,
        // Object...), and passes the array on as the varargs format arguments.
        return getString(resId, args);
    }

    public final void showToast(String text) {
        // Unlike the static overload this has no isAdded check, so requireContext throws
        // IllegalStateException when the fragment is not attached.
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Switches from the menu to one section panel: all twelve section layouts are set to GONE
     * first, so at most one stays visible afterwards.
     */
    public final void showSection(int sectionId, String title) {
        SettingsBinding2 viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        for (Object section : CollectionsKt.listOf(new LinearLayout[]{viewBinding.aboutSection, viewBinding.playbackSection, viewBinding.networkSection, viewBinding.parentalSection, viewBinding.appearanceSection, viewBinding.generalSection, viewBinding.backupSection, viewBinding.supportSection, viewBinding.displaySection, viewBinding.accountSection, viewBinding.storageSection, viewBinding.subtitlesSection})) {
            ((LinearLayout) section).setVisibility(8);
        };
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // The ID is searched only inside sectionContainer; an ID not found there leaves every
        // section hidden, while the title, menu and panel still change.
        View sectionView = viewBinding.sectionContainer.findViewById(sectionId);
        if (sectionView != null) {
            sectionView.setVisibility(0);
        };
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.sectionTitleText.setText(title);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // After this call the menu list is hidden and the section panel shown.
        viewBinding.menuList.setVisibility(8);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.sectionPanel.setVisibility(0);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Resets the scroll position to the top so a newly opened section does not start at the
        // previous section's offset.
        viewBinding.scrollView.scrollTo(0, 0);
    };
}
