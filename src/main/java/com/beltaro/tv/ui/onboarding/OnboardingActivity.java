/*
 * Shows the first-launch screen. onCreate first runs initSavedStateHandleHolder, which calls the
 * superclass onCreate and prepares the saved-state holder. It then inflates the layout, checks
 * that the button, logo and skip text exist, and builds the binding from them. Finally it styles
 * the button, posts a ViewFadeRunnable on the logo and gives the button and the skip text their
 * own ClickListener. componentManager() creates the component manager once, and onDestroy clears
 * the saved-state holder if one was assigned.
 */
package com.beltaro.tv.ui.onboarding;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import app.playlist.PrefsManager;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.binding.OnboardingBinding;

import h.j;
import h.k_2;

import androidx.viewbinding.ViewBindings;

import listener.ClickListener;

import ui.ViewUtils;

import app.advanced.ViewFadeRunnable;

/**
 * First-launch onboarding screen.
 */
@AndroidEntryPoint
public final class OnboardingActivity extends k_2 implements GeneratedComponentManagerHolder {
    public static final int STABILITY;
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager, which the
     * double-checked locking in componentManager() depends on.
     */
    public volatile ActivityComponentManager componentManager;

    /** View binding for the onboarding screen (logo, CTA button). */
    public OnboardingBinding binding;

    public PrefsManager prefsManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    static {
        STABILITY = 0;
    }

    public OnboardingActivity() {
        j(new j(this, 5));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check inside the lock stops two threads that both saw null from each building
        // one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Must run at the start of onCreate, because it is the only place the superclass onCreate is
     * called. The holder is assigned only when the application is a GeneratedComponentManager;
     * otherwise it stays null and onDestroy skips it.
     */
    public final void initSavedStateHandleHolder(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(d());
        }
    }

    @Override
    public final ViewModelProvider.Factory c() {
        // Wraps the superclass factory with Hilt's activity factory, so view models requested here
        // go through the generated component.
        return DefaultViewModelFactories.getActivityFactory(this, super.c());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initSavedStateHandleHolder(savedInstanceState);
        // Inflated with no parent; setContentView attaches the root later.
        View view = getLayoutInflater().inflate(2131623967, null, false);
        // Tracks the ID being looked up, so when the chain stops at a null view the exception
        // names that first missing ID.
        int missingId = 2131427518;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131427518);
        if (button != null) {
            missingId = 2131428039;
            ImageView logoView = (ImageView) ViewBindings.findChildViewById(view, 2131428039);
            if (logoView != null) {
                missingId = 2131428737;
                TextView skipView = (TextView) ViewBindings.findChildViewById(view, 2131428737);
                if (skipView != null) {
                    // The layout's root must be a FrameLayout, or this cast throws.
                    FrameLayout root = (FrameLayout) view;
                    binding = new OnboardingBinding(root, button, logoView, skipView, 6);
                    setContentView(root);

                    // Style the CTA: branded background drawable, no tint or stroke, dark text and icon.
                    MaterialButton cta = (MaterialButton) binding.btnContinue;
                    cta.setBackground(cta.getContext().getDrawable(com.beltaro.tv.R.drawable.bg_brand_button));
                    // Clearing the tint lets the branded drawable show its own colours instead of
                    // the button's default tint.
                    cta.setBackgroundTintList(null);
                    cta.setStrokeWidth(0);
                    // The same opaque colour is used for the text and the icon tint so the two
                    // match.
                    cta.setTextColor(0xFF1A1300);
                    cta.setIconTint(ColorStateList.valueOf(0xFF1A1300));
                    // A null state-list animator removes the button's default state-change
                    // animation, such as its elevation change on press.
                    cta.setStateListAnimator(null);

                    ImageView logo = (ImageView) binding.ivOnboardLogo;
                    // The screen density is handed to the runnable, so any sizes it uses can be
                    // scaled to pixels.
                    float d = logo.getResources().getDisplayMetrics().density;
                    // Posted to the view's queue rather than run now, so it runs after onCreate
                    // returns.
                    logo.post(new ViewFadeRunnable(logo, d));

                    ViewUtils.applyInsets((FrameLayout) binding.root);

                    ((MaterialButton) binding.btnContinue).setOnClickListener(new ClickListener(this, 0));
                    ((TextView) binding.tvSkip).setOnClickListener(new ClickListener(this, 1));
                    // Success path; returning here is the only way to skip the exception below.
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns
        // missingId into a readable resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // The superclass runs first. The null check covers activities whose holder was never
        // assigned in initSavedStateHandleHolder.
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
