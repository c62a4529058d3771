/*
 * Builds the appearance settings screen: each row shows the current value of one stored preference
 * and gives a chip picker the list of label and value options for it. Hilt injects the
 * PrefsManager when the fragment attaches, so attaching must happen before onViewCreated calls
 * getPrefs. onCreateView inflates the layout, and onViewCreated then fills in the title, the close
 * button and the rows container. The component manager, the context wrapper and the injected flag
 * are shared state; the attach callbacks, getContext and onGetLayoutInflater each create or read
 * them lazily.
 */
package com.beltaro.tv.ui.settings;

import app.settings.callbacks.AppearanceChipFactory;
import app.settings.callbacks.AppearanceModeChipFactory;
import app.settings.callbacks.AppearancePrefHandler;
import app.settings.callbacks.AppearanceSettingsInjector;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.di.FragmentComponentImpl;
import fragments.SettingsHost;
import listeners.ActionClickListener;
import app.ui.ChipPicker;
import app.playlist.PrefsManager;
import strings.StringTemplates;
import kotlin.Pair;
import views.ViewUtils;

import com.beltaro.tv.R;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import java.util.Iterator;
import java.util.List;

@AndroidEntryPoint
public final class AppearanceSettingsFragment extends SettingsHost implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked lock in componentManager sees a fully built manager from
     * any thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Wraps the host context and is what getContext hands out; it is built once in
     * ensureContextWrapper and kept after that.
     */
    public ContextWrapper contextWrapper;

    public PrefsManager prefs;
    /**
     * Holds the library's answer for the base context; getContext uses it to decide whether to
     * return null while the fragment is detached.
     */
    public boolean fragmentGetContextFixDisabled;
    public final Object componentManagerLock = new Object();
    /**
     * Lets injectFragment run only once, even when both attach callbacks call it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is made first, then the fields are injected through the component.
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_settings_appearance, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses the wrapped context, so views inflated through it resolve against this
        // fragment's component and not the bare activity.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewUtils.prepareRoot(view);
        ((TextView) view.findViewById(R.id.settings_title)).setText(getString(R.string.settings_appearance));
        view.findViewById(R.id.settings_close).setOnClickListener(new ActionClickListener(11, this));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.settings_rows);
        final Context context = requireContext();
        // Each Pair holds the display label first and the stored value second; the search below
        // matches on the second element.
        List listOf = ArraysKt.asList(new Pair[]{new Pair("System default", "system"), new Pair("Dark", "dark"), new Pair("Light", "light")});
        Intrinsics.checkNotNull(linearLayout);
        String themeValue = getPrefs().getThemeMode();
        // Each row shows the label of the stored value, or the raw value when no option matches
        Iterator it = listOf.iterator();
        Object obj;
        // Takes the first pair whose value equals the stored mode, or null if none does; for
        // example, "dark" becomes "Dark", while an unknown value stays as it is.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (Intrinsics.areEqual(((Pair) obj).getSecond(), themeValue)) {
                    break;
                }
            }
        }
        Pair pair = (Pair) obj;
        String label;
        if (pair != null && (label = (String) pair.getFirst()) != null) {
            themeValue = label;
        }
        ChipPicker.addRow(linearLayout, "Theme", themeValue, new AppearanceChipFactory(context, listOf, this, 2));
        String string6 = getPrefs().sharedPreferences().getString("accent_color", "#3B82F6");
        // A null read falls back to the same default, so the row never shows null.
        String str = string6 == null ? "#3B82F6" : string6;
        // Accent color has no option list, so the row shows the stored string itself, for example
        // "#3B82F6".
        ChipPicker.addRow(linearLayout, "Accent color", str, new AppearancePrefHandler(this, 8));
        List cornerRadiusOptions = ArraysKt.asList(new Pair[]{new Pair("Square (0 dp)", 0), new Pair("Subtle (8 dp)", 8), new Pair("Rounded (16 dp)", 16), new Pair("Pillowy (24 dp)", 24), new Pair("Extreme (32 dp)", 32)});
        // A missing key gives 16, which matches "Rounded (16 dp)".
        int rawSetting = getPrefs().sharedPreferences().getInt("card_corner_radius_dp", 16);
        Iterator it2 = cornerRadiusOptions.iterator();
        Object obj2;
        while (true) {
            if (!it2.hasNext()) {
                obj2 = null;
                break;
            }
            obj2 = it2.next();
            if (((Number) ((Pair) obj2).getSecond()).intValue() == rawSetting) {
                break;
            }
        }
        Pair pair2 = (Pair) obj2;
        String str2 = pair2 != null ? (String) pair2.getFirst() : null;
        // A stored value such as 12 matches no option, so the row text is built from the number
        // and " dp".
        String str3 = str2 == null ? StringTemplates.concat(rawSetting, " dp") : str2;
        ChipPicker.addRow(linearLayout, "Card corner radius", str3, new AppearanceChipFactory(context, cornerRadiusOptions, this, 3));
        List animationScaleOptions = ArraysKt.asList(new Pair[]{new Pair("Off", Float.valueOf(0.0f)), new Pair("0.5x", Float.valueOf(0.5f)), new Pair("Normal (1x)", Float.valueOf(1.0f)), new Pair("1.5x", Float.valueOf(1.5f)), new Pair("2x", Float.valueOf(2.0f))});
        // A missing key gives 1.0, which shows as "Normal (1x)".
        float rawSetting2 = getPrefs().sharedPreferences().getFloat("ui_animation_scale", 1.0f);
        Iterator it3 = animationScaleOptions.iterator();
        Object obj3;
        while (true) {
            if (!it3.hasNext()) {
                obj3 = null;
                break;
            }
            obj3 = it3.next();
            // The comparison is exact float equality: a stored 0.75 matches nothing, so the row
            // reads "0.75x".
            if (((Number) ((Pair) obj3).getSecond()).floatValue() == rawSetting2) {
                break;
            }
        }
        Pair pair3 = (Pair) obj3;
        String str4 = pair3 != null ? (String) pair3.getFirst() : null;
        String string;
        if (str4 == null) {
            string = rawSetting2 + "x";
        } else {
            string = str4;
        }
        ChipPicker.addRow(linearLayout, "Animation scale", string, new AppearanceChipFactory(context, animationScaleOptions, this, 4));
        List tileDensityOptions = ArraysKt.asList(new Pair[]{new Pair("Compact", "COMPACT"), new Pair("Comfortable", "COMFORTABLE"), new Pair("Spacious", "SPACIOUS")});
        // Stored density values are upper case, and the match is case-sensitive, so a stored
        // "compact" would show as it is.
        String str5 = getPrefs().sharedPreferences().getString("tile_layout_density", "COMFORTABLE");
        String string2;
        if (str5 != null) {
            string2 = str5;
        } else {
            string2 = "COMFORTABLE";
        }
        Iterator it4 = tileDensityOptions.iterator();
        Object obj4;
        while (true) {
            if (!it4.hasNext()) {
                obj4 = null;
                break;
            }
            obj4 = it4.next();
            if (Intrinsics.areEqual(((Pair) obj4).getSecond(), string2)) {
                break;
            }
        }
        Pair pair4 = (Pair) obj4;
        if (pair4 != null && (label = (String) pair4.getFirst()) != null) {
            string2 = label;
        }
        ChipPicker.addRow(linearLayout, "Tile layout density", string2, new AppearanceChipFactory(context, tileDensityOptions, this, 5));
        List hapticOptions = ArraysKt.asList(new Pair[]{new Pair("On", Boolean.TRUE), new Pair("Off", Boolean.FALSE)});
        String string3;
        // The label comes straight from the boolean rather than from a list search; hapticOptions
        // goes only to the picker.
        if (getPrefs().sharedPreferences().getBoolean("haptic_feedback", true)) {
            string3 = "On";
        } else {
            string3 = "Off";
        }
        ChipPicker.addRow(linearLayout, "Haptic feedback", string3, new AppearanceChipFactory(context, hapticOptions, this, 0));
        List liveTileFilterOptions = ArraysKt.asList(new Pair[]{new Pair("Hierarchical", "hierarchical"), new Pair("Simple", "simple")});
        // A null or missing value falls back to "hierarchical", which is shown as "Hierarchical".
        String str6 = getPrefs().sharedPreferences().getString("pref_live_filter_style", "hierarchical");
        String string4;
        if (str6 != null) {
            string4 = str6;
        } else {
            string4 = "hierarchical";
        }
        Iterator it5 = liveTileFilterOptions.iterator();
        Object obj5;
        while (true) {
            if (!it5.hasNext()) {
                obj5 = null;
                break;
            }
            obj5 = it5.next();
            if (Intrinsics.areEqual(((Pair) obj5).getSecond(), string4)) {
                break;
            }
        }
        Pair pair5 = (Pair) obj5;
        if (pair5 != null && (label = (String) pair5.getFirst()) != null) {
            string4 = label;
        }
        ChipPicker.addRow(linearLayout, "Live TV filter style", string4, new AppearanceChipFactory(context, liveTileFilterOptions, this, 1));
        // Labels come from string resources, so they follow the device locale, while the stored
        // values stay fixed keys.
        List performanceOptions = ArraysKt.asList(new Pair[]{new Pair(getString(R.string.pref_performance_mode_auto), "auto"), new Pair(getString(R.string.pref_performance_mode_balanced), "balanced"), new Pair(getString(R.string.pref_performance_mode_lowram), "lowram")});
        // The summary serves as the row title and is also passed to the mode chip factory.
        final String performanceSummary = getString(R.string.pref_performance_mode_summary);
        Intrinsics.checkNotNullExpressionValue(performanceSummary, "getString(...)");
        String str7 = getPrefs().sharedPreferences().getString("pref_performance_mode", "auto");
        if (str7 == null) {
            str7 = "auto";
        }
        Iterator it6 = performanceOptions.iterator();
        Object obj6;
        while (true) {
            if (!it6.hasNext()) {
                obj6 = null;
                break;
            } else {
                obj6 = it6.next();
                if (Intrinsics.areEqual(((Pair) obj6).getSecond(), str7)) {
                    break;
                }
            }
        }
        Pair pair6 = (Pair) obj6;
        if (pair6 != null && (label = (String) pair6.getFirst()) != null) {
            str7 = label;
        }
        // Unlike the rows above, this row's factory also gets the summary text along with the
        // options.
        ChipPicker.addRow(linearLayout, performanceSummary, str7, new AppearanceModeChipFactory(context, performanceSummary, performanceOptions, this, 0));
        List stereoOptions = ArraysKt.asList(new Pair[]{new Pair(getString(R.string.pref_3d_mode_auto), "auto"), new Pair(getString(R.string.pref_3d_mode_2d_left), "force2d_left"), new Pair(getString(R.string.pref_3d_mode_2d_right), "force2d_right"), new Pair(getString(R.string.pref_3d_mode_sbs), "sbs"), new Pair(getString(R.string.pref_3d_mode_tab), "tab")});
        final String stereoSummary = getString(R.string.pref_3d_mode_summary);
        Intrinsics.checkNotNullExpressionValue(stereoSummary, "getString(...)");
        // An unmatched stored 3D mode is shown as its raw key, the same as in the other string
        // rows.
        String str8 = getPrefs().sharedPreferences().getString("pref_3d_mode", "auto");
        if (str8 == null) {
            str8 = "auto";
        }
        Iterator it7 = stereoOptions.iterator();
        Object obj7;
        while (true) {
            if (!it7.hasNext()) {
                obj7 = null;
                break;
            } else {
                obj7 = it7.next();
                if (Intrinsics.areEqual(((Pair) obj7).getSecond(), str8)) {
                    break;
                }
            }
        }
        Pair pair7 = (Pair) obj7;
        if (pair7 != null && (label = (String) pair7.getFirst()) != null) {
            str8 = label;
        }
        ChipPicker.addRow(linearLayout, stereoSummary, str8, new AppearanceModeChipFactory(context, stereoSummary, stereoOptions, this, 1));
    }

    /**
     * Throws via Intrinsics if prefs has not been injected yet, that is, before any attach
     * callback has run injectFragment.
     */
    public final PrefsManager getPrefs() {
        PrefsManager prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        return prefs;
    }

    /**
     * The flag is set before the lookup, so a second call from the other attach overload returns
     * at once.
     */
    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast to the injector type, then to FragmentComponentImpl to reach the
        // singleton prefs provider.
        AppearanceSettingsInjector injector = (AppearanceSettingsInjector) generatedComponent();
        ((AppearanceSettingsFragment) UnsafeCasts.unsafeCast(this)).prefs = (PrefsManager) ((FragmentComponentImpl) injector).singletonImpl.prefsProvider.get();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the parent's default factory so that view models created for this fragment can be
        // supplied by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // While the fragment is detached, this returns null unless the library reports the fix as
        // disabled; otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext because the overridden getContext calls this method and would
            // recurse.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, its activity must be the one now attaching; attaching to a
        // different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    /** The names the appearance callbacks use for requireActivity, requireContext and getResources. */
    public final androidx.fragment.app.FragmentActivity S() {
        return requireActivity();
    }

    public final Context T() {
        return requireContext();
    }

    public final android.content.res.Resources o() {
        return getResources();
    }
}
