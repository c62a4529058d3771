// Stand-in under the shrunk name h.j: the merged Hilt inject listeners (OnContextAvailableListener) of the activities.
package h;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The kind names the activity: 1 AdvancedMainActivity, 5 OnboardingActivity, 6 PlayerActivity,
 * 7 SearchActivity, 9 SplashActivity. Every kind does the same: once the context is available, the
 * activity is injected once (its activity component is built; the entry points declare no members to
 * inject). Each activity registers its own listener in its constructor, so the once-only flag is kept
 * here, and this class needs none of the activity classes to compile.
 */
public final class j implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;
    public boolean injected = false;

    public j(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.injected) {
            this.injected = true;
            ((GeneratedComponentManager<?>) this.activity).generatedComponent();
        }
    }
}
