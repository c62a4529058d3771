/*
 * Hilt base for the player screen: componentManager lazily builds one ActivityComponentManager,
 * generatedComponent and the view model factory go through Hilt, and onCreate and onDestroy take
 * and release the saved state handle holder.
 */
package app.player.tasks;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.beltaro.tv.ui.player.PlayerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltBaseActivity extends h.k_2 implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;
    public SavedStateHandleHolder savedStateHolder;

    public HiltBaseActivity() {
        // Construction casts this to PlayerActivity, so it succeeds only when the instance is a
        // PlayerActivity.
        j(new h.j((PlayerActivity) this, 6));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built manager, and the second check inside the lock stops two threads from each creating
        // one.
        if (this.componentManagerInstance == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final ViewModelProvider.Factory c() {
        return DefaultViewModelFactories.getActivityFactory(this, super.c());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application hosts a generated component; otherwise
        // it stays null, which is why onDestroy checks it. Extras are set only while the holder
        // reports itself invalid.
        if ((getApplication() instanceof GeneratedComponentManager)
                && (this.savedStateHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHolder.setExtras(d());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
