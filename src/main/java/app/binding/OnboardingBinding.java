package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the onboarding screen (activity_onboarding): root, the "get started" button, the logo and
 * the skip text. OnboardingActivity looks them up itself and hands them in; variant is the layout
 * variant it was built for (6 = onboarding).
 */
public final class OnboardingBinding {
    public final FrameLayout root;
    public final View btnContinue;
    public final View ivOnboardLogo;
    public final View tvSkip;
    public final int variant;

    public OnboardingBinding(FrameLayout root, MaterialButton btnContinue, ImageView ivOnboardLogo, TextView tvSkip,
            int variant) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.ivOnboardLogo = ivOnboardLogo;
        this.tvSkip = tvSkip;
        this.variant = variant;
    }
}
