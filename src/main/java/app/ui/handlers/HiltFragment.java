/*
 * Gives fragments Hilt's per-fragment setup for three concrete screens, chosen by the fragmentKind
 * passed to the constructor. On attach it builds a component-aware context wrapper once. It then
 * injects fields once into the concrete fragment from the singleton component, reached through the
 * fragment component. The k override returns that stored wrapper, G clones the inflater onto a
 * fresh wrapper, and c wraps the default viewmodel factory with Hilt's. The component manager is
 * created lazily under double-checked locking, and the injected flag limits injection to one run
 * per instance.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.playlist.PrefsManager;
import app.recordings.RecordingsEntryPoint;
import app.repository.ChannelRepository;
import app.repository.EpgParser;
import app.repository.PlaylistInfoRepository;
import app.repository.PlaylistRepository;
import app.repository.PlaylistSyncRepository;
import app.repository.PlaylistValidator;
import app.repository.ProviderClaimRepository;
import app.repository.VodRepository;

import com.beltaro.tv.ui.main.LiveTvFragment;
import com.beltaro.tv.ui.main.PlaylistFragment;
import com.beltaro.tv.ui.recordings.RecordingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt-enabled fragment with proper DI support */
public abstract class HiltFragment extends d0.y_2 implements GeneratedComponentManagerHolder {
    public final int fragmentKind; // 0 = LiveTv, 1 = Playlist, otherwise Recordings
    // GeneratedComponentManagerHolder
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for the double-checked creation in getFragmentComponentManager; with the volatile
     * componentManager, threads racing on first use all end up with the same manager.
     */
    public final Object componentLock = new Object();
    // Fragment lifecycle
    public ContextWrapper componentContext;
    /**
     * Set in the same step as componentContext; when true, k still returns the wrapper after
     * super.k() has become null.
     */
    public boolean contextFixDisabled;
    /**
     * Lets injectFragment run its work once, since both z and A call it.
     */
    public boolean injected = false;

    /**
     * The kind is fixed for the object's lifetime; any value other than 0 or 1 takes the
     * recordings branches.
     */
    public HiltFragment(int i) {
        this.fragmentKind = i;
    }

    @Override
    public final Context k() {
        // All three branches do the same thing, and the three ensureContextWrapper methods have
        // identical bodies. Null comes back only when super.k() is null and the fix flag is off.
        // Otherwise the stored wrapper is returned, built on the first call from whatever
        // super.k() returned then.
        switch (fragmentKind) {
            case 0:
                if (super.k() == null && !contextFixDisabled) {
                    return null;
                }
                ensureContextWrapperLiveTv();
                return componentContext;
            case 1:
                if (super.k() == null && !contextFixDisabled) {
                    return null;
                }
                ensureContextWrapperPlaylist();
                return componentContext;
            default:
                if (super.k() == null && !contextFixDisabled) {
                    return null;
                }
                ensureContextWrapperRecordings();
                return componentContext;
        }
    }

