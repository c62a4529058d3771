// Stand-in under the name channels.ChannelDefaults: hands on to kotlinx.coroutines.channels.Channel.CHANNEL_DEFAULT_CAPACITY.
package channels;

import kotlinx.coroutines.channels.Channel;

public final class ChannelDefaults {
    public static final int defaultCapacity = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();

    private ChannelDefaults() {
    }
}
