/*
 * Dispatches a channel row click to one of its adapter's callbacks, chosen by action; the channel
 * is captured when the listener is made.
 */
package app.ui.handlers;

import android.view.View;

import com.beltaro.tv.data.model.Channel;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelClickListener implements View.OnClickListener {
    public final int action;
    public final ChannelAdapter adapter;
    public final Channel channel;

    public ChannelClickListener(ChannelAdapter channelAdapter, Channel channel, int action) {
        this.action = action;
        this.adapter = channelAdapter;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls onChannelClick with a channel that must be non-null; any other action
        // calls onChannelLongClick, falling back to onChannelFocus when no long-click callback is
        // set.
        switch (this.action) {
            case 0:
                ChannelAdapter channelAdapter = this.adapter;
                kotlin.jvm.functions.Function1 onChannelClick = channelAdapter.onChannelClick;
                Channel channel = this.channel;
                Intrinsics.checkNotNull(channel);
                onChannelClick.invoke(channel);
                return;
            default:
                ChannelAdapter channelAdapter2 = this.adapter;
                kotlin.jvm.functions.Function1 callback = channelAdapter2.onChannelLongClick;
                if (callback == null) {
                    callback = channelAdapter2.onChannelFocus;
                }
                callback.invoke(this.channel);
                return;
        }
    }
}
