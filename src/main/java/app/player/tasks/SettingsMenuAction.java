/*
 * Runs the root entry of the player settings sheet that itemId picks. Track entries dismiss the
 * sheet and open the activity's track dialog. Delay and list entries open a sub-screen through
 * showDelayPicker or showSubOptions, preselect the current value, and pass a SettingsChangeHandler
 * or SettingsChoiceListener that applies the pick. The proxy entry builds its form in code. Label
 * lists are kept in the same order as the values they stand for, because the picked position is
 * what maps back to a value; ids not listed toggle mute.
 */
package app.player.tasks;

import app.util.Action;
import app.util.CollectionUtils;
import app.util.StringTemplates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.beltaro.tv.ui.player.PlayerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsMenuAction implements Action {

    public final PlayerSettingsSheet settings;

    public final int itemId;

    @Override
    public Object execute() {
        switch (itemId){
            case 1:
                settings.dismiss();
                settings.host.showAudioTrackDialog();
                break;
            case 11:
                settings.dismiss();
                settings.host.showSubtitleTrackDialog();
                break;
            case 0:
                // The audio delay in ms lives in host.volumeStep and is applied by handler case 3;
                // the subtitle entry below pairs host.volumeLevel with handler case 0.
                settings.showDelayPicker("Audio Sync (+ = audio later)", settings.host.volumeStep, new SettingsChangeHandler(settings, 3));
                break;
            case 2:
                settings.showDelayPicker("Subtitle Sync (+ = subtitles later)", settings.host.volumeLevel, new SettingsChangeHandler(settings, 0));
                break;
            case 3:
                // Handler case 2 uses the chosen index into PlayerActivity.playbackSpeeds, so
                // these labels must keep the same order. host.speedIndex holds the current
                // index.
                settings.showSubOptions(
                        "Playback Speed",
                        CollectionsKt.listOf(new String[]{"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x"}),
                        settings.host.speedIndex, new SettingsChangeHandler(settings, 2)
                );
                break;
            default:
                // Any unlisted id toggles mute and then redraws the root list to show the new
                // state.
                settings.host.toggleMute();
                settings.populateRootContent();
                break;
            case 9:
                // Marks a sub-screen as open and swaps the root list (8 is View.GONE) for the
                // sub-header and sub-screen (0 is View.VISIBLE). These views are lateinit, so
                // running this before they are built throws.
                settings.subScreenOpen = true;
                View rootContent = settings.rootContent;
                if (rootContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootContent");
                    rootContent = null;
                }
                rootContent.setVisibility(8);
                View subHeader = settings.subHeader;
                if (subHeader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subHeader");
                    subHeader = null;
                }
                subHeader.setVisibility(0);
                ViewGroup subScreen = settings.subScreen;
                if (subScreen == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subScreen");
                    subScreen = null;
                }
                subScreen.setVisibility(0);
                TextView tvSubTitle = settings.tvSubTitle;
                if (tvSubTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubTitle");
                    tvSubTitle = null;
                }
                tvSubTitle.setText("Custom Proxy");

                ViewGroup container = settings.subScreen;
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subScreen");
                    container = null;
                }
                // Cleared first so that no views from an earlier opening are left in place.
                container.removeAllViews();
                Context ctx = settings.requireContext();
                // Density converts dp to pixels: at density 2.75, 20 dp of padding is 55 px.
                float dp = settings.getResources().getDisplayMetrics().density;

                NestedScrollView scroll = new NestedScrollView(ctx, null);
                // In these layout params -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
                scroll.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

                LinearLayout col = new LinearLayout(ctx);
                col.setOrientation(LinearLayout.VERTICAL);
                col.setPadding((int) (20 * dp), (int) (12 * dp), (int) (20 * dp), (int) (20 * dp));
                col.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                scroll.addView(col);

                SwitchMaterial toggleEnabled = new SwitchMaterial(ctx, null);
                toggleEnabled.setText("Enable Custom Proxy");
                toggleEnabled.setTextColor(0xffeeeeee);
                // Reads custom_proxy_enabled, which is off by default.
                toggleEnabled.setChecked(settings.settings.prefs().getBoolean("custom_proxy_enabled", false));
                col.addView(toggleEnabled);

                TextView hint = new TextView(ctx);
                hint.setText("For advanced users only. If your ISP blocks Vidora even with QuantumStream, enter your own VPN/proxy details. Leave blank for automatic mode.");
                hint.setTextColor(0xffffb870);
                hint.setTextSize(11f);
                hint.setPadding(0, (int) (8 * dp), 0, (int) (12 * dp));
                col.addView(hint);

                TextView typeLabel = new TextView(ctx);
                typeLabel.setText("Proxy Type");
                typeLabel.setTextColor(0xffaaaaaa);
                typeLabel.setTextSize(12f);
                typeLabel.setPadding(0, (int) (4 * dp), 0, (int) (4 * dp));
                col.addView(typeLabel);

                RadioGroup rgType = new RadioGroup(ctx);
                rgType.setOrientation(RadioGroup.HORIZONTAL);

                RadioButton typeSocks = new RadioButton(ctx);
                typeSocks.setText("SOCKS5");
                typeSocks.setTextColor(0xffeeeeee);
                // Each radio button needs an id so the RadioGroup can track the checked one. The
                // stored type is compared ignoring case, and a type that matches neither button
                // leaves both unchecked.
                typeSocks.setId(View.generateViewId());
                typeSocks.setChecked(settings.settings.getProxyType().equalsIgnoreCase("SOCKS5"));
                rgType.addView(typeSocks);

                RadioButton typeHttp = new RadioButton(ctx);
                typeHttp.setText("HTTP");
                typeHttp.setTextColor(0xffeeeeee);
                typeHttp.setId(View.generateViewId());
                typeHttp.setChecked(settings.settings.getProxyType().equalsIgnoreCase("HTTP"));
                rgType.addView(typeHttp);

                col.addView(rgType);

                EditText etHost = PlayerSettingsSheet.createTextField(
                        ctx, col, dp, "Host", settings.settings.getProxyHost(), false, false, 96
                );
                // A stored port of 0 or less shows an empty field instead of a number.
                EditText etPort = PlayerSettingsSheet.createTextField(
                        ctx,
                        col,
                        dp,
                        "Port",
                        settings.settings.getProxyPort() > 0 ? String.valueOf(settings.settings.getProxyPort()) : "",
                        true, false, 64
                );
                EditText etUser = PlayerSettingsSheet.createTextField(
                        ctx,
                        col,
                        dp,
                        "Username (optional)",
                        settings.settings.getProxyUsername(),
                        false, false, 96
                );
                String savedPass = null;
                // The password is the only value read from securePrefs rather than prefs, and a
                // null stored value becomes empty text.
                EditText etPass = PlayerSettingsSheet.createTextField(
                        ctx,
                        col,
                        dp,
                        "Password (optional)",
                        (savedPass = settings.settings.securePrefs().getString("custom_proxy_pass", "")) != null ? savedPass : "",
                        false,
                        true,
                        32
                );

                Button save = new Button(ctx);
                save.setText("Save");
                save.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
                LinearLayout.LayoutParams lpSave = new LinearLayout.LayoutParams(-1, -2);
                lpSave.topMargin = (int) (16 * dp);
                col.addView(save, lpSave);

                // The listener gets the switch, the HTTP button, the four fields and the context;
                // the SOCKS5 button is not passed.
                save.setOnClickListener(
                        new ProxySaveClickListener(
                                settings, toggleEnabled, typeHttp, etHost, etPort, etUser, etPass, ctx
                        )
                );

                ViewGroup contentView = settings.subScreen;
                if (contentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subScreen");
                    contentView = null;
                }
                // The form is attached only once it is fully built, as the single child of the
                // cleared subScreen.
                contentView.addView(scroll);
                break;
            case 6:
                PlayerActivity playerActivity = settings.host;
                // Pairs of mode number and label; only the labels are kept, and their positions
                // 0–4 match the modes that handler case 1 clamps to.
                List aspectPairs = CollectionsKt.listOf(
                        new Pair[]{new Pair(0, playerActivity.aspectModeLabel(0)), new Pair(1, playerActivity.aspectModeLabel(1)), new Pair(2, playerActivity.aspectModeLabel(2)), new Pair(3, playerActivity.aspectModeLabel(3)), new Pair(4, playerActivity.aspectModeLabel(4))}
                );
                @SuppressWarnings("unchecked")
                Iterable aspectItems = (Iterable) aspectPairs;
                Collection aspectLabels = new ArrayList(CollectionUtils.collectionSizeOrDefault(aspectItems, 10));

                for (Object item : aspectItems) {
                    Pair pair = (Pair) item;
                    aspectLabels.add((String) pair.getSecond());
                }

                // The current scaleMode preselects its own label.
                settings.showSubOptions("Aspect Ratio", (List) aspectLabels, playerActivity.scaleMode, new SettingsChangeHandler(settings, 1));
                break;
            case 7:
                String str1 = "Off";
                String str2 = " min";

                // Minutes offered, with 0 meaning off; the labels are built from this list in the
                // same order.
                List sleepMinutes = CollectionsKt.listOf(
                        new Integer[]{0, 15, 30, 45, 60, 90, 120}
                );

                @SuppressWarnings("unchecked")
                Iterable sleepItems = (Iterable) sleepMinutes;
                Collection sleepLabels = new ArrayList(CollectionUtils.collectionSizeOrDefault(sleepItems, 10));

                for (Object item : sleepItems) {
                    int minutes = ((Number) item).intValue();
                    // 0 gets the plain Off label, and every other value is formatted with the min
                    // suffix.
                    sleepLabels.add(minutes == 0 ? str1 : StringTemplates.format(minutes, str2));
                }

                List sleepTimerMinutes = (List) sleepLabels;
                int currentSleepMin = settings.settings.prefs().getInt("sleep_timer_minutes", 0);

                // indexOf boxes the int, so the lookup compares by value; a stored value not in
                // the list preselects Off at index 0.
                int currentSleepIndex = sleepMinutes.indexOf(currentSleepMin);
                if (currentSleepIndex < 0) currentSleepIndex = 0;

                // The listener receives the minutes list itself, together with id 2.
                settings.showSubOptions("Sleep Timer", sleepTimerMinutes, currentSleepIndex, new SettingsChoiceListener(settings, sleepMinutes, 2));
                break;
            case 8:
                // Stored keys, with durationLabels below showing them in the same order; the
                // listener gets these keys rather than the labels.
                List bufferSizes = CollectionsKt.listOf(
                        new String[]{"small", "medium", "large", "very_large"}
                );

                List durationLabels = CollectionsKt.listOf(
                        new String[]{"Small (5s)", "Medium (15s)", "Large (30s)", "Very Large (60s)"}
                );

                int currentBufferSizeIndex = bufferSizes.indexOf(settings.settings.getBufferSize());
                // An unknown value preselects index 1, medium.
                if (currentBufferSizeIndex < 0) currentBufferSizeIndex = 1;

                SettingsChoiceListener bufferSizeSelectionListener = new SettingsChoiceListener(settings, bufferSizes, 1);
                settings.showSubOptions("Buffer Size (restart required)", durationLabels, currentBufferSizeIndex, bufferSizeSelectionListener);
                break;
            case 4:
                // Auto-hide delays in ms; each label divides by 1000, so 7000 shows as 7s.
                List values = CollectionsKt.listOf(new Integer[]{2000, 3000, 4000, 5000, 7000, 10000});
                ArrayList labels = new ArrayList(CollectionUtils.collectionSizeOrDefault(values, 10));
                for (Object value : values) {
                    labels.add(((Number) value).intValue() / 1000 + "s");
                }
                // Read from player_controls_auto_hide_ms with 3000 as the default.
                int currentValue = settings.settings.prefs().getInt("player_controls_auto_hide_ms", 3000);
                int index = values.indexOf(currentValue);
                // The default 3000 is index 1. Any unlisted value also preselects
                // index 1.
                if (index < 0) index = 1;
                settings.showSubOptions("Hide controls after", labels, index, new SettingsChoiceListener(settings, values, 0));
                break;
            case 5:
                String str = "QuantumStream Technology";
                List quantumOptions = CollectionsKt.listOf(
                        new String[]{"Enabled (recommended)", "Disabled"}
                );

                // Index 0 is Enabled and 1 is Disabled, matching handler case 4, which writes true
                // only for index 0.
                int quantumStatus;
                if ((settings.settings.isQuantumStreamEnabled())) {
                    quantumStatus = 0;
                } else {
                    quantumStatus = 1;
                }
                settings.showSubOptions(
                        str,
                        quantumOptions, quantumStatus, new SettingsChangeHandler(settings, 4)
                );
                break;
            case 10:
                String str3 = "Hardware Decoder";

                List hwDecoderOptions = CollectionsKt.listOf(
                        new String[]{"Hardware (default)", "Software"}
                );

                int decoderMode;
                // hw_decoder_enabled defaults to true, so hardware is preselected when unset;
                // handler id 5 falls into that handler's default branch, which writes the same
                // key.
                if ((settings.settings.prefs().getBoolean("hw_decoder_enabled", true))) {
                    decoderMode = 0;
                } else {
                    decoderMode = 1;
                }
                settings.showSubOptions(
                        str3,
                        hwDecoderOptions, decoderMode, new SettingsChangeHandler(settings, 5)
                );
                break;
        }
        return Unit.INSTANCE;
    }

    public SettingsMenuAction(PlayerSettingsSheet sheet, int itemId) {
        this.itemId = itemId;
        this.settings = sheet;
    }
}
