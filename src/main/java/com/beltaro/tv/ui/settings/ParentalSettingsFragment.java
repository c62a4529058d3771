/*
 * Builds the parental-controls settings screen with four picker rows: PIN state, number of blocked
 * categories, rating threshold and auto-lock timeout, each labelled from stored preferences. Hilt
 * supplies a PrefsManager and a ChannelRepository from the singleton component. A and z wrap the
 * host context and then inject, once each. Rows pass this fragment to ParentalPrefHandler or
 * ParentalChipFactory along with an integer tag. showPinDialog collects a numeric entry and
 * forwards it to a callback supplied by the caller.
 */
package com.beltaro.tv.ui.settings;

import A3.d_2;

import app.playlist.MultiClickListener;
import app.playlist.PrefsManager;

import F4.v_2;

import kotlin.collections.CollectionsKt;
import listeners.ActionClickListener;

import app.ui.ChipPicker;

import kotlin.jvm.internal.Intrinsics;

import app.di.ApplicationComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import d0.y_2;

import app.repository.ChannelRepository;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import views.ViewUtils;

import app.settings.callbacks.ParentalPrefHandler;
import app.settings.callbacks.ParentalChipFactory;
import app.settings.callbacks.ParentalSettingsInjector;

import app.di.FragmentComponentImpl;

