/*
 * Builds a playback settings screen: the inflated layout gets a title, a back-button listener and
 * seven chip-picker rows appended to a LinearLayout, one row per stored playback preference. Each
 * row's current label comes from matching the stored preference value against a fixed list of
 * label/value pairs, with a fallback label when nothing matches. The same list goes to a
 * PlaybackChipClickHandler along with this fragment and a per-row integer. The PrefsManager behind
 * every read is filled by Hilt field injection, which A and z both trigger through inject(), while
 * the component context is wrapped once and reused by k().
 */
package com.beltaro.tv.ui.settings;

import kotlin.collections.CollectionsKt;
import text.StringTemplates;

import app.playlist.PrefsManager;

import listeners.ActionClickListener;

import app.ui.ChipPicker;

import kotlin.jvm.internal.Intrinsics;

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

import d0.y_2;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.FragmentComponentImpl;

import java.util.Iterator;
import java.util.List;

import views.ViewUtils;

import app.settings.callbacks.PlaybackChipClickHandler;
import app.settings.callbacks.PlaybackSettingsInjector;

@AndroidEntryPoint
public final class PlaybackSettingsFragment extends y_2 implements GeneratedComponentManagerHolder {
    /**
     * Component-aware wrapper around the host context, built on first need by
     * initializeComponentContext and then kept; k() hands out this same object.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Filled by inject(); getPrefs() throws if it is read before injection has run.
     */
    public PrefsManager prefs;
    public final Object componentManagerLock = new Object();
    /**
     * Lets inject() assign prefs only on the first of the A and z calls.
     */
    public boolean injected = false;

