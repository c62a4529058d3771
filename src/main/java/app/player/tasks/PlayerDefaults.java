/*
 * Holds a volatile default channel list, so replacements are visible across threads.
 */
package app.player.tasks;

import com.beltaro.tv.data.model.Channel;

import java.util.List;

public abstract class PlayerDefaults {
    public static volatile List<Channel> defaultChannels = (List) F4.t_2.k;
}
