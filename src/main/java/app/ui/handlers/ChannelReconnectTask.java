/*
 * Retries playback of a channel after a failed attempt, but only while the fragment is still
 * attached and its selected channel has the same stream id. On retry it calls playChannel with the
 * attempt count raised by one, so the count grows with each task in a chain of retries. Both
 * variant branches do the same work.
 */
package app.ui.handlers;

import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.ui.main.LiveTvFragment;

public final class ChannelReconnectTask implements Runnable {
    public final int variant;
    public final LiveTvFragment fragment;
    public final Channel channel;
    /**
     * Passed unchanged to each retry, so every retry keeps the origin of the first play request.
     */
    public final boolean userInitiated;
    public final int attempt;

    public ChannelReconnectTask(LiveTvFragment liveTvFragment, Channel channel, boolean userInitiated, int attempt, int variant) {
        this.variant = variant;
        this.fragment = liveTvFragment;
        this.channel = channel;
        this.userInitiated = userInitiated;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                LiveTvFragment liveTvFragment = this.fragment;
                // isAdded guards against driving a fragment that was detached while this task was
                // pending.
                if (liveTvFragment.isAdded()) {
                    Channel current = liveTvFragment.currentChannel;
                    // With no channel selected there is nothing to compare against, so no retry
                    // happens.
                    if (current != null) {
                        int streamId = current.getStreamId();
                        Channel channel = this.channel;
                        // retry only while the same channel is still selected
                        if (streamId == channel.getStreamId()) {
                            // Each task raises the count by one; a task built with attempt 2
                            // replays with 3.
                            int nextAttempt = this.attempt + 1;
                            LiveTvFragment.playChannel$default(liveTvFragment, channel, this.userInitiated, nextAttempt, 0L, 8);
                        }
                    }
                }
                return;
            }
            default: {
                LiveTvFragment liveTvFragment2 = this.fragment;
                if (liveTvFragment2.isAdded()) {
                    Channel current2 = liveTvFragment2.currentChannel;
                    if (current2 != null) {
                        int streamId2 = current2.getStreamId();
                        Channel channel2 = this.channel;
                        if (streamId2 == channel2.getStreamId()) {
                            int nextAttempt2 = this.attempt + 1;
                            LiveTvFragment.playChannel$default(liveTvFragment2, channel2, this.userInitiated, nextAttempt2, 0L, 8);
                        }
                    }
                }
                return;
            }
        }
    }
}