    @Override
    public final void A(Context context) {
        // The superclass step runs first, then the context wrapper is built and fields are
        // injected.
        super.A(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false, so the view comes back unattached and the caller
        // decides where it goes.
        View view = inflater.inflate(2131624027, group, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    @Override
    public final LayoutInflater G(Bundle bundle) {
        LayoutInflater inflater = super.G(bundle);
        // Clones the inflater around a Hilt context wrapper, so views inflated through it see the
        // fragment's component context rather than the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final PrefsManager getPrefs() {
        PrefsManager prefsManager = this.prefs;
        if (prefsManager != null) {
            return prefsManager;
        }
        // If Intrinsics.throwUninitializedPropertyAccessException returns, throw null still raises a NullPointerException, so this method never
        // returns null.
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    @Override
    public final void O(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewUtils.setUpRootView(view);
        TextView tvTitle = (TextView) view.findViewById(2131428814);
        tvTitle.setText("Playback");
        View backBtn = view.findViewById(2131427504);
        backBtn.setOnClickListener(new ActionClickListener(14, this));
        LinearLayout sectionList = (LinearLayout) view.findViewById(2131428393);
        Context context = T();
        // Each pair holds a display label and the int stored under player_aspect_ratio_int.
        List aspectOptions = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("Fit", 0), new kotlin.Pair("Fill", 1), new kotlin.Pair("Zoom", 2), new kotlin.Pair("16:9", 3), new kotlin.Pair("4:3", 4)});
        Intrinsics.checkNotNull(sectionList);
        // The default 1 matches "Fill"; a stored value outside 0..4, say 7, finds no pair and the
        // row shows "Fit" instead.
        int aspectRatio = getPrefs().getPreferences().getInt("player_aspect_ratio_int", 1);
        Iterator it = aspectOptions.iterator();
        Object aspectMatch;
        // Linear search for the first pair whose second value equals the stored int; aspectMatch
        // ends as null if the loop runs off the end.
        while (true) {
            if (!it.hasNext()) {
                aspectMatch = null;
                break;
            } else {
                aspectMatch = it.next();
                if (((Number) ((kotlin.Pair) aspectMatch).getSecond()).intValue() == aspectRatio) {
                    break;
                }
            }
        }
        kotlin.Pair aspectPair = (kotlin.Pair) aspectMatch;
        String aspectLabel = aspectPair != null ? (String) aspectPair.getFirst() : null;
        // The handler receives the same list used for the lookup, this fragment and the row
        // integer 2.
        ChipPicker.addRow(sectionList, "Default aspect ratio", aspectLabel != null ? aspectLabel : "Fit", new PlaybackChipClickHandler(context, aspectOptions, this, 2));
        kotlin.Pair[] decoderPairs = new kotlin.Pair[3];
        String decoderLabel = "Auto";
        decoderPairs[0] = new kotlin.Pair("Auto", "AUTO");
        decoderPairs[1] = new kotlin.Pair("Hardware", "HW");
        decoderPairs[2] = new kotlin.Pair("Software", "SW");
        List decoderOptions = CollectionsKt.listOf(decoderPairs);
        // getString is nullable, so the next check restores "AUTO"; a stored value such as "XYZ"
        // matches no pair and leaves decoderLabel at "Auto".
        String decoder = getPrefs().getPreferences().getString("preferred_decoder", "AUTO");
        if (decoder == null) {
            decoder = "AUTO";
        }
        Iterator it2 = decoderOptions.iterator();
        Object decoderMatch;
        while (true) {
            if (!it2.hasNext()) {
                decoderMatch = null;
                break;
            } else {
                decoderMatch = it2.next();
                // areEqual compares the strings by value, so the match does not depend on string
                // identity.
                if (Intrinsics.areEqual(((kotlin.Pair) decoderMatch).getSecond(), decoder)) {
                    break;
                }
            }
        }
        kotlin.Pair decoderPair = (kotlin.Pair) decoderMatch;
        String label = decoderPair != null ? (String) decoderPair.getFirst() : null;
        if (label != null) {
            decoderLabel = label;
        }
        ChipPicker.addRow(sectionList, "Preferred decoder", decoderLabel, new PlaybackChipClickHandler(context, decoderOptions, this, 3));
        // One On/Off list serves both boolean rows, autoplay here and background playback at the
        // end; they differ only in the row integer passed to the handler, 4 versus 1.
        List toggleOptions = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("On", Boolean.TRUE), new kotlin.Pair("Off", Boolean.FALSE)});
        ChipPicker.addRow(sectionList, "Autoplay next episode", getPrefs().getPreferences().getBoolean("autoplay_next_episode", true) ? "On" : "Off", new PlaybackChipClickHandler(context, toggleOptions, this, 4));
        List resumeOptions = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("Always resume", 0), new kotlin.Pair("10 s", 10), new kotlin.Pair("30 s", 30), new kotlin.Pair("60 s", 60), new kotlin.Pair("120 s", 120), new kotlin.Pair("300 s", 300)});
        // The default 30 matches "30 s"; a value outside the list, say 45, falls through to a
        // label built as "45 s", so any stored threshold still displays.
        int resumeThreshold = getPrefs().getPreferences().getInt("resume_threshold_sec", 30);
        Iterator it3 = resumeOptions.iterator();
        Object resumeMatch;
        while (true) {
            if (!it3.hasNext()) {
                resumeMatch = null;
                break;
            } else {
                resumeMatch = it3.next();
                if (((Number) ((kotlin.Pair) resumeMatch).getSecond()).intValue() == resumeThreshold) {
                    break;
                }
            }
        }
        kotlin.Pair resumePair = (kotlin.Pair) resumeMatch;
        String resumeLabel = resumePair != null ? (String) resumePair.getFirst() : null;
        if (resumeLabel == null) {
            resumeLabel = StringTemplates.concat(resumeThreshold, " s");
        }
        ChipPicker.addRow(sectionList, "Resume threshold", resumeLabel, new PlaybackChipClickHandler(context, resumeOptions, this, 5));
        List seekOptions = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("5 s", 5), new kotlin.Pair("10 s", 10), new kotlin.Pair("15 s", 15), new kotlin.Pair("30 s", 30), new kotlin.Pair("60 s", 60)});
        // Seek step skips the lookup: its label is always built from the stored number, so 10
        // gives "10 s" and 7 gives "7 s" even though 7 is not in seekOptions.
        int seekStep = getPrefs().getPreferences().getInt("seek_step_sec", 10);
        ChipPicker.addRow(sectionList, "Seek step", StringTemplates.concat(seekStep, " s"), new PlaybackChipClickHandler(context, seekOptions, this, 6));
        List speedOptions = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("0.5x", Float.valueOf(0.5f)), new kotlin.Pair("0.75x", Float.valueOf(0.75f)), new kotlin.Pair("1.0x", Float.valueOf(1.0f)), new kotlin.Pair("1.25x", Float.valueOf(1.25f)), new kotlin.Pair("1.5x", Float.valueOf(1.5f)), new kotlin.Pair("2.0x", Float.valueOf(2.0f))});
        float speed = getPrefs().getPreferences().getFloat("default_playback_speed", 1.0f);
        Iterator it4 = speedOptions.iterator();
        Object speedMatch;
        while (true) {
            if (!it4.hasNext()) {
                speedMatch = null;
                break;
            } else {
                speedMatch = it4.next();
                // Floats are compared with ==, so only exact matches hit; the listed values are
                // exact in binary, while a stored 1.1f finds no pair and falls back to "1.1x"
                // through string concatenation.
                if (((Number) ((kotlin.Pair) speedMatch).getSecond()).floatValue() == speed) {
                    break;
                }
            }
        }
        kotlin.Pair speedPair = (kotlin.Pair) speedMatch;
        String speedLabel = speedPair != null ? (String) speedPair.getFirst() : null;
        if (speedLabel == null) {
            speedLabel = speed + "x";
        }
        ChipPicker.addRow(sectionList, "Playback speed default", speedLabel, new PlaybackChipClickHandler(context, speedOptions, this, 0));
        // Background playback defaults to off, while autoplay above defaults to on.
        ChipPicker.addRow(sectionList, "Background playback", getPrefs().getPreferences().getBoolean("background_playback", false) ? "On" : "Off", new PlaybackChipClickHandler(context, toggleOptions, this, 1));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void initializeComponentContext() {
        // Both fields are set together on the first call only, so disableGetContextFix always
        // reflects the context the wrapper was built from.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.k(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.k());
        }
    }

    // Hilt field injection, done once per instance
    public final void inject() {
        if (!injected) {
            // The flag is set before the lookup, so the later of the A and z calls returns at
            // once.
            injected = true;
            // The generated component is cast to the injector type and then to
            // FragmentComponentImpl to reach the prefs provider in its singletonImpl.
            PlaybackSettingsInjector injector = (PlaybackSettingsInjector) generatedComponent();
            ((PlaybackSettingsFragment) UnsafeCasts.unsafeCast(this)).prefs = (PrefsManager) ((FragmentComponentImpl) injector).singletonImpl.prefsProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory c() {
        // Wraps the superclass factory with Hilt's default fragment factory so view models
        // obtained through it can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the first call here also creates the manager.
        return componentManager().generatedComponent();
    }

    @Override
    public final Context k() {
        // With no base context and the fix not disabled this returns null without building
        // anything; otherwise the wrapper is created if needed, and repeated calls return the same
        // object.
        if (super.k() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void z(Activity activity) {
        P = true;
        ContextWrapper componentContext = this.componentContext;
        // An existing wrapper must belong to the activity now passed in; a different activity
        // fails this check with the message shown, so one instance cannot move between activities.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
