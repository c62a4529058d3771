package auth;

import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;

/**
 * The guide's refresh task (kind 19): moves the "now" line and runs again a minute later. The
 * guide posts it when it resumes and removes it when it pauses.
 */
public final class CachedAuthResult implements Runnable {
    public final int kind;
    public final AdvancedGuideFragment guide;

    public CachedAuthResult(int kind, AdvancedGuideFragment guide) {
        this.kind = kind;
        this.guide = guide;
    }

    @Override
    public final void run() {
        guide.updateNowIndicator();
        guide.mainHandler.postDelayed(this, 60000L);
    }
}
