/*
 * Runs one of two actions for a live TV channel, picked by variant: variant 0 opens a catch-up
 * view built from the channel's EPG data, and any other value plays the channel fullscreen. The
 * catch-up path reads the EPG id and archive length from the channel and turns the length into a
 * time window that ends now. It then hands that window to CatchUpDialogLoader in a coroutine on
 * the fragment's view lifecycle scope, which is cancelled when the fragment's view is destroyed.
 */
package app.ui.handlers;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.Coroutines;

import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ChannelEpgArchiveAction implements Function0 {
    public final Channel channel;
    public final int variant;
    public final LiveTvFragment fragment;

    public ChannelEpgArchiveAction(LiveTvFragment liveTvFragment, Channel channel, int variant) {
        this.variant = variant;
        this.fragment = liveTvFragment;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        int archiveDays;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                LiveTvFragment liveTvFragment = this.fragment;
                Context context = liveTvFragment.requireContext();
                Channel channel = this.channel;
                String epgChannelId = channel.getEpgChannelId();
                // A blank id is folded into null, so empty and whitespace-only ids both take the
                // toast path below.
                if (epgChannelId == null || StringsKt.isBlank(epgChannelId)) {
                    epgChannelId = null;
                }
                if (epgChannelId == null) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "No EPG data for this channel", 0).show();
                } else {
                    Integer tvArchiveDuration = channel.getTvArchiveDuration();
                    if (tvArchiveDuration != null) {
                        archiveDays = tvArchiveDuration.intValue();
                        // A missing, zero or negative archive length falls back to one day.
                        if (archiveDays < 1) {
                            archiveDays = 1;
                        }
                    } else {
                        archiveDays = 1;
                    }
                    long now = System.currentTimeMillis();
                    // The long literal makes the multiplication run in long arithmetic; for 3 days
                    // the window starts 259,200,000 ms before now.
                    long archiveMillis = archiveDays * 86400000L;
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(liveTvFragment.getViewLifecycleOwner()), null, null, new CatchUpDialogLoader(liveTvFragment, epgChannelId, now - archiveMillis, now, context, channel, null), 3);
                }
                return unit;
            default:
                this.fragment.playInFullscreen(this.channel);
                return unit;
        }
    }
}
