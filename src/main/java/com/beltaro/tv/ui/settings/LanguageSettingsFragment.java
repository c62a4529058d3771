/*
 * Builds a settings screen of five picker rows: app language, audio language, subtitle language,
 * subtitle size and subtitle style, each labelled from the value currently stored in preferences.
 * Hilt supplies a PrefsManager. A and z first wrap the host context through
 * initializeComponentContext and then call inject, which reads the singleton prefs provider once.
 * O reads each stored value through getPrefs().v(), looks it up in a list of label/value pairs,
 * and hands that list to a LanguageChipFactory with a different integer for each row. getPrefs
 * throws if it is called before inject has run.
 */
package com.beltaro.tv.ui.settings;

import app.playlist.PrefsManager;

import app.settings.callbacks.LanguageChipFactory;
import app.settings.callbacks.LanguageSettingsInjector;

import app.di.FragmentComponentImpl;

import app.ui.ChipPicker;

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

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import listeners.ActionClickListener;

import views.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class LanguageSettingsFragment extends y_2 implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, built once by initializeComponentContext; k returns this
     * instead of the base context.
     */
    public ContextWrapper componentContext;
    /**
     * Read from the base context at the same moment componentContext is built; k consults it to
     * decide whether a null base context yields null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked first check in componentManager sees a fully constructed
     * manager written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set by inject and read through getPrefs, which throws while it is still null.
     */
    public PrefsManager prefs;
    /**
     * Monitor used only by componentManager for its second, locked null check.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Lets inject run its body once, even though both A and z call it.
     */
    public boolean injected = false;

    /**
     * The context wrapper is created before injection, and both steps are idempotent, so a later
     * call through z repeats neither.
     */
    @Override
    public final void A(Context context) {
        super.A(context);
        initializeComponentContext();
        inject();
    }

    /**
     * attachToRoot is false, so the view is returned unattached to viewGroup.
     * ParentalSettingsFragment inflates the same layout resource.
     */
    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(2131624027, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    /**
     * Clones the inflater so the views it creates receive the Hilt-wrapped context instead of the
     * plain one.
     */
    @Override
    public final LayoutInflater G(Bundle bundle) {
        LayoutInflater inflater = super.G(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Builds the app language, audio, subtitle language, subtitle size and subtitle style rows.
    @Override // androidx.fragment.app.Fragment
    public final void O(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewUtils.prepareRoot(view);
        ((TextView) view.findViewById(2131428814)).setText(p(2132083338));
        // The same view id receives 13 in ParentalSettingsFragment, so this integer is specific to
        // each screen.
        view.findViewById(2131427504).setOnClickListener(new ActionClickListener(12, this));
        final LinearLayout linearLayout = (LinearLayout) view.findViewById(2131428393);
        final Context context = T();
        // Each pair is (shown label, stored code). The first label comes from a string resource,
        // and its code "system" is also the default used when nothing is stored.
        List languages = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(p(2132083356), "system"), new kotlin.Pair("English", "en"), new kotlin.Pair("Español", "es"), new kotlin.Pair("Français", "fr"), new kotlin.Pair("Deutsch", "de"), new kotlin.Pair("Italiano", "it"), new kotlin.Pair("Português", "pt"), new kotlin.Pair("العربية", "ar"), new kotlin.Pair("اردو", "ur"), new kotlin.Pair("हिन्दी", "hi"), new kotlin.Pair("中文", "zh"), new kotlin.Pair("日本語", "ja"), new kotlin.Pair("Türkçe", "tr"), new kotlin.Pair("Русский", "ru")});
        String languageTitle = p(2132083331);
        Intrinsics.checkNotNullExpressionValue(languageTitle, "getString(...)");
        Intrinsics.checkNotNull(linearLayout);
        // "system" is returned when the key is absent. The null check below also turns a stored
        // null into "system".
        String savedLanguage = getPrefs().v().getString("app_language", "system");
        String selectedLanguage = "system";
        if (savedLanguage != null) {
            selectedLanguage = savedLanguage;
        }
        // Linear search for the first pair whose code equals the stored value. For example, stored
        // "fr" finds ("Français", "fr") and labels the row "Français".
        Iterator it = languages.iterator();
        Object obj = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((kotlin.Pair) next).getSecond(), selectedLanguage)) {
                    obj = next;
                    break;
                }
            } else
                break;
        }
        kotlin.Pair pair = (kotlin.Pair) obj;
        String languageLabel;
        // An unknown code such as "ko" matches no pair. The label then falls back to the same
        // resource string used for "system", rather than to the raw code.
        if (pair == null || (languageLabel = (String) pair.getFirst()) == null) {
            languageLabel = p(2132083356);
            Intrinsics.checkNotNullExpressionValue(languageLabel, "getString(...)");
        }
        // Tag 1 marks this row. The factory receives the whole pair list, so the chips it builds
        // come from the same labels used above.
        ChipPicker.addPicker(linearLayout, languageTitle, languageLabel, new LanguageChipFactory(context, languageTitle, languages, this, 1));
        // Here the labels are English names, and the first entry stores "original", which is also
        // the default when the key is absent.
        final List audioLanguages = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(p(2132083334), "original"), new kotlin.Pair("English", "en"), new kotlin.Pair("Spanish", "es"), new kotlin.Pair("French", "fr"), new kotlin.Pair("German", "de"), new kotlin.Pair("Italian", "it"), new kotlin.Pair("Portuguese", "pt"), new kotlin.Pair("Arabic", "ar"), new kotlin.Pair("Urdu", "ur"), new kotlin.Pair("Hindi", "hi"), new kotlin.Pair("Chinese", "zh"), new kotlin.Pair("Japanese", "ja"), new kotlin.Pair("Turkish", "tr"), new kotlin.Pair("Russian", "ru")});
        String audioTitle = p(2132083333);
        Intrinsics.checkNotNullExpressionValue(audioTitle, "getString(...)");
        String savedAudioLang = getPrefs().v().getString("preferred_audio_language", "original");
        String preferredAudioLang = "original";
        if (savedAudioLang != null) {
            preferredAudioLang = savedAudioLang;
        }
        Iterator it2 = audioLanguages.iterator();
        Object obj2 = null;
        while (true) {
            if (it2.hasNext()) {
                Object next = it2.next();
                if (Intrinsics.areEqual(((kotlin.Pair) next).getSecond(), preferredAudioLang)) {
                    obj2 = next;
                    break;
                }
            } else
                break;
        }
        kotlin.Pair pair2 = (kotlin.Pair) obj2;
        String audioLabel;
        if (pair2 == null || (audioLabel = (String) pair2.getFirst()) == null) {
            // Unlike the app-language row, an unmatched audio code is shown as stored. For
            // example, "ko" displays "ko".
            audioLabel = preferredAudioLang;
        }
        ChipPicker.addPicker(linearLayout, audioTitle, audioLabel, new LanguageChipFactory(context, audioTitle, audioLanguages, this, 2));
        // The first entry stores "off", which is also the default. With that default, the row
        // shows its resource label unless another code is saved.
        final List subtitleLanguages = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(p(2132083353), "off"), new kotlin.Pair("English", "en"), new kotlin.Pair("Spanish", "es"), new kotlin.Pair("French", "fr"), new kotlin.Pair("German", "de"), new kotlin.Pair("Italian", "it"), new kotlin.Pair("Portuguese", "pt"), new kotlin.Pair("Arabic", "ar"), new kotlin.Pair("Urdu", "ur"), new kotlin.Pair("Hindi", "hi"), new kotlin.Pair("Chinese", "zh"), new kotlin.Pair("Japanese", "ja"), new kotlin.Pair("Turkish", "tr"), new kotlin.Pair("Russian", "ru")});
        String subtitleTitle = p(2132083352);
        Intrinsics.checkNotNullExpressionValue(subtitleTitle, "getString(...)");
        String savedSubtitleLang = getPrefs().v().getString("preferred_subtitle_language", "off");
        String preferredSubtitleLang = "off";
        if (savedSubtitleLang != null) {
            preferredSubtitleLang = savedSubtitleLang;
        }
        Iterator it3 = subtitleLanguages.iterator();
        Object obj3 = null;
        while (true) {
            if (it3.hasNext()) {
                Object next = it3.next();
                if (Intrinsics.areEqual(((kotlin.Pair) next).getSecond(), preferredSubtitleLang)) {
                    obj3 = next;
                    break;
                }
            } else
                break;
        }
        kotlin.Pair pair3 = (kotlin.Pair) obj3;
        String subtitleLabel;
        if (pair3 == null || (subtitleLabel = (String) pair3.getFirst()) == null) {
            // An unmatched subtitle code is shown raw, as in the audio row.
            subtitleLabel = preferredSubtitleLang;
        }
        ChipPicker.addPicker(linearLayout, subtitleTitle, subtitleLabel, new LanguageChipFactory(context, subtitleTitle, subtitleLanguages, this, 3));
        // Values are size multipliers stored as floats, and the five labels come from string
        // resources.
        List subtitleSizes = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(p(2132083349), Float.valueOf(0.75f)), new kotlin.Pair(p(2132083348), Float.valueOf(1.0f)), new kotlin.Pair(p(2132083347), Float.valueOf(1.25f)), new kotlin.Pair(p(2132083350), Float.valueOf(1.5f)), new kotlin.Pair(p(2132083346), Float.valueOf(2.0f))});
        String subSizeTitle = p(2132083354);
        Intrinsics.checkNotNullExpressionValue(subSizeTitle, "getString(...)");
        // The default of 1.0f matches the second pair, so an unset preference shows that pair's
        // label.
        float subtitleSize = getPrefs().v().getFloat("subtitle_text_size", 1.0f);
        Iterator it4 = subtitleSizes.iterator();
        Object obj4 = null;
        while (true) {
            if (it4.hasNext()) {
                Object next = it4.next();
                // Uses exact float equality, so only the five listed values match. A stored 1.1f
                // matches nothing.
                if (((Number) ((kotlin.Pair) next).getSecond()).floatValue() == subtitleSize) {
                    obj4 = next;
                    break;
                }
            } else
                break;
        }
        kotlin.Pair pair4 = (kotlin.Pair) obj4;
        String sizeLabel;
        if (pair4 == null || (sizeLabel = (String) pair4.getFirst()) == null) {
            // An unmatched size is rendered through float-to-string concatenation plus "x". For
            // example, 1.1f becomes "1.1x".
            sizeLabel = subtitleSize + "x";
        }
        ChipPicker.addPicker(linearLayout, subSizeTitle, sizeLabel, new LanguageChipFactory(context, subSizeTitle, subtitleSizes, this, 4));
        // Only the first label comes from a resource; the other four are fixed English text. Codes
        // are stored as uppercase constants, with "DEFAULT" as the fallback.
        List subtitleStyles = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(p(2132083351), "DEFAULT"), new kotlin.Pair("White on black", "WHITE_ON_BLACK"), new kotlin.Pair("Yellow on black", "YELLOW_ON_BLACK"), new kotlin.Pair("Black on white", "BLACK_ON_WHITE"), new kotlin.Pair("Outline only", "OUTLINE")});
        String subStyleTitle = p(2132083355);
        Intrinsics.checkNotNullExpressionValue(subStyleTitle, "getString(...)");
        String str = "DEFAULT";
        String savedStyle = getPrefs().v().getString("subtitle_style", "DEFAULT");
        if (savedStyle != null) {
            str = savedStyle;
        }
        Iterator it5 = subtitleStyles.iterator();
        Object obj5 = null;
        while (true) {
            if (it5.hasNext()) {
                Object next2 = it5.next();
                if (Intrinsics.areEqual(((kotlin.Pair) next2).getSecond(), str)) {
                    obj5 = next2;
                    break;
                }
            } else
                break;
        }
        kotlin.Pair pair5 = (kotlin.Pair) obj5;
        String styleLabel;
        if (pair5 == null || (styleLabel = (String) pair5.getFirst()) == null) {
            // An unmatched style code is shown raw, for example "SHADOW".
            styleLabel = str;
        }
        // Tag 0 is the fifth distinct value, after 1 to 4 on the rows above.
        ChipPicker.addPicker(linearLayout, subStyleTitle, styleLabel, new LanguageChipFactory(context, subStyleTitle, subtitleStyles, this, 0));
    }

    // Lazily creates the Hilt component manager with double-checked locking.
    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check skips locking once the manager exists. The repeated check inside the
        // lock stops two threads that both saw null from each creating a manager.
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

    /**
     * Behaves like Kotlin lateinit access: before inject has set prefs, it throws
     * UninitializedPropertyAccessException instead of returning null.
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
     * Does its work only on the first call. Later calls keep the first wrapper and flag, even if
     * super.k() returns a different context.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.k(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.k());
        }
    }

    /**
     * The flag is set before the component is resolved. The component is cast to
     * LanguageSettingsInjector and then to FragmentComponentImpl so that prefsProvider can be read
     * from its singleton component.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            LanguageSettingsInjector injector = (LanguageSettingsInjector) generatedComponent();
            ((LanguageSettingsFragment) UnsafeCasts.unsafeCast(this)).prefs = (PrefsManager) ((FragmentComponentImpl) injector).singletonImpl.prefsProvider.get();
        }
    }

    /**
     * Wraps the factory from super.c() with Hilt's fragment factory, so view models requested from
     * this fragment go through Hilt.
     */
    @Override
    public final ViewModelProvider.Factory c() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    /**
     * Creates the component manager on first use through componentManager, then delegates to it.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null only when the base context is null and the fix flag is false. Otherwise it
     * makes sure the wrapper exists and returns it.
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
     * The check passes when no wrapper exists yet, or when the existing wrapper belongs to the
     * same activity. It throws IllegalStateException when a later call brings a different
     * activity. After the check, it wraps the context and injects, in the same order as A.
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
