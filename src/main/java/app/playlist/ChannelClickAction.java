package app.playlist;

import kotlin.jvm.functions.Function1;

/**
 * A guide row's tap action, handed the row's channel. DispatchLambda (kind 6) is the one the guide
 * uses: it opens the channel in the player.
 */
public interface ChannelClickAction extends Function1 {
}