    @Override
    public final LayoutInflater G(Bundle bundle) {
        switch (fragmentKind) {
            case 0:
                LayoutInflater layoutInflater = super.G(bundle);
                // Unlike k, this builds a new wrapper on every call, from the inflater super.G
                // returned and this fragment, and clones that inflater onto it.
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            case 1:
                LayoutInflater layoutInflater2 = super.G(bundle);
                return layoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater2, this));
            default:
                LayoutInflater layoutInflater3 = super.G(bundle);
                return layoutInflater3.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater3, this));
        }
    }

    @Override
    public final void z(Activity activity) {
        switch (fragmentKind) {
            case 0:
                // P is set first, then the check throws IllegalStateException if a wrapper already
                // exists whose activity differs from the one passed in. The wrapper is then
                // ensured before injection.
                this.P = true;
                Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapperLiveTv();
                injectFragment();
                return;
            case 1:
                this.P = true;
                Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapperPlaylist();
                injectFragment();
                return;
            default:
                this.P = true;
                Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapperRecordings();
                injectFragment();
                return;
        }
    }

    @Override
    public final void A(Context context) {
        switch (fragmentKind) {
            case 0:
                // The superclass runs first; injection after it is skipped if z already injected,
                // because of the injected flag.
                super.A(context);
                ensureContextWrapperLiveTv();
                injectFragment();
                return;
            case 1:
                super.A(context);
                ensureContextWrapperPlaylist();
                injectFragment();
                return;
            default:
                super.A(context);
                ensureContextWrapperRecordings();
                injectFragment();
                return;
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory c() {
        switch (fragmentKind) {
            case 0:
                // Every kind wraps super.c() in Hilt's fragment factory with this fragment.
                return DefaultViewModelFactories.getFragmentFactory(this, super.c());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.c());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.c());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final GeneratedComponentManager componentManager() {
        switch (fragmentKind) {
            case 0:
                // All kinds share the one lazily created manager.
                return getFragmentComponentManager();
            case 1:
                return getFragmentComponentManager();
            default:
                return getFragmentComponentManager();
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        switch (fragmentKind) {
            case 0:
                // injectFragment casts this component to the entry point of the fragment's kind.
                return getFragmentComponentManager().generatedComponent();
            case 1:
                return getFragmentComponentManager().generatedComponent();
            default:
                return getFragmentComponentManager().generatedComponent();
        }
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        switch (fragmentKind) {
            case 0:
                // The first null check skips the lock once the manager exists. The second check,
                // inside the lock, stops two threads that both saw null from each creating a
                // manager.
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManager;
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    public void ensureContextWrapperLiveTv() {
        // Runs its body only while componentContext is null. Both the wrapper and
        // contextFixDisabled are therefore fixed by the first call and never refreshed, even if
        // super.k() later returns something else.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.k(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.k());
        }
    }

    public void ensureContextWrapperPlaylist() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.k(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.k());
        }
    }

    public void ensureContextWrapperRecordings() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.k(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.k());
        }
    }

    public final void injectFragment() {
        switch (fragmentKind) {
            case 0:
                if (this.injected) {
                    return;
                }
                // The flag is set before any work, so if a provider throws, a later call will not
                // retry the injection.
                this.injected = true;
                LiveTvFragmentEntryPoint liveTvFragmentEntryPoint = (LiveTvFragmentEntryPoint) generatedComponent();
                // The cast only holds when the runtime subclass matches fragmentKind; a kind-0
                // object that is not a LiveTvFragment fails here with ClassCastException.
                LiveTvFragment liveTvFragment = (LiveTvFragment) UnsafeCasts.unsafeCast(this);
                FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) liveTvFragmentEntryPoint;
                // Every field assigned below comes from the singleton component that the fragment
                // component holds, not from the fragment component itself.
                ApplicationComponentImpl applicationComponentImpl = fragmentComponentImpl.singletonImpl;
                liveTvFragment.prefsManager = (PrefsManager) applicationComponentImpl.prefsProvider.get();
                liveTvFragment.epgParser = (EpgParser) applicationComponentImpl.favoriteRepoProvider.get();
                // LiveTvFragment gets three fields: prefsManager, epgParser and settingsDao.
                liveTvFragment.settingsDao = applicationComponentImpl.getSettingsDao();
                return;
            case 1:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                PlaylistFragmentEntryPoint playlistFragmentEntryPoint = (PlaylistFragmentEntryPoint) generatedComponent();
                PlaylistFragment playlistFragment = (PlaylistFragment) UnsafeCasts.unsafeCast(this);
                FragmentComponentImpl fragmentComponentImpl2 = (FragmentComponentImpl) playlistFragmentEntryPoint;
                ApplicationComponentImpl applicationComponentImpl2 = fragmentComponentImpl2.singletonImpl;
                // The fragment's fields are set from the same application component, under the
                // names the fragment gives them.
                playlistFragment.injectFrom(applicationComponentImpl2);
                return;
            default:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                RecordingsEntryPoint recordingsEntryPoint = (RecordingsEntryPoint) generatedComponent();
                RecordingsFragment recordingsFragment = (RecordingsFragment) UnsafeCasts.unsafeCast(this);
                FragmentComponentImpl fragmentComponentImpl3 = (FragmentComponentImpl) recordingsEntryPoint;
                ApplicationComponentImpl applicationComponentImpl3 = fragmentComponentImpl3.singletonImpl;
                // RecordingsFragment gets only prefsManager and settingsDao.
                recordingsFragment.prefsManager = (PrefsManager) applicationComponentImpl3.prefsProvider.get();
                recordingsFragment.settingsDao = applicationComponentImpl3.getSettingsDao();
                return;
        }
    }
}
