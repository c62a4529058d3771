/*
 * Hilt-generated style base for AdvancedMainActivity. It lazily creates one
 * ActivityComponentManager and exposes that manager's generated component, and it wraps the
 * default ViewModel factory with Hilt's activity factory. It also ties the SavedStateHandleHolder
 * to onCreate and onDestroy.
 */
package app.advanced;

import android.os.Bundle;

import com.beltaro.tv.ui.advanced.AdvancedMainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.handlers.MainActivity2;

public abstract class HiltBaseActivity extends MainActivity2 implements GeneratedComponentManagerHolder {
    /**
     * volatile lets the double-checked locking in componentManager publish a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public HiltBaseActivity() {
        // The constructor casts this to AdvancedMainActivity, so any other subclass fails here
        // with a ClassCastException.
        j(new h.j((AdvancedMainActivity) this, 1));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check avoids taking the lock once the cache is set; the second check inside
        // the lock stops two threads from each creating a manager.
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory c() {
        return DefaultViewModelFactories.getActivityFactory(this, super.c());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only an application that is a GeneratedComponentManager gets a holder; otherwise the
        // field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // A holder reported invalid is given the extras returned by d().
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(d());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
