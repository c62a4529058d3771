package app.player.tasks;

import java.util.List;

public abstract class PlayerDefaults {
    /**
     * Volatile so a list swapped in on one thread is seen by readers on other threads.
     */
    public static volatile List defaultChannels = F4.t_2.k;
}
