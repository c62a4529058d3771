// Stand-in under the shrunk name h.j: the merged Hilt inject listeners (OnContextAvailableListener) of the activities.
package h;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beltaro.tv.ui.advanced.AdvancedMainActivity;
import com.beltaro.tv.ui.onboarding.OnboardingActivity;
import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.search.SearchActivity;
import com.beltaro.tv.ui.splash.SplashActivity;

/**
 * The kind picks the activity: 1 AdvancedMainActivity, 5 OnboardingActivity, 6 PlayerActivity,
 * 7 SearchActivity, 9 SplashActivity. Once the context is available, each activity is injected once: its
 * flag is set and its activity component is built (the entry points declare no members to inject).
 */
public final class j implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public j(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 1: {
                AdvancedMainActivity advanced = (AdvancedMainActivity) this.activity;
                if (!advanced.injected) {
                    advanced.injected = true;
                    advanced.generatedComponent();
                }
                return;
            }
            case 5: {
                OnboardingActivity onboarding = (OnboardingActivity) this.activity;
                if (!onboarding.injected) {
                    onboarding.injected = true;
                    onboarding.generatedComponent();
                }
                return;
            }
            case 6: {
                PlayerActivity player = (PlayerActivity) this.activity;
                if (!player.injectionDone) {
                    player.injectionDone = true;
                    player.generatedComponent();
                }
                return;
            }
            case 7: {
                SearchActivity search = (SearchActivity) this.activity;
                if (!search.injected) {
                    search.injected = true;
                    search.generatedComponent();
                }
                return;
            }
            default: {
                SplashActivity splash = (SplashActivity) this.activity;
                if (!splash.injected) {
                    splash.injected = true;
                    splash.generatedComponent();
                }
                return;
            }
        }
    }
}
