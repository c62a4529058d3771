/*
 * Shows an analytics-consent switch: the layout is inflated and checked into a PrivacyBinding,
 * then the switch and a status line are set from the analytics_consent preference and a
 * CheckedChangeListener is attached. The binding exists from C until E clears it, so O only works
 * in between. Hilt supplies prefsManager through inject(), called from both A and z, and the
 * context is wrapped once by FragmentComponentManager and reused by k().
 */
package com.beltaro.tv.ui.settings;

import app.playlist.PrefsManager;

import listeners.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;

import d0.y_2;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import bindings.PrivacyBinding;

import androidx.viewbinding.ViewBindings;

import toggles.CheckedChangeListener;

import views.ViewUtils;

import app.settings.callbacks.PrivacyFragmentInjector;

import app.di.FragmentComponentImpl;

@AndroidEntryPoint
public final class PrivacyFragment extends y_2 implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    /**
     * Non-null only between C and E; O reads it four times and each read fails through
     * checkNotNull if it is null.
     */
    public PrivacyBinding binding;
    /**
     * Filled by inject(); O throws an uninitialized-property error if it is still null.
     */
    public PrefsManager prefsManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void A(Context context) {
        super.A(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated unattached; the required children are then looked up in a fixed order and the
        // first missing one aborts the binding.
        View view = inflater.inflate(2131624023, group, false);
        // id of the view that is checked next, reported if it is missing
        int missingId = 2131427504;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131427504);
        if (backButton != null) {
            missingId = 2131428540;
            SwitchMaterial analyticsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(view, 2131428540);
            if (analyticsSwitch != null) {
                missingId = 2131428609;
                // This layout must exist, but the binding does not keep it.
                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131428609) != null) {
                    missingId = 2131428823;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131428823);
                    if (statusText != null) {
                        CoordinatorLayout root;
                        // The binding is assigned only after all four lookups succeed, so a failed
                        // inflate leaves the field unchanged.
                        binding = new PrivacyBinding(root = (CoordinatorLayout) view, backButton, analyticsSwitch, statusText);
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // If the switch is absent, missingId was last set to the switch's id, so the exception
        // names that resource and not the back button's.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void E() {
        P = true;
        // Dropping the binding releases its view references; a later O call without a fresh C
        // would fail at checkNotNull.
        binding = null;
    }

    @Override
    public final LayoutInflater G(Bundle bundle) {
        LayoutInflater inflater = super.G(bundle);
        // Clones the inflater around a Hilt context wrapper so inflated views see the fragment's
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void O(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewUtils.setUpRootView(view);
        PrivacyBinding privacyBinding = this.binding;
        Intrinsics.checkNotNull(privacyBinding);
        ((ImageView) privacyBinding.backButton).setOnClickListener(new ActionClickListener(15, this));
        PrefsManager prefsManager = this.prefsManager;
        if (prefsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsManager");
            throw null;
        }
        // Consent counts as given when nothing has been stored yet.
        boolean consent = prefsManager.getPreferences().getBoolean("analytics_consent", true);
        PrivacyBinding privacyBinding2 = this.binding;
        Intrinsics.checkNotNull(privacyBinding2);
        ((SwitchMaterial) privacyBinding2.analyticsSwitch).setChecked(consent);
        // The status line picks one of two string resources by the same consent value, so it
        // agrees with the switch on first display.
        PrivacyBinding privacyBinding3 = this.binding;
        Intrinsics.checkNotNull(privacyBinding3);
        ((TextView) privacyBinding3.statusText).setText(p(consent ? 2132083420 : 2132083419));
        PrivacyBinding privacyBinding4 = this.binding;
        // The listener is attached only after setChecked, so setting the initial state does not
        // trigger it.
        Intrinsics.checkNotNull(privacyBinding4);
        ((SwitchMaterial) privacyBinding4.analyticsSwitch).setOnCheckedChangeListener(new CheckedChangeListener(1, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field: at most one manager is built even under
        // concurrent calls.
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
        // Both fields are set together on the first call only, so the flag always matches the
        // context the wrapper came from.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.k(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.k());
        }
    }

    // Hilt field injection, done once per instance
    public final void inject() {
        if (!injected) {
            // The flag is set before the lookup, so the later of the A and z calls does nothing.
            injected = true;
            PrivacyFragmentInjector injector = (PrivacyFragmentInjector) generatedComponent();
            ((PrivacyFragment) UnsafeCasts.unsafeCast(this)).prefsManager = (PrefsManager) ((FragmentComponentImpl) injector).singletonImpl.prefsProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory c() {
        // Wraps the superclass factory with Hilt's default fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context k() {
        // With no base context and the fix not disabled this returns null; otherwise it returns
        // the one wrapper, creating it if needed.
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
        // An existing wrapper must belong to the activity now passed in; otherwise the check fails
        // with the message shown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
