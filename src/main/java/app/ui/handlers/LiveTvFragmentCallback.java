package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

/**
 * Reads the live screen's state for the preview player's helpers: kind 0 gives the source URL the
 * preview plays (TrackLogger's tag).
 */
public final class LiveTvFragmentCallback implements kotlin.jvm.functions.Function0 {
    public final LiveTvFragment fragment;
    public final int kind;

    public LiveTvFragmentCallback(LiveTvFragment liveTvFragment, int kind) {
        this.fragment = liveTvFragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.fragment.sourceTag;
    }
}