@AndroidEntryPoint
public final class ParentalSettingsFragment extends y_2 implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public PrefsManager prefs;
    /**
     * Set by inject from catalogRepoProvider. getChannelRepo returns it with no null check, unlike
     * getPrefs.
     */
    public ChannelRepository parentalStore;
    /**
     * Holds the TextView returned by ChipPicker.addPicker for the PIN row. It stays null until O
     * has run.
     */
    public TextView pinStatusView;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void A(Context context) {
        // As in the language screen, the context is wrapped before injection, and neither step
        // repeats on a second call through z.
        super.A(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates the same unattached layout as LanguageSettingsFragment, so both screens share
        // the title, the clickable view and the row container ids.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(2131624027, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    @Override
    public final LayoutInflater G(Bundle bundle) {
        LayoutInflater inflater = super.G(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Builds the PIN, blocked categories, rating threshold and auto-lock rows.
    @Override // androidx.fragment.app.Fragment
    public final void O(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewUtils.prepareRoot(view);
        ((TextView) view.findViewById(2131428814)).setText("Parental");
        // Uses 13 for the same view that the language screen gives 12.
        view.findViewById(2131427504).setOnClickListener(new ActionClickListener(13, this));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131428393);
        Context context = T();
        Intrinsics.checkNotNull(linearLayout);
        // Shows "Enabled" or "Off" from a boolean that defaults to false, so an unset PIN
        // preference reads "Off".
        this.pinStatusView = ChipPicker.addPicker(linearLayout, "PIN", getPrefs().v().getBoolean("parental_pin_enabled", false) ? "Enabled" : "Off", new ParentalPrefHandler(this, 0));
        Set emptySet = v_2.k;
        // A stored null set is replaced with the same fallback set. The row shows only a count;
        // for example, three stored categories display "3".
        Set blockedCategories = getPrefs().v().getStringSet("parental_blocked_categories", emptySet);
        if (blockedCategories == null) {
            blockedCategories = emptySet;
        }
        ChipPicker.addPicker(linearLayout, "Blocked categories", String.valueOf(blockedCategories.size()), new ParentalPrefHandler(this, 1));
        // Labels equal their codes except for the first pair, so only "NONE" is shown differently,
        // as "None".
        List ratings = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("None", "NONE"), new kotlin.Pair("G", "G"), new kotlin.Pair("PG", "PG"), new kotlin.Pair("PG-13", "PG-13"), new kotlin.Pair("R", "R")});
        String savedRating = getPrefs().v().getString("parental_rating_threshold", "NONE");
        // selectedRating does two jobs here: it is the lookup key first, and it is overwritten
        // with the matched label later.
        String selectedRating = savedRating != null ? savedRating : "NONE";
        Iterator it = ratings.iterator();
        Object obj2 = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((kotlin.Pair) next).getSecond(), selectedRating)) {
                    obj2 = next;
                    break;
                }
            } else
                break;
        }
        kotlin.Pair pair = (kotlin.Pair) obj2;
        // Without a match, the raw code stays as the label. For example, a stored "NC-17" is shown
        // as "NC-17".
        if (pair != null) {
            String ratingLabel = (String) pair.getFirst();
            if (ratingLabel != null) {
                selectedRating = ratingLabel;
            }
        }
        ChipPicker.addPicker(linearLayout, "Block rating threshold", selectedRating, new ParentalChipFactory(context, ratings, this, 0));
        // "Never" is stored as Integer.MAX_VALUE, so every entry can be matched by plain int
        // equality in the search below.
        List timeouts = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("5 min", 5), new kotlin.Pair("15 min", 15), new kotlin.Pair("30 min", 30), new kotlin.Pair("60 min", 60), new kotlin.Pair("4 hours", 240), new kotlin.Pair("Never", Integer.MAX_VALUE)});
        // The default of 60 matches "60 min", so an unset preference shows that label.
        int autoLockMinutes = getPrefs().v().getInt("parental_auto_lock_min", 60);
        Iterator it2 = timeouts.iterator();
        Object obj5 = null;
        while (true) {
            if (it2.hasNext()) {
                Object next = it2.next();
                if (((Number) ((kotlin.Pair) next).getSecond()).intValue() == autoLockMinutes) {
                    obj5 = next;
                    break;
                }
            } else
                break;
        }
        kotlin.Pair pair2 = (kotlin.Pair) obj5;
        String timeoutLabel;
        if (pair2 == null || (timeoutLabel = (String) pair2.getFirst()) == null) {
            timeoutLabel = d_2.f(autoLockMinutes, " min");
        }
        // The timeout row uses ParentalChipFactory tag 1, and the rating row uses tag 0. Both
        // receive their full pair lists.
        ChipPicker.addPicker(linearLayout, "Auto-lock timeout", timeoutLabel, new ParentalChipFactory(context, timeouts, this, 1));
    }

    // Lazily creates the Hilt component manager with double-checked locking.
    @Override
    public final FragmentComponentManager componentManager() {
        // The same double-checked locking as in LanguageSettingsFragment, guarded by
        // componentManagerLock.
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

    /** The channel repository (its category DAO feeds the blocked-categories dialog). */
    public final ChannelRepository getChannelRepo() {
        return parentalStore;
    }

    /**
     * Throws UninitializedPropertyAccessException until inject has assigned prefs.
     */
    public final PrefsManager getPrefs() {
        PrefsManager prefsManager = this.prefs;
        if (prefsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        return prefsManager;
    }

    /**
     * Does its work only on the first call. The fix flag is read from the same base context as the
     * wrapper.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.k(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.k());
        }
    }

    /**
     * After the flag is set, both dependencies come from one singleton component, reached through
     * the FragmentComponentImpl cast.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            ParentalSettingsInjector injector = (ParentalSettingsInjector) generatedComponent();
            ParentalSettingsFragment fragment = (ParentalSettingsFragment) UnsafeCasts.unsafeCast(this);
            ApplicationComponentImpl applicationComponent = ((FragmentComponentImpl) injector).singletonImpl;
            fragment.prefs = (PrefsManager) applicationComponent.prefsProvider.get();
            fragment.parentalStore = (ChannelRepository) applicationComponent.catalogRepoProvider.get();
        }
    }

    /**
     * Wraps super.c() with Hilt's fragment factory.
     */
    @Override
    public final ViewModelProvider.Factory c() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    // Shows a numeric password field in a dialog and hands the entry to the callback on confirm.
    public final void showPinDialog(String title, kotlin.jvm.functions.Function1 callback) {
        Context context = T();
        EditText editText = new EditText(context);
        // 18 combines TYPE_CLASS_NUMBER (2) with TYPE_NUMBER_VARIATION_PASSWORD (16).
        editText.setInputType(18);
        editText.setHint("4 digits");
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        // Converts 20 dp to pixels. At a density of 2.0, that gives 40 px at the sides and 20 px
        // at the top and bottom.
        int padding = (int) (20 * linearLayout.getResources().getDisplayMetrics().density);
        linearLayout.setPadding(padding, padding / 2, padding, padding / 2);
        linearLayout.addView(editText);
        // Only the positive button has a listener, built from the callback and this EditText. The
        // negative button passes null.
        new h.h_2(context, 2132148932).setTitle(title).setView(linearLayout).setPositiveButton(2132083170, new MultiClickListener(callback, editText, 6)).setNegativeButton(2132082805, null).k();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null only when the base context is null and the fix flag is false. Otherwise it
     * returns the wrapper, building it first if needed.
     */
    @Override
    public final Context k() {
        if (super.k() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Rejects a call that brings an activity different from the one behind the existing wrapper,
     * then wraps the context and injects.
     */
    @Override
    public final void z(Activity activity) {
        P = true;
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
