/*
 * One click listener whose mode picks one of five actions on an AdvancedGuideFragment. Modes 0 and
 * 1 shift the guide's time window back or forward by half its width. Mode 2 jumps to the half-hour
 * slot before the current one. Mode 3 re-opens the selected program, and any other mode starts a
 * catch-up availability check. Every mode reads the fragment's current fields at click time, not
 * at construction.
 */
package app.advanced;

import android.view.View;
import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;

public final class GuideNavClickListener implements View.OnClickListener {
    public final int mode;
    public final AdvancedGuideFragment fragment;

    public GuideNavClickListener(AdvancedGuideFragment advancedGuideFragment, int i) {
        this.mode = i;
        this.fragment = advancedGuideFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AdvancedGuideFragment advancedGuideFragment = this.fragment;
                // Moves the start back by half the window: with windowMinutes 120 the offset is 60
                // × 60000 = 3,600,000 ms earlier than windowStartMs.
                advancedGuideFragment.moveToTime(-advancedGuideFragment.windowMinutes / 2 * 60000L + advancedGuideFragment.windowStartMs);
                break;
            case 1:
                AdvancedGuideFragment advancedGuideFragment2 = this.fragment;
                // Same half-window step as mode 0, but forward, so one back click and one forward
                // click return to the same start.
                advancedGuideFragment2.moveToTime(advancedGuideFragment2.windowMinutes / 2 * 60000L + advancedGuideFragment2.windowStartMs);
                break;
            case 2:
                AdvancedGuideFragment advancedGuideFragment5 = this.fragment;
                // Worked example: at 10:47 the modulo drops 17 minutes to give 10:30, and
                // subtracting 1,800,000 ms more gives a start of 10:00.
                long currentTimeMillis = System.currentTimeMillis();
                // Start one half-hour slot before the slot containing now
                advancedGuideFragment5.moveToTime(currentTimeMillis - currentTimeMillis % 1800000L - 1800000L);
                break;
            case 3:
                AdvancedGuideFragment advancedGuideFragment3 = this.fragment;
                CachedChannel channel = advancedGuideFragment3.selectedChannel;
                // Nothing happens without a selected channel, but selectedProgram is passed on
                // even when it is null.
                if (channel != null) {
                    advancedGuideFragment3.onProgramSelected(channel, advancedGuideFragment3.selectedProgram);
                }
                break;
            default:
                AdvancedGuideFragment advancedGuideFragment4 = this.fragment;
                CachedChannel channel2 = advancedGuideFragment4.selectedChannel;
                if (channel2 != null) {
                    CachedEpgProgram program = advancedGuideFragment4.selectedProgram;
                    if (program != null) {
                        // Needs both a selected channel and program; a CatchupAvailabilityCheck
                        // for them is handed to c5.z_2.t along with the lifecycle scope taken from
                        // r().
                        c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(advancedGuideFragment4.r()), null, null, new CatchupAvailabilityCheck(advancedGuideFragment4, channel2, program, null), 3);
                    }
                }
                break;
        }
    }
}
